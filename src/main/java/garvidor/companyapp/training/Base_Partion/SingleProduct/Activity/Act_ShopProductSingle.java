/*
 * Shows one product and lets the user act on it, with each action gated by signedIn(). onCreate
 * injects the API interface, builds the presenter with this screen as both its product view and
 * its unauthorized view, wires the buttons and calls load(). load remembers the token it used, and
 * onRestart reloads only when the stored token has changed since. Answers come back through the
 * ShopProductSingleView callbacks: the full load drives the loading overlay, while the alert,
 * favourite and basket requests only disable their own button. A 401 ends in SetLogOut.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog.Dialog_Vote;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * A shop product, loaded by its product_uuid: set an alert for it, make it a favourite or not,
 * add it to the basket and vote on it. The actions need an account; signed out, they open login.
 */
public class Act_ShopProductSingle extends AppCompatActivity implements ShopProductSingleView, UnauthorizedView {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this screen, so a
     * newer product screen is not cleared when an older one is destroyed.
     */
    private static Act_ShopProductSingle instance;

    public RetrofitApiInterface retrofitApiInterface;
    public TextView tvTitle, tvCategory, tvPrice, tvRate, tvAlert, tvFavorite, tvBasket;
    public View rlLoading;
    private ImageView ivImage;
    private ShopProductSinglePresenter presenter;
    private ClsSharedPreference sharedPreference;
    private String productUuid;
    /**
     * The favourite state as last reported by the server; it decides whether the next tap asks for
     * 1 or 0.
     */
    private boolean favorite;
    /**
     * The api token of the last load, compared in onRestart; it is "" when the load was made
     * signed out.
     */
    private String loadedToken;

