/*
 * Forwards touch events to DashBoardFragment.onSearchTouch for selector 0, or to
 * Act_Main.onNewVersionTouch for any other value. The handler's result is returned as whether the
 * touch was consumed.
 */
package ir.welnevo.dictionarymodule.ui.view.fragment;

import android.view.MotionEvent;
import android.view.View;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;

public final class DashBoardTouchListener implements View.OnTouchListener {
    public final int selector;
    /**
     * Typed as Object so one class serves both owners; it is cast to the type its selector expects
     * when a touch arrives.
     */
    public final Object target;

    public DashBoardTouchListener(final int selector, final Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (selector) {
            case 0 -> {
                return DashBoardFragment.onSearchTouch((DashBoardFragment) target, view, motionEvent);
            }
            default -> {
                return Act_Main.onNewVersionTouch((Act_Main) target, view, motionEvent);
            }
        }
    }

}
