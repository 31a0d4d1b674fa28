/*
 * Sends a product rating with text from a dialog and reports the outcome to the dialog view,
 * alongside the same session-logout call used on the product screen. Both requests subscribe on
 * the IO scheduler, deliver their callbacks on the main thread, and register in one
 * CompositeDisposable that onDestroy disposes. A 401 status goes to UnauthorizedView.SetLogOut in
 * both methods, other non-success codes go to the relevant server-failure callback, and transport
 * errors go to the onFailure callback.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class VoteProductpresenter {
    private VoteProductView voteProductView;
    private UnauthorizedView unauthorizedView;
    private RetrofitApiInterface retrofitApiInterface;
    private CompositeDisposable disposable;

    public VoteProductpresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView, VoteProductView moduleView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        this.voteProductView = moduleView;
        this.disposable = new CompositeDisposable();
    }

    /**
     * Cancels the vote and logout requests still running; requests started afterwards are disposed
     * as soon as they subscribe, so their callbacks never run.
     */
    public void onDestroy() {
        disposable.dispose();
    }


    /**
     * A vote succeeds only on status 200, while Logout below expects 201; the float rating is
     * passed to the endpoint unchanged.
     */
    public void productVote(String token, String lang,String product_id,String text,float ratting, int onVersionApi) {
        voteProductView.showWait();
        try {
            retrofitApiInterface.productVote( token,  lang, product_id, text, ratting,onVersionApi, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Status_Change>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }
                        @Override
                        public void onNext(Response<Ser_Status_Change> voteResponse) {
                            // Cleared before the status check so the dialog's wait state ends on
                            // every reply, whatever its code.
                            voteProductView.removeWait();
                            if (voteResponse.code() == 200) {
                                voteProductView.Responce(voteResponse.body());
                            } else if (voteResponse.code() == 401) {
                                unauthorizedView.SetLogOut();
                            } else {
                                voteProductView.onServerFailure(voteResponse.body());
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Transport and parsing failures land here; the message passed on may
                            // be null if the exception carries none.
                            voteProductView.removeWait();
                            voteProductView.onFailure(e.getMessage());

                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat","");
        }

    }
    /**
     * Logout feedback goes only to UnauthorizedView, so the dialog view receives no callbacks from
     * it; success is 201.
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
