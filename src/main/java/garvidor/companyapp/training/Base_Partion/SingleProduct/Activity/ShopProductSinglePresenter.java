/*
 * Drives a single shop-product screen: each public method shows a request-specific wait state,
 * calls one endpoint on the injected API interface, and hands the result back to the view on the
 * main thread. Every request follows the same path: its subscription goes into one shared
 * CompositeDisposable, and the wait indicator is cleared first in both onNext and onError. The
 * HTTP status then chooses between a success callback, a logout through UnauthorizedView on 401,
 * and a server-failure callback. Transport errors go to the matching onFailure callback with the
 * exception message. onDestroy must come last, since it disposes every request still in flight.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class ShopProductSinglePresenter {
    private ShopProductSingleView allShopView;
    private UnauthorizedView unauthorizedView;
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Shared by all requests of this presenter, so one dispose in onDestroy cancels whichever
     * calls are still running; once disposed, any subscription added to it later is disposed at
     * once.
     */
    private CompositeDisposable disposable;

    public ShopProductSinglePresenter(RetrofitApiInterface retrofitApiInterface , ShopProductSingleView allShopView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.allShopView = allShopView;
        this.unauthorizedView = unauthorizedView;
        this.disposable = new CompositeDisposable();
    }

    /**
     * Loads one product by id; only status 200 counts as success, so any other 2xx reply still
     * goes to onServerFailure.
     */
    public void get_Shop_Product_single(String token, String lang,String id, int versionApi) {
        allShopView.showWait();
        // subscribeOn runs the network call on the IO scheduler wherever it sits in the chain,
        // while observeOn delivers the Observer callbacks on the Android main thread so the view
        // can be updated directly.
        retrofitApiInterface.shopProduct_single(token, lang,id, versionApi, 13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Single_Shop_Product_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here, before any result arrives, is what lets onDestroy
                        // cancel the request mid-flight.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Single_Shop_Product_Single> response) {
                        // Cleared before branching so the indicator is hidden whatever the status
                        // code is.
                        allShopView.removeWait();
                        // Example: 200 goes to Response, 401 to SetLogOut, and 404 or 500 fall to
                        // onServerFailure; Retrofit gives a null body for non-2xx codes, so the
                        // failure callback receives null in those cases.
                        if (response.code() == 200) {
                            allShopView.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            allShopView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached for transport or parsing failures, not for HTTP error codes,
                        // which arrive through onNext.
                        allShopView.removeWait();
                        allShopView.onFailure( e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Unlike the product fetch, this call treats only 201 as success; a 200 reply goes to
     * onServerFailure_alert together with its parsed body.
     */
    public void set_alert(String token, String lang, String id, int versionApi) {
        allShopView.showWait_alert();
        retrofitApiInterface.set_alert(token, lang,id, versionApi, 13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        allShopView.removeWait_alert();
                        if (response.code() == 201) {
                            allShopView.Response_alert(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            allShopView.onServerFailure_alert(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        allShopView.removeWait_alert();
                        allShopView.onFailure_alert( e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * The endpoint's third argument is always an empty string here and the id is passed after
     * favorite_type; success is status 200, and the Fav-specific wait and failure callbacks keep
     * this request's indicator separate from the others.
     */
    public void set_favotite(String token, String lang, String id, int favorite_type, int onVersionApi) {
        allShopView.showWaitFav();
        retrofitApiInterface.favorite_store(token, lang,"",favorite_type,id,onVersionApi, 13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        allShopView.removeWaitFav();
                        if (response.code() == 200) {
                            allShopView.SetFavorite(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            allShopView.onServerFailureFav(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        allShopView.removeWaitFav();
                        allShopView.onFailureFav( e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * count and deleted are sent as strings exactly as given; success is status 201, reported
     * through SetAdd_basket.
     */
    public void add_basket(String token, String lang, String product_id, String count, String deleted, int onVersionApi) {
        allShopView.showWaitAdd();
        retrofitApiInterface.add_basket(token, lang,product_id, count, deleted, onVersionApi, 13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        allShopView.removeWaitAdd();
                        if (response.code() == 201) {
                            allShopView.SetAdd_basket(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            allShopView.onServerFailureAdd(response.body());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        allShopView.removeWaitAdd();
                        allShopView.onFailureAdd( e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Call when the owning screen is destroyed and after its last request: it disposes all tracked
     * subscriptions so no callbacks reach the view afterwards, and the composite stays disposed
     * for any later request.
     */
    public void onDestroy() {
        disposable.dispose();
    }
    /**
     * Logout reports only through UnauthorizedView, never the product view; success is 201, and a
     * 401 during logout still ends in SetLogOut.
     */
    public void Logout(String token, String lang,String user_id,String onDevice_id, int onVersionApi) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(token, lang,user_id,onDevice_id,onVersionApi, 13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }
                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
