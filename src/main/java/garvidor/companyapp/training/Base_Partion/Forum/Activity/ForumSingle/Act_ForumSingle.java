package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of a forum thread. This program holds none of its content: the screen is only registered, as
 * the target that other screens and notifications name (see README).
 */
public class Act_ForumSingle extends AppCompatActivity {
}
