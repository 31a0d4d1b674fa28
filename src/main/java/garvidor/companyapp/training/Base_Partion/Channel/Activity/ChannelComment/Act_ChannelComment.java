package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of a channel post's comments. This program holds none of its content: the screen is only registered, as
 * the target that other screens and notifications name (see README).
 */
public class Act_ChannelComment extends AppCompatActivity {
}
