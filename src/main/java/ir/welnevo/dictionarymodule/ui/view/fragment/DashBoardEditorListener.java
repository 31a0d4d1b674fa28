/*
 * Forwards a text field's editor action to a static handler on DashBoardFragment or on Act_Main,
 * chosen by the selector. The handler's result is returned as the consumed flag.
 */
package ir.welnevo.dictionarymodule.ui.view.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;

public final class DashBoardEditorListener implements TextView.OnEditorActionListener {
    public final int selector;
    public final Object target;

    public DashBoardEditorListener(final int selector, final Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event) {
        switch (selector) {
            case 0 -> {
                return DashBoardFragment.onSearchEditorAction((DashBoardFragment) target, textView, actionId, event);
            }
            default -> {
                // Any selector other than 0 casts target to Act_Main, so the target must match the
                // selector or a ClassCastException follows.
                return Act_Main.onSearchEditorAction((Act_Main) target, textView, actionId, event);
            }
        }
    }

}
