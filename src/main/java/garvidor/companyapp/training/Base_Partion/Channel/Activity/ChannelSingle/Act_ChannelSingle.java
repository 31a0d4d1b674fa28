package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of a channel. This program holds none of its content: the screen is only registered, as
 * the target that other screens and notifications name (see README).
 */
public class Act_ChannelSingle extends AppCompatActivity {
}
