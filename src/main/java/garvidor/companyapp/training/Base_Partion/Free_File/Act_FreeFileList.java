/*
 * Screen that lists free files page by page under a horizontal strip of categories that acts as a
 * filter. initi_list resets paging and asks FreeFilePresenter for page one. The presenter brackets
 * each request with showWait and removeWait, hands results to Response and failures to onFailure
 * or onServerFailure, and passes an HTTP 401 to SetLogOut. Response appends the page to listinfo,
 * rebuilds the category strip with the active filter marked, and sets mHaveMoreDataToLoad when the
 * page came back full, which lets the endless-scroll listener fetch the next page. Tapping a
 * category changes category_uuid_free_files and reloads from page one.
 */
package garvidor.companyapp.training.Base_Partion.Free_File;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Category_Free_Files;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Free_Files;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_FreeFileList extends AppCompatActivity implements FreeFileView, UnauthorizedView{
    public RelativeLayout mainLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout retryLayout;
    public RelativeLayout noWifiLayout;
    public ProgressView loadingProgress;
    public RecyclerView listView;
    public TextView noItemText;
    public TextView titleText;
    private Adapter_Free_Files adapter;
    private List<Obj_File_Free> listinfo;
    private Context continst;
    private FreeFilePresenter selectedFilePresenter;
    private Dialog_Custom Dialog_CustomeInst;
    public RetrofitApiInterface retrofitApiInterface;
    private LinearLayoutManager mLayoutManager;
    /**
     * Number of the page last requested; 1 marks a fresh load, and showWait uses that to choose
     * the full-screen loader over the small progress view.
     */
    private int current_paging = 1;
    private ClsSharedPreference sharedPreference;
    public RecyclerView categoryRecyclerView;
    private List<Obj_Category> list_category_free_files;
    private Adapter_Category_Free_Files adapter_category_free_files;
    /**
     * Uuid of the chosen category, sent with every Get_List call; onCategorySelected resets it to
     * an empty string when the selected category is tapped again.
     */
    private String category_uuid_free_files="";
    /**
     * True when the last page came back full. initi_list clears it, onLoadMore checks it before
     * asking for more, and Response reads it before updating it to choose between attaching the
     * adapter and notifying it.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;

    // Entry points used by FreeFileClickListener
    public static void invokeBack(Act_FreeFileList activity, View view) {
        activity.onBackClicked(view);
    }

    public static void invokeRetryConnection(Act_FreeFileList activity, View view) {
        activity.onRetryClicked(view);
    }

    public static void invokeRetryConnectionFromEmpty(Act_FreeFileList activity, View view) {
        activity.onRetryFromEmptyClicked(view);
    }

    //region Override Methods
    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated by this activity pass through
        // ViewPump's inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_files);
        continst = this;
        // Views are bound first because the title, adapters and layout managers set below all use
        // them.
        _bindViews();
        sharedPreference=new ClsSharedPreference(continst);
        titleText.setText(R.string.free_video);
        ((Global) getApplication()).getGitHubComponent().inject_free_file(this);

        // presenter
        selectedFilePresenter = new FreeFilePresenter(retrofitApiInterface, this, this);
        create_adapter();
        // create_adapter must run first: it creates mLayoutManager, which the endless-scroll
        // listener in initi_list is built on.
        initi_list();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // The retry layout holds the retry buttons, which call initi_list and restart from page
        // one.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void Responce_logout(Ser_Status_Change bodyMain) {
        // SetLogOut, which sent the logout request, has already signed out and opened Splash.
        if (isFinishing())
            return;
        // Otherwise, whatever the outcome of the logout request, the session is cleared and
        // Splash restarts.
        sharedPreference.logoutUser();
        Intent subIntent = new Intent(continst, Splash.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back from Splash cannot
        // return to this signed-out screen.
        subIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(subIntent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        // Same flow as Responce_logout, for a logout request that failed to get an answer.
        if (isFinishing())
            return;
        sharedPreference.logoutUser();
        Intent subIntent = new Intent(continst, Splash.class);
        subIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(subIntent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Trainings_Free bodyMain) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change bodyMain) {
        // Same flow again, for a logout request the server answered with a status other than 201
        // or 401.
        if (isFinishing())
            return;
        sharedPreference.logoutUser();
        Intent subIntent = new Intent(continst, Splash.class);
        subIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(subIntent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {

        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);

        // Page one hides the content behind the full-screen loader; later pages keep the list
        // visible and show only the small progress view.
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        // Called on every outcome of a request, so all loaders go away and the content layout
        // shows even when an error callback follows.
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Response(Ser_Trainings_Free bodyMain) {
        // Pages accumulate in listinfo; initi_list swaps in a new list before page one, so a new
        // filter or a retry starts empty.
        listinfo.addAll(bodyMain.getData());
        adapter.setData(listinfo);
        if (listinfo.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
        } else {
            noItemText.setVisibility(View.GONE);
        }
        // mHaveMoreDataToLoad still holds the previous page's verdict here. On page one it is
        // false, so the adapter is attached afresh; on later pages the rows are only refreshed.
        if (!mHaveMoreDataToLoad) {
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Each response carries the full category list, which replaces the old one; marking the
        // entry whose uuid matches the active filter keeps the chosen category highlighted after
        // every reload.
        list_category_free_files= bodyMain.getCategory();

        for(int i=0;i<list_category_free_files.size();i++){
            if(list_category_free_files.get(i).getUuid().equals(category_uuid_free_files)){
                list_category_free_files.get(i).setSelected(true);
            }
        }

        adapter_category_free_files.setData(list_category_free_files);
        // Set on every response because the adapter is given a new list each time; taps reach
        // onCategorySelected with a list and the tapped position.
        adapter_category_free_files.setListener(this::onCategorySelected);
        categoryRecyclerView.setAdapter(adapter_category_free_files);


        // Example: with perPage 10, a page of 10 rows sets the flag and the next scroll asks for
        // another page, while a page of 7 clears it and paging stops.
        if (bodyMain.getData().size() == bodyMain.getMeta().getPerPage()) {
            mHaveMoreDataToLoad = true;
        } else {
            mHaveMoreDataToLoad = false;
        }
    }

    @Override
    public void SetLogOut() {
        // The logout request is sent but not awaited: the session is cleared and Splash started at
        // once, and finish() makes the logout callbacks return early through their isFinishing
        // check.
        selectedFilePresenter.Logout(sharedPreference.get_uuid(),
                sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }
    //endregion

    //region User Define Methods
    private void _bindViews() {
        noWifiLayout = (RelativeLayout) findViewById(R.id.rlNoWifi);
        mainLayout = (RelativeLayout) findViewById(R.id.rlMain);
        listView = (RecyclerView) findViewById(R.id.rvList);
        loadingLayout = (RelativeLayout) findViewById(R.id.rlLoading);
        loadingProgress = (ProgressView) findViewById(R.id.pv_loadingbt);
        noItemText = (TextView) findViewById(R.id.tvNoitem);
        retryLayout = (RelativeLayout) findViewById(R.id.rlRetry);
        titleText = (TextView) findViewById(R.id.tv_title);
        categoryRecyclerView = (RecyclerView) findViewById(R.id.rv_category_free_files);

        // Index 0 goes back, and 1 and 2 retry; both retries end in initi_list.
        findViewById(R.id.iv_back).setOnClickListener(new FreeFileClickListener(this, 0));
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(new FreeFileClickListener(this, 1));
        findViewById(R.id.tvRetry).setOnClickListener(new FreeFileClickListener(this, 2));
    }

    private void create_adapter() {
        adapter = new Adapter_Free_Files(continst, 1);
        listinfo = new ArrayList<>();
        // A one-span vertical grid, so the files show as a single column; it is kept in a field
        // because the endless-scroll listener needs it.
        mLayoutManager = new Global.RtlGridLayoutManager(continst, 1, GridLayoutManager.VERTICAL, false);
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(true);
        listView.setLayoutManager(mLayoutManager);

        list_category_free_files = new ArrayList<>();
        adapter_category_free_files = new Adapter_Category_Free_Files(continst, false);
        // One span in horizontal orientation gives the categories a single scrolling row.
        Global.RtlGridLayoutManager gridLayoutManager_category = new Global.RtlGridLayoutManager
                (continst, 1, GridLayoutManager.HORIZONTAL, false);
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setNestedScrollingEnabled(false);
        categoryRecyclerView.setLayoutManager(gridLayoutManager_category);
    }

    private void initi_list() {
        // Without a connection only the no-network layout is shown; no request goes out and paging
        // state is left as it was.
        if (Global.NetworkConnection()) {
            // Paging restarts at one and the flag is cleared, so Response attaches the adapter
            // afresh for this load.
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            listinfo = new ArrayList<>();
            selectedFilePresenter.Get_List(1, category_uuid_free_files, 0);
            // onLoadMore asks for the next page only while the previous page was full. The
            // listener of an earlier load is dropped, so one scroll asks for one page.
            listView.clearOnScrollListeners();
            listView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    current_paging++;
                    if (mHaveMoreDataToLoad) {
                        selectedFilePresenter.Get_List(current_paging, category_uuid_free_files, 0);
                    }
                }
            });
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Taps toggle a single selection. Tapping an unselected category clears every mark, selects it
     * and filters by its uuid; tapping the selected one unmarks it and clears the filter. Example:
     * with A selected, tapping B leaves only B marked, and tapping B again leaves none. Either way
     * the list reloads from page one.
     */
    private void onCategorySelected(List<Obj_Category> items, int position) {
        if(!items.get(position).isSelected()) {
            for(int i=0;i<items.size();i++){
                 items.get(i).setSelected(false);
            }
            category_uuid_free_files = items.get(position).getUuid();
            items.get(position).setSelected(true);
        }else{
            category_uuid_free_files="";
            items.get(position).setSelected(false);
        }
        adapter_category_free_files.setData(items);
        adapter_category_free_files.notifyDataSetChanged();
        initi_list();
    }

    private void onBackClicked(View view) {
        Back();
    }

    private void onRetryClicked(View view) {
        tvAll_tryconnection();
    }

    private void onRetryFromEmptyClicked(View view) {
        tvAll_tryconnection();
    }
    //endregion

    public void Back() {
        finish();
    }

    public void tvAll_tryconnection() {
        initi_list();
    }

    public void showdialog_stop() {
        // The first listener dismisses the dialog and, only while PlayerService is running, sends
        // it an intent with the stop action; the second only dismisses.
        Dialog_CustomeInst = new Dialog_Custom(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                if(isMyServiceRunning(PlayerService.class)) {
                    Intent intent_stop=new Intent(Act_FreeFileList.this,PlayerService.class);
                    intent_stop.setAction("garvidor.company.training.component.action.stopservicep");
                    startService(intent_stop);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("برای پخش ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names against every running service the system reports,
        // with no cap on the count.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
