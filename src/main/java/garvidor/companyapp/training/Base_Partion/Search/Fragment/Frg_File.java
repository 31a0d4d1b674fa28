/*
 * Runs a file search from InitList and shows its paged results. InitList resets the list and the
 * paging state, asks SearchPresenter for page 1 and installs a fresh endless-scroll listener that
 * requests later pages. The presenter reports through ShowWait, RemoveWait, Response and the
 * failure callbacks. These switch among the loading, retry, no-wifi and main layouts and grow
 * listinfo page by page. current_paging and mHaveMoreDataToLoad are shared by the listener,
 * ShowWait and Response, so the order of these calls decides which layout shows. SetLogOut comes
 * from UnauthorizedView.
 */
package garvidor.companyapp.training.Base_Partion.Search.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.SearchPresenter;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.SearchView;
import garvidor.companyapp.training.Base_Partion.Search.adapter.Adapter_Search_File;
import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * File search results (search type 3) shown with Adapter_Search_File, with the paging and loading
 * rules of Frg_Fasl and Frg_Product.
 */
public class Frg_File extends Fragment implements SearchView, UnauthorizedView {
    public RelativeLayout retryLayout, noWifiLayout, loadingLayout, mainLayout;
    public RecyclerView recyclerView;
    public RetrofitApiInterface retrofitApiInterface;
    public TextView noItemText;
    public ProgressView loadingProgress;
    private LinearLayoutManager mLayoutManager;
    private Adapter_Search_File adapter_file;
    private ClsSharedPreference sharedPreference;
    private SearchPresenter searchPresenter;
    /**
     * Owned here and handed to the adapter on every setData, so clearing it empties the adapter's
     * data as well.
     */
    private final List<Obj_Search> listinfo = new ArrayList<>();
    /**
     * Reset to 1 by InitList. ShowWait and Response treat page 1 as a new search and any higher
     * value as a follow-up page.
     */
    private int current_paging = 1;
    /**
     * False after a reset and after a short page. Response also reads it to choose between
     * attaching the adapter anew and notifying it.
     */
    private boolean mHaveMoreDataToLoad = false;
    /**
     * Kept so both retry buttons repeat the last query.
     */
    private String txt_search = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler, container, false);
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_frg_file(this);
        noWifiLayout = view.findViewById(R.id.rlNoWifi);
        loadingLayout = view.findViewById(R.id.rlLoading);
        noItemText = view.findViewById(R.id.tvNoitem);
        retryLayout = view.findViewById(R.id.rlRetry);
        loadingProgress = view.findViewById(R.id.pv_loadingbt);
        mainLayout = view.findViewById(R.id.rlMain);
        recyclerView = view.findViewById(R.id.rvList);
        // Retrying goes through InitList, so it always restarts from page 1 instead of repeating a
        // failed later page.
        view.findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> InitList(txt_search));
        view.findViewById(R.id.tvRetry).setOnClickListener(v -> InitList(txt_search));
        sharedPreference = new ClsSharedPreference(getActivity());
        // The fragment is passed twice, once as the SearchView for results and once as the
        // UnauthorizedView for SetLogOut.
        searchPresenter = new SearchPresenter(retrofitApiInterface, this, getActivity(), this);
        adapter_file = new Adapter_Search_File(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        return view;
    }

    public void InitList(String txt_search) {
        // Stored before the network check, so retry after an offline attempt uses this new text.
        this.txt_search = txt_search;
        // Offline, the old list and paging state stay untouched, and only the no-wifi view
        // replaces the main layout.
        if (!Global.NetworkConnection()) {
            noWifiLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            return;
        }
        // Cleared and redrawn before the request, so old results vanish while page 1 loads.
        listinfo.clear();
        adapter_file.setData(listinfo, null);
        adapter_file.notifyDataSetChanged();
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        // The numbers 3, page and 0 are passed as arguments; page 1 starts each new search.
        searchPresenter.GetSearchList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), txt_search, 3, current_paging, 0);
        // Removing earlier listeners stops repeated searches from stacking listeners that would
        // each request pages.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Incremented on every load-more call, even when nothing is requested, so later
                // ShowWait calls take the follow-up branch. The page sent is the listener's own
                // current_page.
                current_paging = current_paging + 1;
                // A short last page sets this false, so scrolling to the end no longer sends
                // requests.
                if (mHaveMoreDataToLoad)
                    searchPresenter.GetSearchList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), txt_search, 3, current_page, 0);
            }
        });
    }

    @Override
    public void ShowWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // On page 1 the whole list hides behind the full loading layout. Later pages keep the list
        // visible and show only the small progress view.
        mainLayout.setVisibility(current_paging == 1 ? View.GONE : View.VISIBLE);
        loadingLayout.setVisibility(current_paging == 1 ? View.VISIBLE : View.GONE);
        loadingProgress.setVisibility(current_paging == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void RemoveWait() {
        mainLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Search body) {
        // Also covers a page-1 reply arriving without InitList having cleared the list just
        // before.
        if (current_paging == 1)
            listinfo.clear();
        listinfo.addAll(body.getData());
        adapter_file.setData(listinfo, null);
        noItemText.setText("فایلی یافت نشد");
        noItemText.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        // On a first page the adapter is attached afresh; when more data was expected, the new
        // rows are only notified.
        if (!mHaveMoreDataToLoad)
            recyclerView.setAdapter(adapter_file);
        else
            adapter_file.notifyDataSetChanged();
        // A full page means more may follow. With perPage 10, 10 items keep loading enabled; 7
        // items stop it.
        mHaveMoreDataToLoad = body.getData().size() == body.getMeta().getPerPage();
    }

    @Override
    public void OnFailure(String t) {
        Toast.makeText(getActivity(), R.string.errorserver, Toast.LENGTH_SHORT).show();
        // Shows the retry layout; its buttons call InitList with the stored text.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnServerFailur(Ser_Search body) {
        Toast.makeText(getActivity(), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The logout callbacks are left empty, so this fragment ignores the result of the logout
     * request SetLogOut sends.
     */
    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
    }

    @Override
    public void onFailure_logout(String t) {
    }

    /** The session is gone: sign out here and on the server, and start over. */
    @Override
    public void SetLogOut() {
        // The request reads uuid and api_token before logoutUser runs, so it still sends the
        // session values.
        searchPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        // NEW_TASK with CLEAR_TASK replaces the whole task, so Back cannot return to screens from
        // the ended session.
        startActivity(new Intent(getActivity(), Splash.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        // Also finishes the host activity, which may still be running when the new task starts.
        getActivity().finish();
    }
}
