package garvidor.companyapp.training.Base_Partion.FavProduct;

import androidx.appcompat.app.AppCompatActivity;

/** The user's favourite products. */
public class Act_Favorite extends AppCompatActivity {
}
