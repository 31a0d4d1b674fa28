/*
 * Runs the free-file list and logout requests through Retrofit and RxJava and turns each result
 * into calls on the two views it was built with. Work is subscribed on the io scheduler and
 * observed on the Android main thread, so each view callback runs on the UI thread. Each
 * subscription is added to one CompositeDisposable, and onDestroy disposes it to cancel requests
 * still in flight.
 */
package garvidor.companyapp.training.Base_Partion.Free_File;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class FreeFilePresenter {

    private RetrofitApiInterface retrofitApiInterface;
    private FreeFileView selectedFileView;
    private UnauthorizedView unauthorizedView;
    private CompositeDisposable disposable;

    public FreeFilePresenter(RetrofitApiInterface retrofitApiInterface, FreeFileView selectedCategoryView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.selectedFileView = selectedCategoryView;
        this.unauthorizedView = unauthorizedView;
        this.disposable = new CompositeDisposable();
    }

    public void Get_List(int page,String category_uuid,int FolderUuid) {
        // The wait is shown before the request and removed in both onNext and onError, so the
        // loader is cleared whichever way the request ends.
        selectedFileView.showWait();
        retrofitApiInterface.Get_Free_Files(page,category_uuid, FolderUuid,13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Trainings_Free>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so onDestroy can cancel it; once the composite is disposed, RxJava
                        // disposes any later addition at once, so a request started after
                        // onDestroy is cancelled as soon as it subscribes.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Trainings_Free> response) {
                        selectedFileView.removeWait();
                        // Only 200 counts as success here; 401 hands over to the unauthorized
                        // flow, and any other status goes to onServerFailure with the response
                        // body.
                        if (response.code() == 200) {
                            selectedFileView.Response(response.body());
                        }else if(response.code() == 401){
                            unauthorizedView.SetLogOut();
                        } else {
                            selectedFileView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the call itself fails, such as no connection or an
                        // unreadable body, rather than on an HTTP error status.
                        selectedFileView.removeWait();
                        selectedFileView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void Logout(String uuid,
                       String apiToken,String andriod_id,String macAddress ,final int FolderUuid) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid,
                apiToken,andriod_id,macAddress,FolderUuid,13)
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
                        // The logout call treats 201 as success, unlike the 200 that Get_List
                        // expects; a 401 goes to SetLogOut.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if(response.code() == 401){
                            unauthorizedView.SetLogOut();
                        }else{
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

    public void onDestroy() {
        // Disposal is final: the composite cannot be reused, so results of any later request from
        // this presenter are dropped.
        disposable.dispose();
    }
}
