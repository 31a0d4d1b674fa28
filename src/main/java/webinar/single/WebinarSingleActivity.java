package webinar.single;

import androidx.appcompat.app.AppCompatActivity;

/** A webinar. */
public class WebinarSingleActivity extends AppCompatActivity {
}