    /** The product screen that is open, or null. */
    public static Act_ShopProductSingle getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_shop_product_single);
        ((Global) getApplication()).getGitHubComponent().inject_shop_product_single(this);
        sharedPreference = new ClsSharedPreference(this);
        presenter = new ShopProductSinglePresenter(retrofitApiInterface, this, this);
        productUuid = getIntent().getStringExtra("product_uuid");
        ivImage = findViewById(R.id.iv_image);
        tvTitle = findViewById(R.id.tv_title);
        tvCategory = findViewById(R.id.tv_category);
        tvPrice = findViewById(R.id.tv_price);
        tvRate = findViewById(R.id.tv_rate);
        tvAlert = findViewById(R.id.tv_alert);
        tvFavorite = findViewById(R.id.tv_favorite);
        tvBasket = findViewById(R.id.tv_basket);
        rlLoading = findViewById(R.id.rlLoading);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvAlert.setOnClickListener(v -> {
            if (signedIn())
                presenter.set_alert(sharedPreference.get_api_token(), "fa", productUuid, 1);
        });
        tvFavorite.setOnClickListener(v -> {
            if (signedIn())
                presenter.set_favotite(sharedPreference.get_api_token(), "fa", productUuid, favorite ? 0 : 1, 1);
        });
        tvBasket.setOnClickListener(v -> {
            if (signedIn())
                presenter.add_basket(sharedPreference.get_api_token(), "fa", productUuid, "1", "0", 1);
        });
        findViewById(R.id.tv_vote).setOnClickListener(v -> {
            if (signedIn())
                new Dialog_Vote(this, retrofitApiInterface, productUuid, this::load).show();
        });
        load();
    }

    private void load() {
        // The token is recorded before the request, so onRestart compares against what this load
        // actually sent.
        loadedToken = sharedPreference.get_api_token();
        presenter.get_Shop_Product_single(loadedToken, "fa", productUuid, 1);
    }

    /** Back in front after a sign-in (or sign-out), the product is loaded again for that user. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // TextUtils.equals copes with null. For example, a load made signed out used ""; after
        // signing in the stored token differs, so the product is loaded again with the user's
        // flags.
        if (!TextUtils.equals(loadedToken, sharedPreference.get_api_token()))
            load();
    }

    private boolean signedIn() {
        if (sharedPreference.isLoggedIn())
            return true;
        // Signed out, the tap opens login instead and the action is dropped; coming back then
        // triggers onRestart's reload.
        startActivity(new Intent(this, Act_Login.class));
        return false;
    }

    /**
     * The label and its heart icon both follow the flag, and the field is updated with them so the
     * next tap toggles from what is shown.
     */
    private void showFavorite(boolean favorite) {
        this.favorite = favorite;
        tvFavorite.setText(favorite ? "حذف از علاقه مندی ها" : "افزودن به علاقه مندی ها");
        tvFavorite.setCompoundDrawablesRelativeWithIntrinsicBounds(favorite ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp, 0, 0, 0);
    }

    private void toast(int text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Single_Shop_Product_Single response) {
        Obj_Data product = response.getData();
        tvTitle.setText(product.getTitle());
        tvCategory.setText(product.getCategory_title());
        // A price of exactly "0" shows as free; any other price is formatted by
        // Global.setTextToman.
        tvPrice.setText(product.getPrice().equals("0") ? "رایگان" : Global.setTextToman(product.getPrice()));
        tvRate.setText(getString(R.string.rate, response.getRate()));
        tvAlert.setText(response.getIs_alert() == 1 ? R.string.alert_set : R.string.alert);
        showFavorite(response.getIs_favorite() == 1);
        // The stored file address plus the product's image path gives the picture's address; the
        // placeholder shows until it loads.
        Glide.with(this).load(sharedPreference.get_file_url() + product.getImagePath()).placeholder(R.drawable.ic_placholder_large).into(ivImage);
    }

    @Override
    public void onServerFailure(Ser_Single_Shop_Product_Single response) {
        toast(R.string.error_server_Failure);
    }

    @Override
    public void onFailure(String message) {
        toast(R.string.errorserver);
    }

    /**
     * Each action disables only its own button while its request runs, so a second tap cannot send
     * it again.
     */
    @Override
    public void showWait_alert() {
        tvAlert.setEnabled(false);
    }

    @Override
    public void removeWait_alert() {
        tvAlert.setEnabled(true);
    }

    @Override
    public void Response_alert(Ser_Status_Change response) {
        tvAlert.setText(R.string.alert_set);
    }

    @Override
    public void onServerFailure_alert(Ser_Status_Change response) {
        toast(R.string.error_server_Failure);
    }

    @Override
    public void onFailure_alert(String message) {
        toast(R.string.errorserver);
    }

    @Override
    public void showWaitFav() {
        tvFavorite.setEnabled(false);
    }

    @Override
    public void removeWaitFav() {
        tvFavorite.setEnabled(true);
    }

    @Override
    public void SetFavorite(Ser_Favorite_Store response) {
        showFavorite(response.getIs_favorite() == 1);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {
        toast(R.string.error_server_Failure);
    }

    @Override
    public void onFailureFav(String message) {
        toast(R.string.errorserver);
    }

    @Override
    public void showWaitAdd() {
        tvBasket.setEnabled(false);
    }

    @Override
    public void removeWaitAdd() {
        tvBasket.setEnabled(true);
    }

    @Override
    public void SetAdd_basket(Ser_Status_Change response) {
        toast(R.string.basket_added);
    }

    @Override
    public void onServerFailureAdd(Ser_Status_Change response) {
        toast(R.string.error_server_Failure);
    }

    @Override
    public void onFailureAdd(String message) {
        toast(R.string.errorserver);
    }

    /**
     * The server sign-out sent by SetLogOut needs nothing shown: the screen finishes right after
     * sending it, without waiting for the answer.
     */
    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
    }

    @Override
    public void onFailure_logout(String message) {
    }

    /** The session is gone: sign out here and on the server, and start over. */
    @Override
    public void SetLogOut() {
        // The server sign-out goes first because it reads uuid and token from the preferences,
        // which logoutUser then clears to "".
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        // Clearing the task drops every screen on the back stack, so the app restarts from Splash
        // with no session.
        startActivity(new Intent(this, Splash.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (instance == this)
            instance = null;
        super.onDestroy();
    }
}
