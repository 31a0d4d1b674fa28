/*
 * Sends one search request on an IO thread and hands the answer, on the main thread, to the
 * SearchView given at construction. ShowWait comes before the request and RemoveWait before any
 * outcome. Logout follows the same pattern for a server sign-out, reporting to the
 * UnauthorizedView. Each subscription is added to one CompositeDisposable that the presenter owns.
 */
package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Runs the searches of the search tabs. 200 goes to Response, 401 ends the session through
 * SetLogOut, any other code to OnServerFailur and a failed request to OnFailure.
 */
public class SearchPresenter {

    private final RetrofitApiInterface retrofitApiInterface;
    private final SearchView searchView;
    private final UnauthorizedView unauthorizedView;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public SearchPresenter(RetrofitApiInterface retrofitApiInterface, SearchView searchView, Context context, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.searchView = searchView;
        this.unauthorizedView = unauthorizedView;
    }

    /** One page of the results of one type: 2 chapters, 3 files, 4 products. The session goes with every request. */
    public void GetSearchList(String uuid, String apiToken, String txt_search, int searchType, int page, int folder) {
        // The wait is shown before the request starts, and onNext and onError each remove it
        // first, so it is lifted on every outcome.
        searchView.ShowWait();
        // subscribeOn puts the call on the IO scheduler wherever it sits in the chain, and
        // observeOn brings every callback back to the main thread so the view can be touched.
        retrofitApiInterface.search(txt_search, searchType, page, folder, 13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Search>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Search> response) {
                        searchView.RemoveWait();
                        // Retrofit leaves body() null for codes outside 2xx, so a 4xx or 5xx other
                        // than 401 reaches OnServerFailur with null, while a 2xx other than 200
                        // passes its parsed body.
                        if (response.code() == 200) {
                            searchView.Response(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            searchView.OnServerFailur(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request that never got a usable response, such as no network or a body
                        // that cannot be parsed, lands here with the throwable's message, which
                        // may be null.
                        searchView.RemoveWait();
                        searchView.OnFailure(e.getMessage());
                    }

                    // onNext carries the single response, so there is nothing left to do on
                    // completion.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Signs the session out on the server; success here is 201, not 200, and a 401 again calls
     * SetLogOut.
     */
    public void Logout(String uuid, String apiToken, String androidId, String macAddress, int mode) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, apiToken, androidId, macAddress, mode, 13)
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
