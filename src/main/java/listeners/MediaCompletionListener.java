/*
 * Relays a MediaPlayer's completion to FullScreenActivity for selector 0, or to ExamFragment for
 * any other value, casting the stored target to match.
 */
package listeners;

import android.media.MediaPlayer;

import com.garvidor.barexamlibrary.ui.view.activity.FullScreenActivity;
import com.garvidor.barexamlibrary.ui.view.fragment.ExamFragment;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int selector;
    public final Object target;

    public MediaCompletionListener(final int selector, final Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        switch (selector) {
            case 0 -> FullScreenActivity.onMediaCompletion((FullScreenActivity) target, mediaPlayer);
            // If target is not an ExamFragment here, the cast throws ClassCastException when
            // playback completes.
            default -> ExamFragment.onMediaCompletion((ExamFragment) target, mediaPlayer);
        }
    }

}
