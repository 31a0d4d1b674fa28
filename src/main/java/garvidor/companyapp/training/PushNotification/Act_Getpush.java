package garvidor.companyapp.training.PushNotification;

import androidx.appcompat.app.AppCompatActivity;

/** Opens what a push names. */
public class Act_Getpush extends AppCompatActivity {
}
