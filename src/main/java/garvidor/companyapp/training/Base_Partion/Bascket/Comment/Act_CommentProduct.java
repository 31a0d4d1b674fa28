package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen of a product's comments. This program holds none of its content: the screen is only registered, as
 * the target that other screens and notifications name (see README).
 */
public class Act_CommentProduct extends AppCompatActivity {
}
