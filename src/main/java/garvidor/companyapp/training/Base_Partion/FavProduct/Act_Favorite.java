/*
 * request(page) asks FavoritePresenter for one page of favourites, and its answers come back
 * through the FavoriteView methods, going on to showPage or showFailure.
 */
package garvidor.companyapp.training.Base_Partion.FavProduct;

import android.os.Bundle;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.FavProduct.Adapter.Adapter_ShopProduct;
import garvidor.companyapp.training.Base_Partion.FavProduct.models.Ser_Favorite_Product;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.PagedListActivity;
import garvidor.companyapp.training.R;

/** The user's favourite products, page after page; a product opens its screen. */
public class Act_Favorite extends PagedListActivity<Obj_Data> implements FavoriteView {
    private static final int PAGE_SIZE = 10;
    private FavoritePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_favorite(this);
        // Created after injection, because it is handed retrofitApiInterface.
        presenter = new FavoritePresenter(retrofitApiInterface, this, this);
        Adapter_ShopProduct adapter = new Adapter_ShopProduct(this);
        adapter.setData(listinfo);
        start("علاقه مندی ها", adapter);
    }

    @Override
    protected void request(int page) {
        // Asks for pages of 10; the meta handed to showPage carries the per-page count, so a full
        // page can mean there are more.
        presenter.Get_favorite_list(sharedPreference.get_api_token(), "fa", page, PAGE_SIZE);
    }

    @Override
    public void Get_favorite_list(Ser_Favorite_Product response) {
        showPage(response.getData(), response.getMeta());
    }

    @Override
    public void onServerFailure(Ser_Favorite_Product response) {
        // A server error answer and a network failure get different messages.
        showFailure(R.string.error_server_Failure);
    }

    @Override
    public void onFailure(String message) {
        showFailure(R.string.errorserver);
    }

    @Override
    public void SetLogOut() {
        // The server is told of the logout, with the user uuid, api token and device ids, before
        // super.SetLogOut runs.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        super.SetLogOut();
    }
}
