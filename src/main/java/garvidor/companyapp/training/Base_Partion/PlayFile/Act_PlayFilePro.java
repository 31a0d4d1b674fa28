package garvidor.companyapp.training.Base_Partion.PlayFile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of the file player (pro). This program holds none of its content: the screen is only registered, as
 * the target that other screens and notifications name (see README).
 */
public class Act_PlayFilePro extends AppCompatActivity {
}
