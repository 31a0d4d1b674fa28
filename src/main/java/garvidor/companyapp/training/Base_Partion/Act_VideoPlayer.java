/*
 * Sets up a VideoView with playback controls and starts it at once, either streaming from an
 * address or playing a local copy that is decrypted first.
 */
package garvidor.companyapp.training.Base_Partion;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Plays a video: an address for "online" and "hls", otherwise the downloaded file of the link in
 * file_name, which Act_VideoPlayer decrypts first.
 */
public class Act_VideoPlayer extends AppCompatActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        String fileName = getIntent().getStringExtra("file_name");
        String type = getIntent().getStringExtra("type");
        // Any other type, even a missing one, treats file_name as a download link. 1 is the video
        // type of Obj_File_Info, and video.mp4 names the decrypted copy.
        if ("online".equals(type) || "hls".equals(type))
            videoView.setVideoURI(Uri.parse(fileName));
        else
            videoView.setVideoPath(Global.decryptDownloaded(this, fileName, 1, "video.mp4").getPath());
        videoView.start();
    }

}
