package ir.welnevo.dictionarymodule.ui.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The dictionary. */
public class Act_Dictionary extends AppCompatActivity {
}
