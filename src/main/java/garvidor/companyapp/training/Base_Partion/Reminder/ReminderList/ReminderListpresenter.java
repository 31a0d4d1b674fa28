/*
 * Fetches one page of a reminder list from the server through the Retrofit interface and hands the
 * outcome to a ReminderView, or to the UnauthorizedView when the server answers 401. The request
 * is subscribed on an io thread and its callbacks run on the Android main thread. Each
 * subscription is kept in a CompositeDisposable, so onDestroy can cancel a call still in flight.
 * Construct the presenter, call Get_List as often as needed, then call onDestroy once when the
 * owning screen goes away.
 */
package garvidor.companyapp.training.Base_Partion.Reminder.ReminderList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class ReminderListpresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private ReminderView all_caretsView;
    private UnauthorizedView unauthorizedView;
    /**
     * Holds the Disposable of every request started by Get_List; disposing it in onDestroy stops
     * callbacks from reaching a view that is gone.
     */
    private CompositeDisposable disposable;

    public ReminderListpresenter(RetrofitApiInterface retrofitApiInterface, ReminderView all_caretsView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.all_caretsView = all_caretsView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * Shows the wait state, then requests page page of type type, with the last argument fixed at
     * 13. The wait state is removed once, in either onNext or onError.
     */
    public void Get_List(String p_uuid, String Token,int page,int type)
    {
        all_caretsView.showWait();
        retrofitApiInterface.get_carets_list(p_uuid,Token,page,type,13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Carets>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Carets> response) {
                        all_caretsView.removeWait();
                        // Only 200 delivers a result and only 401 triggers logout. Any other
                        // status, such as 500, goes to onServerFailure with Retrofit's body(),
                        // which is null for a non-2xx response.
                        if (response.code() == 200)
                            all_caretsView.Response(response.body());
                        else if (response.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            all_caretsView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors arrive here instead of onNext, with no
                        // response code to check.
                        all_caretsView.removeWait();
                        all_caretsView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * After this, RxJava disposes at once any Disposable added to the same CompositeDisposable, so
     * a later Get_List would cancel its own request.
     */
    public void onDestroy() {
        disposable.dispose();
    }
}
