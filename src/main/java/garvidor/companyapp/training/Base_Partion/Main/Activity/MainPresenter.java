/*
 * Drives the main screen's network loading: each public method starts one Retrofit request through
 * RetrofitApiInterface. The request runs on RxJava's io scheduler, and the outcome comes back on
 * the Android main thread to MainView or UnauthorizedView. Most loaders share one shape: show that
 * section's wait indicator, send the request, hide the indicator in the first callback, then
 * branch on the HTTP status to a response, block or server-failure callback. Transport errors go
 * to a separate failure callback. Every subscription is registered in one shared
 * CompositeDisposable, so onDestroy cancels all requests still in flight at once. The loaders
 * share no other state, so they can be called in any order or together.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The presenter keeps no response data between calls. Each result is handed to a view callback as
 * soon as it arrives, so calling a loader again simply sends a fresh request, and the view
 * receives each reply on its own.
 */
public class MainPresenter {

    /**
     * The source of every request here. Each method calls exactly one of its methods and
     * subscribes to the Observable of Retrofit Response objects that it returns.
     */
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds the Disposable of every subscription this presenter makes, filled in by each
     * observer's onSubscribe. It is created once in the constructor and disposed only in
     * onDestroy.
     */
    private CompositeDisposable disposable;
    /**
     * Receives the results of the home-screen loaders and of get_Introducing_Metror_Partner,
     * including the blockUser and blockDevice calls that the loaders make for 401 and 409 replies.
     */
    private MainView mainView;
    /**
     * Receives the logout callbacks, plus the SetLogOut call that both Logout and
     * get_Introducing_Metror_Partner make on a 401 reply.
     */
    private UnauthorizedView unauthorizedView;

    /**
     * The views are stored as given and are first used when a method is called. They must be able
     * to take callbacks from then until onDestroy.
     */
    public MainPresenter(RetrofitApiInterface retrofitApiInterface,
                         UnauthorizedView unauthorizedView,
                         MainView mainView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        this.mainView = mainView;

        // The composite must exist before any request starts, because every observer's onSubscribe
        // adds to it. Creating it here ties its lifetime to this presenter instance.
        disposable = new CompositeDisposable();
    }


