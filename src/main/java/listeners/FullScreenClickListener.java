/*
 * Sends a click to one of three static FullScreenActivity handlers, picked by the selector given
 * at construction, with the stored activity and the clicked view.
 */
package listeners;

import android.view.View;

import com.garvidor.barexamlibrary.ui.view.activity.FullScreenActivity;

public final class FullScreenClickListener implements View.OnClickListener {
    public final int selector;
    public final FullScreenActivity activity;

    public FullScreenClickListener(final FullScreenActivity activity, final int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (selector) {
            case 0 -> FullScreenActivity.onPrimaryClick(activity, view);
            case 1 -> FullScreenActivity.onSecondaryClick(activity, view);
            // Selector 2, and any value other than 0 or 1, goes to the tertiary handler.
            default -> FullScreenActivity.onTertiaryClick(activity, view);
        }
    }

}
