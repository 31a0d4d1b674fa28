package garvidor.companyapp.training.Base_Partion.Channel.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of the running download. This program holds none of its content: the screen is only registered, as
 * the target that other screens and notifications name (see README).
 */
public class Dialog_Downloading extends AppCompatActivity {
}
