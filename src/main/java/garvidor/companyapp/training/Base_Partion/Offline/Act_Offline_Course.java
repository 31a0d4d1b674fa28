package garvidor.companyapp.training.Base_Partion.Offline;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of a downloaded training, offline. This program holds none of its content: the screen is only registered, as
 * the target that other screens and notifications name (see README).
 */
public class Act_Offline_Course extends AppCompatActivity {
}
