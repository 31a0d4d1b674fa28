/*
 * Shows a web page whose address and heading arrive in the url and title Intent extras, with
 * JavaScript turned on. The loading layout stays visible until the WebViewClient reports a
 * finished page. The view binding is created right after the layout is set and is released in
 * onDestroy.
 */
package webinar.utils;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.R;

/** A web page (the webinar's) under its title; the loading view shows until the page is loaded. */
public class Act_WebWebinar extends AppCompatActivity {

    TextView tv_title;
    WebView webView;
    LinearLayout llLoading;
    private Act_WebWebinar_ViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_webinar);
        // This must come after setContentView, so that the layout's views exist when the binding
        // is made. The next lines use tv_title, webView and llLoading only after this point.
        binding = new Act_WebWebinar_ViewBinding(this);
        tv_title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for each finished load, so pages loaded later inside the view leave
                // the loading layout hidden.
                llLoading.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The binding is released before super.onDestroy, while the activity is still whole.
        binding.unbind();
        super.onDestroy();
    }
}
