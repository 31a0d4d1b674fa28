/*
 * A started foreground service that holds at most one MediaPlayer. Start and init show the
 * notification and load the player for the file id in the intent; any other action, or a null
 * intent, tears the service down. play looks the row up in DbAdapter, gets a decrypted copy from
 * Global and prepares it asynchronously.
 */
package garvidor.companyapp.training.Service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.io.File;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Plays a downloaded voice file in the foreground. startservicep and init play the file given by
 * idfile (init while already running, replacing it); stopservicep stops and ends the service.
 * The voice is the downloaded file of the link stored under that id.
 */
public class PlayerService extends Service {

    public static final String ACTION_START = "garvidor.company.training.component.action.startservicep";
    public static final String ACTION_INIT = "garvidor.company.training.component.action.init";
    public static final String ACTION_STOP = "garvidor.company.training.component.action.stopservicep";

    private MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as a stop, which also ensures intent is non-null in the play
        // branch.
        String action = intent == null ? ACTION_STOP : intent.getAction();
        if (ACTION_START.equals(action) || ACTION_INIT.equals(action)) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(NotificationChannelHelper.createChannel());
            // Creating an existing channel again does no harm, and the fixed id 4 means each start
            // replaces the same notification rather than adding one.
            startForeground(4, new NotificationCompat.Builder(this, NotificationChannelHelper.createChannel().getId())
                    .setSmallIcon(R.drawable.ic_file_voice)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.playing))
                    .build());
            play(intent.getStringExtra("idfile"));
        } else {
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void play(String idFile) {
        // Releasing first keeps a single player alive, so an init during playback stops the old
        // voice.
        release();
        DbAdapter dbAdapter = new DbAdapter(this);
        dbAdapter.open();
        Obj_File row = dbAdapter.SELECT_FILE_BY_ID(idFile);
        dbAdapter.close();
        // With no row for the id, nothing plays and the foreground notification stays.
        if (row == null)
            return;
        // Type 2 is the value of TYPE_DECRYPT.VOICE.
        File voice = Global.decryptDownloaded(this, row.getToken(), 2, "voice.mp3");
        player = new MediaPlayer();
        try {
            player.setDataSource(voice.getPath());
            player.setOnPreparedListener(MediaPlayer::start);
            // prepareAsync returns at once; the prepared listener calls start, so playback begins
            // only once preparation ends.
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    private void release() {
        if (player != null)
            player.release();
        player = null;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
