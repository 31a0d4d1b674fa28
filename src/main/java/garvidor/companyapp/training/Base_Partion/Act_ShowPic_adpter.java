/*
 * Decrypts the file of the token extra through Global.decryptDownloaded, decodes it to a bitmap
 * and shows it, and the back arrow closes the screen.
 */
package garvidor.companyapp.training.Base_Partion;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/** Shows a downloaded picture: the file of the link in "token", decrypted, under its name. */
public class Act_ShowPic_adpter extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("file_name"));
        // 0 is the image type of Obj_File_Info, and picture.img is the name given to the decrypted
        // copy.
        File picture = Global.decryptDownloaded(this, getIntent().getStringExtra("token"), 0, "picture.img");
        ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
