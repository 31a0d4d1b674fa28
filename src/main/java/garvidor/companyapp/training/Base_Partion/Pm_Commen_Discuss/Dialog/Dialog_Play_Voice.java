/*
 * Streams one voice from the stored link with MediaPlayer. The screen sets the data source in
 * onCreate and prepares asynchronously. It starts playback and shows the playing text once the
 * player is prepared. Cancel finishes the screen, and onDestroy releases the player.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/** Plays the voice whose address was stored with setLinkVoiceComment; closing it stops the voice. */
public class Dialog_Play_Voice extends AppCompatActivity {

    /**
     * Created with the activity, so each open of the screen gets one player, which must be
     * released exactly once.
     */
    private final MediaPlayer player = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_voice);
        TextView state = findViewById(R.id.tv_title);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        try {
            // Only IOException is caught; other exceptions from setDataSource propagate out of
            // onCreate.
            player.setDataSource(new ClsSharedPreference(this).getLinkVoiceComment());
            player.setOnPreparedListener(mp -> {
                state.setText(R.string.playing);
                mp.start();
            });
            // Preparing asynchronously keeps loading off the UI thread; start waits for the
            // prepared callback.
            player.prepareAsync();
        } catch (IOException e) {
            state.setText(R.string.errorserver);
        }
    }

    @Override
    protected void onDestroy() {
        // Release also stops playback. The player cannot be reused after this, so a late prepared
        // callback must not be relied on.
        player.release();
        super.onDestroy();
    }
}
