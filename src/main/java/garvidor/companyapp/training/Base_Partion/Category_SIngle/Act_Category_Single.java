package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of a category. This program holds none of its content: the screen is only registered, as
 * the target that other screens and notifications name (see README).
 */
public class Act_Category_Single extends AppCompatActivity {
}
