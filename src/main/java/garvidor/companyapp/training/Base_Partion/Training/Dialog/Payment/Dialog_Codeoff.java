package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for paying online (billing). No payment service is part of this program: the screen is only
 * registered and never pays, so nothing bought through it is unlocked (see README).
 */
public class Dialog_Codeoff extends AppCompatActivity {
}
