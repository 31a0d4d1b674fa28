/*
 * Loads a course with its file list and hands the rows to Adapter_List_File_New, which calls back
 * into this screen for free files (reqFreeFile), bookmarks (set_clicked_fav) and payment. Every
 * request goes into one CompositeDisposable, is subscribed on the io scheduler and observed on the
 * main thread, so the callbacks can touch views. onDestroy disposes all of them. A 200 answer is
 * handled, and a 401 signs the user out; in load and reqFreeFile other codes and network errors
 * show a toast.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Adapter.Adapter_List_File_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * A course, loaded by its product_uuid, and its files in Adapter_List_File_New: to buy, locked,
 * free or registered, and downloaded. A free file is first taken on the server, then queued for
 * download or played online; a bookmark is kept on the server; paying opens the payment screen.
 */
public class Act_Course_Single_New extends AppCompatActivity implements Adapter_List_File_New.IFreeFileService, Adapter_List_File_New.OnclickListener {

    public RetrofitApiInterface retrofitApiInterface;
    public RecyclerView listView;
    public TextView tvTitle;
    public Adapter_List_File_New adapter;
    private View rlLoading, rlRetry;
    private String productUuid;
    /**
     * Collects every running request, so that onDestroy can cancel them together and no callback
     * runs after the screen is destroyed.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((Global) getApplication()).getGitHubComponent().inject_course(this);
        // Used both by load and by the payment screen.
        productUuid = getIntent().getStringExtra("product_uuid");
        tvTitle = findViewById(R.id.tv_title);
        listView = findViewById(R.id.rvList);
        rlLoading = findViewById(R.id.rlLoading);
        rlRetry = findViewById(R.id.rlRetry);
        listView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());
        load();
    }

    /** Loads the course and its files. */
    public void load() {
        // Hides retry and shows the spinner; every outcome hides the spinner again, and failed
        // brings retry back.
        rlRetry.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        requests.add(retrofitApiInterface.course_single(productUuid, 13)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    rlLoading.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        tvTitle.setText(response.body().getCourse().get_title());
                        // A new adapter is made on each successful load, so a retry replaces the
                        // rows; an active_price of 1 means the files are sold one by one.
                        adapter = new Adapter_List_File_New(this, response.body().getActive_price() == 1, true, this);
                        adapter.setListener(this);
                        adapter.setData(response.body().getList(), "course", response.body().getTrain(), response.body().getCourse());
                        listView.setAdapter(adapter);
                    } else if (response.code() == 401) {
                        signOut();
                    } else {
                        failed(R.string.error_server_Failure);
                    }
                }, e -> {
                    rlLoading.setVisibility(View.GONE);
                    failed(R.string.errorserver);
                }));
    }

    /**
     * Shows a toast plus the retry panel, from which tvRetry calls load again.
     */
    private void failed(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    /** The session is gone: sign out and start over. */
    private void signOut() {
        new ClsSharedPreference(this).logoutUser();
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to
        // screens of the signed-out session.
        startActivity(new Intent(this, Splash.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @Override
    public void reqFreeFile(String uuid, String token, int position, Adapter_List_File_New.ViewHolderPayedOrFree holderPayedOrFree,
                            Adapter_List_File_New.TYPE_FREE_FILE type_free_file, String playOnlineLink) {
        // The callbacks below clear the flags on this same object and then refresh its position.
        Obj_Data file = adapter.getData().get(position);
        // Only the flag of the chosen action is raised, so the row can show which one is pending;
        // any answer or error clears both.
        boolean download = type_free_file == Adapter_List_File_New.TYPE_FREE_FILE.DOWNLOAD;
        if (download)
            file.setLoadingDownload(true);
        else
            file.setLoadingOnline(true);
        adapter.notifyItemChanged(position);
        requests.add(retrofitApiInterface.free_file(uuid, 13)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    file.setLoadingDownload(false);
                    file.setLoadingOnline(false);
                    adapter.notifyItemChanged(position);
                    // Success for a download marks the row through adapter.setStatus with the
                    // token. It then opens the download list with id_file, so the list scrolls to
                    // this file.
                    if (response.code() == 200 && download) {
                        adapter.setStatus(position, token);
                        adapter.notifyDataSetChanged();
                        startActivity(new Intent(this, Act_ListDownload.class).putExtra("id_file", uuid));
                    } else if (response.code() == 200) {
                        // Success for any other type means online play, which the adapter starts
                        // from the token and position.
                        adapter.playOnlineType(token, position);
                    } else if (response.code() == 401) {
                        signOut();
                    } else {
                        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    file.setLoadingDownload(false);
                    file.setLoadingOnline(false);
                    adapter.notifyItemChanged(position);
                    Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void set_clicked_fav(int position, List<Obj_Data> item_file, ImageView item_download_img, AVLoadingIndicatorView item_download_pb) {
        // The row's own spinner shows while the request runs; the list is not refreshed, and the
        // heart image is set directly.
        item_download_pb.setVisibility(View.VISIBLE);
        requests.add(retrofitApiInterface.bookmark(item_file.get(position).getUuid(), 13)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    item_download_pb.setVisibility(View.INVISIBLE);
                    if (response.code() == 200) {
                        // The item keeps the server's answer, so a later rebind can show the same
                        // heart.
                        item_file.get(position).setBookmark(response.body().getIs_favorite());
                        item_download_img.setImageResource(response.body().getIs_favorite() == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
                    } else if (response.code() == 401) {
                        signOut();
                    }
                }, e -> {
                    item_download_pb.setVisibility(View.INVISIBLE);
                    Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                }));
    }

    /** The course is bought as a whole: the payment screen for it. */
    @Override
    public void Payment(boolean position) {
        // The payment screen gets the course's uuid with type_param "course".
        startActivity(new Intent(this, Dialog_Codeoff.class).putExtra("product_uuid", productUuid).putExtra("type_param", "course"));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super ensures no pending response reaches the views of this destroyed
        // screen.
        requests.dispose();
        super.onDestroy();
    }
}
