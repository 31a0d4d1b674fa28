/*
 * Relays a MediaPlayer's prepared callback to FullScreenActivity for selector 0, or to
 * DashBoardFragment.onVoicePrepared for any other value, and passes the player along.
 */
package listeners;

import android.media.MediaPlayer;

import com.garvidor.barexamlibrary.ui.view.activity.FullScreenActivity;

import ir.welnevo.dictionarymodule.ui.view.fragment.DashBoardFragment;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int selector;
    /**
     * Must be a FullScreenActivity when selector is 0 and a DashBoardFragment otherwise, because
     * onPrepared casts it to match.
     */
    public final Object target;

    public MediaPreparedListener(final int selector, final Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        switch (selector) {
            case 0 -> FullScreenActivity.onMediaPrepared((FullScreenActivity) target, mediaPlayer);
            default -> DashBoardFragment.onVoicePrepared((DashBoardFragment) target, mediaPlayer);
        }
    }

}