    /**
     * Sends a logout request with the member's credentials and reports the result to
     * UnauthorizedView only. Unlike the loaders, this method treats a 201 status as success, not
     * 200, and it has no 409 branch.
     */
    public void Logout(String memberID, String username, String password, String domain_address, int platform) {

        // The indicator is shown before the request is built. Both onNext and onError remove it,
        // so every delivered outcome clears it.
        unauthorizedView.showWait_logout();
        // The trailing 13 is passed unchanged here and on every other request in the class, so
        // changing it means editing each call.
        retrofitApiInterface.logout(memberID,
                username,
                password,
                domain_address,
                platform, 13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here, before any emission, lets onDestroy cancel the call
                        // even while it is still waiting for the server.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // Removing the indicator before the status checks means it is hidden
                        // whichever branch follows.
                        unauthorizedView.removeWait_logout();
                        // Because the stream emits a Response wrapper, Retrofit passes any HTTP
                        // status to onNext instead of onError. Only 201 counts as success here, so
                        // a 200 reply goes to the last branch.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // A 401 asks the view to log the user out locally instead of showing a
                            // logout error.
                            unauthorizedView.SetLogOut();
                        } else {
                            // Retrofit's body() is null for codes outside 200–299, so a 500 reply
                            // reaches onServerFailure_logout with null. A 200 reply arrives here
                            // with its parsed body.
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // onError covers failures where no HTTP response was produced, such as a
                        // lost connection or an unreadable body. getMessage can be null for a
                        // throwable created without a message.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends the Firebase push token along with the member's credentials. No wait indicator is
     * shown, and neither view receives a callback, whatever the outcome.
     */
    public void Send_PushToken(String memberID,
                               String username,
                               String password,
                               String domain_address,
                               String firebase_token,
                               int platform) {

        // Arguments are forwarded in declared order with the fixed 13 last, so their order must
        // match the interface method.
        retrofitApiInterface.Send_PushToken(memberID,
                username,
                password,
                domain_address,
                firebase_token,
                platform, 13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_User_Update>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered like the others so that onDestroy also cancels a token upload
                        // that is still pending.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_User_Update> response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads the ad section with the fixed arguments 0 and 13. A 200 reply goes to Responce_ad, 401
     * to blockUser, 409 to blockDevice, and any other code to onServerFailure_ad.
     */
    public void getAd() {
        mainView.showWait_ad();
        try {
            // subscribeOn moves the network call onto the io scheduler wherever it sits in the
            // chain, while observeOn moves only the downstream callbacks to the main thread. That
            // is why every view method here runs on the main thread.
            retrofitApiInterface.Get_Ad(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The same composite collects this subscription, so a screen that
                            // calls several loaders can cancel all of them with one onDestroy.
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            // The indicator is cleared before the status is examined, so it never
                            // stays visible after a reply, even a blocked one.
                            mainView.removeWait_ad();
                            // Trace for a 409 reply: it fails the 200 and 401 tests and calls
                            // blockDevice, and onServerFailure_ad is not called. A 404 fails all
                            // three tests and reaches onServerFailure_ad with a null body.
                            if (response.code() == 200) {
                                mainView.Responce_ad(response.body());
                            } else if (response.code() == 401) {
                                // 401 and 409 go to view-wide methods, not section ones. If
                                // several loaders run together and all get 401, blockUser is
                                // called once per loader, so it should tolerate repeated calls.
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_ad(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Same order as onNext: the indicator is removed first, then the
                            // message is passed on, and it can be null.
                            mainView.removeWait_ad();
                            mainView.onFailure_ad(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads the banner section. It uses the same Ser_Sliders model as the ad, slider and
     * special-offer loaders; only the section callbacks differ.
     */
    public void getBanner() {
        mainView.showWait_banner();
        try {
            // Sends the same fixed 0 and 13 as the ad request; the endpoint alone selects the
            // banner data.
            retrofitApiInterface.Get_Banner(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            // As in each loader, removeWait_banner runs before any branch, so the
                            // banner indicator is cleared even when blockUser or blockDevice
                            // follows.
                            mainView.removeWait_banner();
                            if (response.code() == 200) {
                                mainView.Responce_banner(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_banner(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing errors clear only the banner indicator, so
                            // indicators of other sections stay as they are.
                            mainView.removeWait_banner();
                            mainView.onFailure_banner(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads the blog list into the blog section, mapping statuses the same way as the ad loader.
     */
    public void getBlogs() {
        mainView.showWait_blog();
        try {
            retrofitApiInterface.Get_Blogs(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Blogs>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Blogs> response) {
                            // Called before the status branch so a blocked or failed reply still
                            // hides the blog indicator.
                            mainView.removeWait_blog();
                            if (response.code() == 200) {
                                mainView.Responce_blog(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_blog(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport error for blogs does not touch blockUser or blockDevice;
                            // those are reached only through an HTTP status in onNext.
                            mainView.removeWait_blog();
                            mainView.onFailure_blog(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads categories into the main screen using Ser_Category, the model from the forum package,
     * so the main screen and the forum share that response type.
     */
    public void getCategories() {
        mainView.showWait_category();
        try {
            retrofitApiInterface.Get_Categories(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Category>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Category> response) {
                            // The category indicator is hidden first, then exactly one of four
                            // view methods is called for the status.
                            mainView.removeWait_category();
                            if (response.code() == 200) {
                                mainView.Responce_category(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_category(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_category();
                            mainView.onFailure_category(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads the home page data, sending account, device and language details with the request.
     * Results go to the unsuffixed showWait, Responce, onServerFailure and onFailure methods,
     * which separates this call's callbacks from the section loaders'.
     */
    public void getDataHome(String member_id,
                            String username,
                            String password,
                            String domain_address,
                            int platform,
                            String os_version,
                            String app_language,
                            String brand_name,
                            int user_id,
                            String firebase_token) {
        // Unlike the section loaders, this uses the unsuffixed indicator, so its visibility is
        // independent of the per-section ones.
        mainView.showWait();
        try {
            // All ten parameters are forwarded unchanged in declared order, followed by the fixed
            // string "1.2.2", which is sent on every call; no argument is checked here.
            retrofitApiInterface.getDataHome(member_id,
                    username,
                    password,
                    domain_address,
                    platform,
                    os_version,
                    app_language,
                    brand_name,
                    user_id,
                    firebase_token,
                    "1.2.2")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_First_Page>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_First_Page> response) {
                            // As elsewhere, the indicator is removed before branching, so a 401
                            // that leads to blockUser also hides the home indicator.
                            mainView.removeWait();
                            if (response.code() == 200) {
                                mainView.Responce(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait();
                            // The home request's transport error goes to onFailure, not to a
                            // section-specific failure method.
                            mainView.onFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads free files filtered by the caller's text, which is passed between the fixed values 1
     * and 0 ahead of 13. The text is forwarded unchanged, with no trimming or empty check here.
     */
    public void getFreeFiles(String text) {
        mainView.showWait_free_files();
        try {
            // Each call sends a new request. Two quick calls with different text both complete,
            // and their replies reach Responce_free_files in whatever order they arrive.
            retrofitApiInterface.Get_Free_Files(1, text, 0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings_Free>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings_Free> response) {
                            // Cleared on every reply, including a 401 or 409 that leads to a
                            // view-wide block call.
                            mainView.removeWait_free_files();
                            if (response.code() == 200) {
                                mainView.Responce_free_files(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_free_files(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_free_files();
                            mainView.onFailure_free_files(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads hashtags into the tag section using the Ser_Carets model, with the same status mapping
     * as the other loaders.
     */
    public void getHashtags() {
        mainView.showWait_tag();
        try {
            retrofitApiInterface.Get_HashTags(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Carets>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Carets> response) {
                            // The tag indicator is hidden before the status decides between
                            // Responce_tag, blockUser, blockDevice and onServerFailure_tag.
                            mainView.removeWait_tag();
                            if (response.code() == 200) {
                                mainView.Responce_tag(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_tag(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_tag();
                            mainView.onFailure_tag(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads shop products with the Ser_Trainings model, the same model getTrains uses, so the two
     * sections parse the same response shape.
     */
    public void getShopProducts() {
        mainView.showWait_shop_product();
        try {
            retrofitApiInterface.Get_ShopProducts(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            // Removed first so the shop indicator does not outlive the reply,
                            // whatever its status.
                            mainView.removeWait_shop_product();
                            if (response.code() == 200) {
                                mainView.Responce_shop_product(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_shop_product(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_shop_product();
                            mainView.onFailure_shop_product(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads the slider section with Ser_Sliders and the same fixed arguments as the ad and banner
     * loaders.
     */
    public void getSliders() {
        mainView.showWait_slider();
        try {
            retrofitApiInterface.Get_Slider(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            // The slider indicator is hidden before branching on the status.
                            mainView.removeWait_slider();
                            if (response.code() == 200) {
                                mainView.Responce_slider(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_slider(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_slider();
                            mainView.onFailure_slider(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads the special offer section, also parsed as Ser_Sliders, so it shares its response type
     * with the ad, banner and slider sections.
     */
    public void getSpecialOffer() {
        mainView.showWait_special_offer();
        try {
            retrofitApiInterface.Get_Special_Offer(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            // Hidden before branching, as in every loader.
                            mainView.removeWait_special_offer();
                            if (response.code() == 200) {
                                mainView.Responce_special_offer(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_special_offer(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_special_offer();
                            mainView.onFailure_special_offer(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads stories into the stories section with the Ser_Stories model, using the same status
     * mapping.
     */
    public void getStories() {
        mainView.showWait_Stories();
        try {
            retrofitApiInterface.Get_Stories(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Stories>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Stories> response) {
                            // The stories indicator is cleared before the status is examined.
                            mainView.removeWait_Stories();
                            if (response.code() == 200) {
                                mainView.Responce_Stories(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_Stories(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_Stories();
                            mainView.onFailure_Stories(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads teachers with the Ser_Teacher model, mapping statuses like the other section loaders.
     */
    public void getTeachers() {
        mainView.showWait_teacher();
        try {
            retrofitApiInterface.Get_Teachers(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Teacher>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Teacher> response) {
                            // Cleared first, so a 409 that leads to blockDevice still hides the
                            // teacher indicator.
                            mainView.removeWait_teacher();
                            if (response.code() == 200) {
                                mainView.Responce_teacher(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_teacher(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_teacher();
                            mainView.onFailure_teacher(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads trainings with Ser_Trainings and the fixed arguments 0 and 13, reporting to the
     * training section callbacks.
     */
    public void getTrains() {
        mainView.showWait_training();
        try {
            retrofitApiInterface.Get_Trains(0, 13)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            // The training indicator is hidden before any branch runs.
                            mainView.removeWait_training();
                            if (response.code() == 200) {
                                mainView.Responce_training(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_training(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_training();
                            mainView.onFailure_training(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException numberFormatException) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Fetches a single product through get_Introducing_Metror_Partner. It differs from the section
     * loaders in three ways: a 401 goes to UnauthorizedView.SetLogOut instead of blockUser, there
     * is no 409 branch, and there is no try block.
     */
    public void get_Introducing_Metror_Partner(String memberID, String username, String domain_address, int platform) {

        mainView.showWait_Introducing_Metror_Partner();
        // Two fixed values of 1 are sent between domain_address and platform, and the password is
        // not sent, unlike Logout and Send_PushToken.
        retrofitApiInterface.get_Introducing_Metror_Partner(memberID,
                username,
                domain_address,
                1,
                1,
                platform,
                13)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {

                        // The indicator is removed before branching, so even the 401 path that
                        // hands control to UnauthorizedView hides it.
                        mainView.removeWait_Introducing_Metror_Partner();
                        // Trace for a 409 reply: with no branch of its own, it reaches
                        // onServerFailure_Introducing_Metror_Partner with a null body instead of
                        // calling blockDevice.
                        if (response.code() == 200) {
                            mainView.Responce_Introducing_Metror_Partner(response.body());
                        } else if (response.code() == 401) {
                            // The logout signal goes to UnauthorizedView, not mainView, so this
                            // 401 is handled by the same path as a 401 from Logout.
                            unauthorizedView.SetLogOut();
                        } else {
                            mainView.onServerFailure_Introducing_Metror_Partner(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A transport error is reported to mainView only; UnauthorizedView is
                        // involved only for a 401 status.
                        mainView.removeWait_Introducing_Metror_Partner();
                        mainView.onFailure_Introducing_Metror_Partner(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Disposes every subscription in the composite. Requests still in flight are cancelled, and
     * observeOn stops delivering their callbacks, so their wait indicators are not removed by this
     * presenter.
     */
    public void onDestroy() {
        // After dispose, CompositeDisposable disposes any Disposable added later as soon as it is
        // added. A method called after this point therefore has its request cancelled when it
        // subscribes.
        disposable.dispose();
    }
}
