/*
 * Requests a page of the favorite product list and performs logout, reporting each outcome to view
 * callbacks. Both requests are observables from RetrofitApiInterface that run on the io scheduler
 * and deliver on the Android main thread. Both add their subscriptions to one CompositeDisposable,
 * which onDestroy disposes. Each method shows a wait indicator first and removes it on a response
 * or error. The HTTP status then picks the callback, and a 401 from either call ends in
 * UnauthorizedView.SetLogOut.
 */
package garvidor.companyapp.training.Base_Partion.FavProduct;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.FavProduct.models.Ser_Favorite_Product;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class FavoritePresenter 
{
    private RetrofitApiInterface retrofitApiInterface;
    private FavoriteView actFavoriteView;
    private UnauthorizedView unauthorizedView;
    /**
     * Shared by both requests. Once onDestroy disposes it, any subscription added later is
     * disposed at once, so calls made after onDestroy deliver no callbacks.
     */
    private CompositeDisposable disposable ;


    public FavoritePresenter(RetrofitApiInterface retrofitApiInterface, FavoriteView actFavoriteView, UnauthorizedView unauthorizedView)
    {
        this.retrofitApiInterface= retrofitApiInterface;
        this.actFavoriteView= actFavoriteView;
        this.unauthorizedView= unauthorizedView;
        disposable = new CompositeDisposable();
    }



    public void Get_favorite_list (String str_auth, String language, int currentPage,int Page_size)
    {
        // Undone by removeWait in both onNext and onError; onComplete does nothing.
        actFavoriteView.showWait();
        // observeOn(mainThread) runs every callback below on the UI thread, and subscribeOn(io)
        // moves the network call off it regardless of its place in the chain.
        retrofitApiInterface.get_list_fav_shop_product(str_auth, language, currentPage,Page_size, 13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Product>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Product> scs_FavoriteProduct) {
                        actFavoriteView.removeWait();
                        // Only exactly 200 counts as success. Retrofit's body() is null for codes
                        // outside 2xx, so onServerFailure may receive null.
                        if (scs_FavoriteProduct.code() == 200)
                        {
                            actFavoriteView.Get_favorite_list(scs_FavoriteProduct.body());
                        }
                        else if (scs_FavoriteProduct.code() == 401)
                        {
                            unauthorizedView.SetLogOut();
                        }
                        else
                        {
                            actFavoriteView.onServerFailure(scs_FavoriteProduct.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // onError covers failures with no HTTP response, such as a network or
                        // conversion exception, and passes on only the exception message.
                        actFavoriteView.removeWait();
                        actFavoriteView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });

    }

    public void Logout (String str_userId, String language, String deviceId, String Token,int stutus_Device)
    {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(str_userId, language, deviceId, Token, stutus_Device,13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> responseLogout) {
                        unauthorizedView.removeWait_logout();
                        // Logout treats 201 as success, unlike the list call's 200; a 200 from
                        // logout goes to onServerFailure_logout.
                        if (responseLogout.code() == 201)
                        {
                            unauthorizedView.Responce_logout(responseLogout.body());
                        }
                        else if (responseLogout.code() == 401)
                        {
                            unauthorizedView.SetLogOut();
                        }
                        else {
                            unauthorizedView.onServerFailure_logout(responseLogout.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }


    public void onDestroy() {
        // Cancels every in-flight request registered by either method, so no callback reaches a
        // destroyed view.
        disposable.dispose();
    }
}
