package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import androidx.appcompat.app.AppCompatActivity;

/** Search. */
public class Act_Search extends AppCompatActivity {
    public static final int TAB_FASL = 0;
    public static final int TAB_FILE = 1;
    public static final int TAB_PRODUCT = 2;
}
