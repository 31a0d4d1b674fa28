/*
 * Shows product search results as a vertical list backed by Adapter_Search, keeping the server's
 * Obj_Search items unchanged. InitList starts a search through SearchPresenter, and the presenter
 * answers through the SearchView callbacks: ShowWait, RemoveWait, Response and the failures. A
 * scroll listener asks for more pages while the previous reply filled a whole page. current_paging
 * and mHaveMoreDataToLoad are shared by that listener and the callbacks, and they pick first-page
 * or later-page handling. onCreateView must come before InitList, and a 401 leads to SetLogOut,
 * which logs out and returns to the splash screen.
 */
package garvidor.companyapp.training.Base_Partion.Search.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.SearchPresenter;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.SearchView;
import garvidor.companyapp.training.Base_Partion.Search.adapter.Adapter_Search;
import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_Product extends Fragment implements SearchView, UnauthorizedView {
    public RelativeLayout retryLayout, noWifiLayout, loadingLayout, mainLayout;
    public RecyclerView recyclerView;
    public RetrofitApiInterface retrofitApiInterface;
    public TextView noItemText;
    public ProgressView loadingProgress;
    private LinearLayoutManager mLayoutManager;
    private Adapter_Search adapter_search;
    private FragmentActivity contInst;
    private View view;
    private ClsSharedPreference sharedPreference;
    private SearchPresenter searchPresenter;
    /**
     * Every Obj_Search received since the last InitList. Response appends to it, and
     * Adapter_Search is handed this same list.
     */
    private  List<Obj_Search> listinfo;
    /**
     * 1 makes the next reply replace the list behind the full-screen loader; each load-more call
     * raises it.
     */
    private int current_paging = 1;
    private String p_uuid = "";
    private String txt_search = "";
    /**
     * Set by Response when a reply filled a whole page. It gates load-more requests and decides
     * whether Response attaches the adapter or only refreshes it.
     */
    private boolean mHaveMoreDataToLoad = false;

    public Frg_Product() {

    }

    /**
     * param1 is not stored; the fragment gets an empty arguments Bundle.
     */
    public static Frg_Product newInstance(String param1) {
        Bundle args = new Bundle();

        Frg_Product fragment = new Frg_Product();
        fragment.setArguments(args);
        return fragment;
    }

    private void _bindViews(View rootView) {
        noWifiLayout = rootView.findViewById(R.id.rlNoWifi);
        loadingLayout = rootView.findViewById(R.id.rlLoading);
        noItemText = rootView.findViewById(R.id.tvNoitem);
        rootView.findViewById(R.id.tvAll_tryconnection).setOnClickListener(vv -> tvAll_tryconnection(vv));
        retryLayout = rootView.findViewById(R.id.rlRetry);
        rootView.findViewById(R.id.tvRetry).setOnClickListener(vv -> tvAll_tryconnection(vv));
        loadingProgress = rootView.findViewById(R.id.pv_loadingbt);
        mainLayout = rootView.findViewById(R.id.rlMain);
        recyclerView = rootView.findViewById(R.id.rvList);
    }

    /**
     * Starts a fresh search for txt_search from page 1. It relies on createAdapter and the
     * presenter from onCreateView; otherwise the exception is caught and printed.
     */
    public void InitList(String txt_search) {

        this.txt_search = txt_search;
        try {
            if (Global.NetworkConnection()) {
                // Old rows are removed from the screen before the new query's reply arrives.
                if (!listinfo.isEmpty()) {
                    listinfo.clear();
                    adapter_search.notifyDataSetChanged();
                }
                // After this reset, ShowWait uses the full loader and Response treats the reply as
                // a new list.
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                // 4 selects product results here, where Frg_Fasl passes 2, and the trailing 0 is
                // passed unchanged.
                searchPresenter.GetSearchList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), txt_search, 4, current_paging, 0);
                // The listener of an earlier search is dropped, so one scroll asks for one page.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // Raised on every load-more call, whether or not a request follows, so
                        // later replies count as later pages. The request uses the listener's page
                        // number.
                        current_paging = current_paging + 1;
                        if (mHaveMoreDataToLoad) {
                            searchPresenter.GetSearchList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), txt_search, 4, current_page, 0);
                        }
                    }
                });
            } else {
                // No request when offline; the no-wifi layout's button retries with the same
                // query.
                noWifiLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shared by the no-wifi and retry buttons; it repeats the last query.
     */
    public void tvAll_tryconnection(View view) {
        InitList(txt_search);
    }

    @SuppressLint("WrongConstant")
    public void createAdapter() {
        listinfo = new ArrayList<>();
        adapter_search = new Adapter_Search(contInst,false, "product", 1);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Keeps nested scrolling on, so the list takes part in a scrolling parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.layout_recycler, container, false);
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_frg_product(Frg_Product.this);
        _bindViews(view);


        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(getActivity());
        searchPresenter = new SearchPresenter(retrofitApiInterface, this, getActivity(), this);

        createAdapter();

        return view;
    }

    @Override
    public void ShowWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // A first page hides the list behind the full loader. A later page keeps the rows shown
        // and adds only the small progress view.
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
    public void OnFailure(String t) {
        // Either failure keeps the rows already loaded and shows the retry layout, which reruns
        // the query from page 1.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnServerFailur(Ser_Search body) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        // SetLogOut, which sent the logout request, has already signed out and opened the splash.
        if (contInst.isFinishing())
            return;
        // Otherwise, whether the server logout succeeds or fails, the local session is cleared and
        // the splash opens the same way.
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure_logout(String t) {
        // Same steps as Responce_logout, so a failed server logout still signs the user out on the
        // device.
        if (contInst.isFinishing())
            return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        if (contInst.isFinishing())
            return;
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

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
    public void SetLogOut() {
        try {
            // The request goes out before logoutUser, while the uuid and token are still stored.
            // Any exception in these steps is printed instead of reaching the caller.
            searchPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
            sharedPreference.logoutUser();
            Intent intent = new Intent(getActivity(), Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void Response(Ser_Search body) {
        try {


            // Only a first-page reply clears the list; later pages add to it.
            if (current_paging == 1) {
                if (!listinfo.isEmpty())
                    listinfo.clear();
            }

            // Items go in exactly as the server sent them, and the adapter is given the whole
            // accumulated list.
            listinfo.addAll(body.getData());
            adapter_search.setData(listinfo);
            noItemText.setText("محصولی یافت نشد");
            if (listinfo.size() == 0) {
                noItemText.setVisibility(View.VISIBLE);
            } else {
                noItemText.setVisibility(View.GONE);
            }
            // A reply after a short page, including the first one of each search, attaches the
            // adapter. Otherwise the attached adapter is only notified.
            if (!mHaveMoreDataToLoad) {
                recyclerView.setAdapter(adapter_search);
            } else {
                adapter_search.notifyDataSetChanged();
            }
            // A full page allows another load. For example, 10 items with perPage 10 keeps paging
            // on, and 4 items with perPage 10 turns it off.
            if (body.getData().size() == body.getMeta().getPerPage())
                mHaveMoreDataToLoad = true;
            else mHaveMoreDataToLoad = false;

        } catch (Exception e) {
            // A reply missing its data list or meta is caught here, leaving the list as it stood.
            e.printStackTrace();
        }

    }
}
