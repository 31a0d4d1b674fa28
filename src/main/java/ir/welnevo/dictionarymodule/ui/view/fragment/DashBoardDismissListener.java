/*
 * Forwards each dialog dismissal to the static DashBoardFragment.onDialogDismiss and passes only
 * the dialog; the listener holds no state.
 */
package ir.welnevo.dictionarymodule.ui.view.fragment;

import android.content.DialogInterface;

public final class DashBoardDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        DashBoardFragment.onDialogDismiss(dialogInterface);
    }

}
