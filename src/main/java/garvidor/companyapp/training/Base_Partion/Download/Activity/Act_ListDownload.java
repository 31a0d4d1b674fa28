package garvidor.companyapp.training.Base_Partion.Download.Activity;

import androidx.appcompat.app.AppCompatActivity;

/** The user's downloads. */
public class Act_ListDownload extends AppCompatActivity {
}
