/*
 * Runs first: on a fresh install it stores the built-in server addresses, then fetches the configs
 * from the stored API address. A usable answer is saved as JSON along with the percent flag, and
 * the home screen replaces this one. An error code, an empty body or a failed request swaps the
 * loading view for a retry button that runs the same load again. Other screens read the saved list
 * through GetConfigs without a request.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * The start: stores the server addresses from the settings (unless stored already), loads the
 * app configs, stores them and opens the home screen. A failed load shows a retry.
 */
public class Splash extends AppCompatActivity {

    private ClsSharedPreference sharedPreference;
    private View rlRetry, rlLoading;
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPreference = new ClsSharedPreference(this);
        // get returns "" for an unset key, so this is true only before the first save; the four
        // addresses are stored together, so the API address alone stands for all of them.
        if (sharedPreference.getApiUrl().equals("")) {
            sharedPreference.setApiUrl(getString(R.string.api_url));
            sharedPreference.set_file_url(getString(R.string.file_url));
            sharedPreference.setDictionaryUrl(getString(R.string.dictionary_url));
            sharedPreference.setWebinarUrl(getString(R.string.webinar_url));
        }
        rlRetry = findViewById(R.id.rlRetry);
        rlLoading = findViewById(R.id.rlLoading);
        findViewById(R.id.tvRetry).setOnClickListener(v -> loadConfigs());
        loadConfigs();
    }

    private void loadConfigs() {
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        // The request is kept so onDestroy can dispose it if the screen closes before an answer.
        request = ApiClient.getClient(sharedPreference.getApiUrl()).create(RetrofitApiInterface.class).getConfigs(13)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200 && response.body() != null) {
                        List<Obj_Configs> configs = response.body();
                        sharedPreference.setConfigs(new Gson().toJson(configs));
                        // The flag is read by position: the 12th config, at index 11, must exist
                        // and have type 12 and status 1; with 11 or fewer configs it is false.
                        sharedPreference.set_Percent_Active(configs.size() > 11 && configs.get(11).getType() == 12 && configs.get(11).getStatus() == 1);
                        startActivity(new Intent(this, Act_Main.class));
                        finish();
                    } else {
                        showRetry();
                    }
                }, e -> showRetry());
    }

    private void showRetry() {
        rlLoading.setVisibility(View.GONE);
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (request != null)
            request.dispose();
        super.onDestroy();
    }

    /** The configs stored by the last start, in the server's order; empty before the first. */
    public static List<Obj_Configs> GetConfigs(Context context) {
        List<Obj_Configs> configs = new Gson().fromJson(new ClsSharedPreference(context).getConfigs(), new TypeToken<List<Obj_Configs>>() {
        }.getType());
        // Before the first save the stored text is "", which Gson parses to null, so callers get
        // an empty list instead.
        return configs == null ? new ArrayList<>() : configs;
    }
}
