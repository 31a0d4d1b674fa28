/*
 * Reads the user name and password and rejects empty input locally. It then sends the login
 * request on an io thread and handles the reply on the main thread. A 200 reply with a body stores
 * uuid, api_token and name through ClsSharedPreference and closes the screen. Any other reply, or
 * a transport error, hides the progress view and shows a toast. The pending request is disposed in
 * onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/** Sign in with user name and password; the session the server opens is stored and the screen closes. */
public class Act_Login extends AppCompatActivity {

    /**
     * Filled by inject_login in onCreate, which must run before the first login click.
     */
    public RetrofitApiInterface retrofitApiInterface;
    private EditText edtUsername, edtPassword;
    private View pvLoading;
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((Global) getApplication()).getGitHubComponent().inject_login(this);
        edtUsername = findViewById(R.id.edtUsername);
        edtPassword = findViewById(R.id.edtPassword);
        pvLoading = findViewById(R.id.pv_loadingbt);
        findViewById(R.id.tvLogin).setOnClickListener(v -> login());
    }

    private void login() {
        // Only the user name is trimmed, so spaces in the password are sent as typed.
        String username = edtUsername.getText().toString().trim();
        String password = edtPassword.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        pvLoading.setVisibility(View.VISIBLE);
        // Results are observed on the main thread, so the callbacks may touch views directly.
        request = retrofitApiInterface.login(username, password, 13)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    pvLoading.setVisibility(View.GONE);
                    // Only status 200 with a non-null body counts as success; any other status,
                    // for example 401, shows login_wrong.
                    if (response.code() == 200 && response.body() != null) {
                        new ClsSharedPreference(this).createLoginSession(response.body().getUuid(), response.body().getApi_token(), response.body().getName());
                        finish();
                    } else {
                        Toast.makeText(this, R.string.login_wrong, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    // Network or parsing errors end here and show errorserver instead of
                    // login_wrong.
                    pvLoading.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void onDestroy() {
        // Null when no login was attempted. Disposing stops callbacks from reaching a destroyed
        // screen.
        if (request != null)
            request.dispose();
        super.onDestroy();
    }
}
