package webinar.single;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import webinar.utils.Act_WebWebinar;

/** A webinar: opens its page on the server (by product_uuid) in the web page screen. */
public class WebinarSingleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra("product_uuid");
        startActivity(new Intent(this, Act_WebWebinar.class).putExtra("url", new ClsSharedPreference(this).getWebinarUrl() + uuid).putExtra("title", "وبینار"));
        finish();
    }
}
