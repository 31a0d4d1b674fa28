/*
 * Gives screens their API client by field injection. Each inject method builds a Retrofit
 * interface through ApiClient for the API address currently stored in ClsSharedPreference, then
 * assigns it to the target's public retrofitApiInterface field. A screen must be injected before
 * it makes any request; until then the field is null. Global creates one instance with the
 * application context.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;

import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.FavProduct.Act_Favorite;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_Reminder;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Fasl;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_File;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Product;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Hands each screen its API: the Retrofit interface for the API address stored in the settings.
 */
public class GitHubComponent {

    /**
     * Used only to read the API address; Global passes the application context, which outlives
     * every screen.
     */
    private final Context context;

    public GitHubComponent(Context context) {
        this.context = context;
    }

    private RetrofitApiInterface api() {
        // The address is read again on every call. A changed API address reaches screens injected
        // afterwards, while screens injected earlier keep the client they already hold.
        return ApiClient.getClient(new ClsSharedPreference(context).getApiUrl()).create(RetrofitApiInterface.class);
    }

    public void inject_main(Act_Main target) {
        target.retrofitApiInterface = api();
    }

    public void inject_free_file(Act_FreeFileList target) {
        target.retrofitApiInterface = api();
    }

    public void inject_frg_fasl(Frg_Fasl target) {
        target.retrofitApiInterface = api();
    }

    public void inject_frg_file(Frg_File target) {
        target.retrofitApiInterface = api();
    }

    public void inject_frg_product(Frg_Product target) {
        target.retrofitApiInterface = api();
    }

    public void inject_shop_product_single(Act_ShopProductSingle target) {
        target.retrofitApiInterface = api();
    }

    public void inject_favorite(Act_Favorite target) {
        target.retrofitApiInterface = api();
    }

    public void inject_reminder(Act_Reminder target) {
        target.retrofitApiInterface = api();
    }

    public void inject_course(Act_Course_Single_New target) {
        target.retrofitApiInterface = api();
    }

    public void inject_login(Act_Login target) {
        target.retrofitApiInterface = api();
    }
}
