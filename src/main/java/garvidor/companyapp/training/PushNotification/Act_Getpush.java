package garvidor.companyapp.training.PushNotification;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import ir.welnevo.dictionarymodule.ui.view.activity.Act_Dictionary;

/** Opens what a push of type quizList, quizSingle or dictionary names: the dictionary, or else the app's start. */
public class Act_Getpush extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> screen = "dictionary".equals(getIntent().getStringExtra("action_type")) ? Act_Dictionary.class : Splash.class;
        startActivity(new Intent(this, screen));
        finish();
    }
}
