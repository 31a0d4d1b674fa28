/*
 * Click handler that stores an index and, on click, routes the view to one of the activity's
 * static entry points: 0 goes back, 1 retries the connection, and any other index retries from the
 * empty state.
 */
package garvidor.companyapp.training.Base_Partion.Free_File;

import android.view.View;

public final class FreeFileClickListener implements View.OnClickListener {
    public final int index;
    public final Act_FreeFileList activity;

    public FreeFileClickListener(Act_FreeFileList activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case  0: Act_FreeFileList.invokeBack(activity, view);
                break;
            case  1: Act_FreeFileList.invokeRetryConnection(activity, view);
                break;
            default: Act_FreeFileList.invokeRetryConnectionFromEmpty(activity, view);
        }
    }
}
