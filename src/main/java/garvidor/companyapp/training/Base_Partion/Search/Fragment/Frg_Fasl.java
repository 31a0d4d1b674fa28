/*
 * Shows search results of one kind as a vertical list, converting each search item into an
 * Obj_Data for Adapter_Courses. InitList starts a search through SearchPresenter, which answers
 * through the SearchView callbacks ShowWait, RemoveWait, Response and the failure methods. A
 * scroll listener asks for later pages while the last reply filled a whole page. current_paging
 * and mHaveMoreDataToLoad are shared by that listener and the callbacks, and they decide between
 * first-page and later-page handling. onCreateView must run before InitList, and a 401 reaches
 * SetLogOut, which sends a logout request and returns to the splash screen.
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

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.SearchPresenter;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.SearchView;
import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Base_Partion.Search.model.Ser_Search;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Courses;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_Fasl extends Fragment implements SearchView, UnauthorizedView {
    /**
     * Bundle key under which newInstance stores its argument.
     */
    private static final String ARG_PARAM1 = "param1";
    public RelativeLayout retryLayout, noWifiLayout, loadingLayout, mainLayout;
    public RecyclerView recyclerView;
    public RetrofitApiInterface retrofitApiInterface;
    public TextView noItemText;
    public ProgressView loadingProgress;
    private LinearLayoutManager mLayoutManager;
    private Adapter_Courses adapter_train;
    private FragmentActivity contInst;
    private View view;
    private ClsSharedPreference sharedPreference;
    private SearchPresenter searchPresenter;
    private List<Obj_Data> listinfo;
    /**
     * 1 means the next reply starts a fresh list and uses the full-screen loader; the scroll
     * listener raises it each time it fires.
     */
    private int current_paging = 1;
    private String p_uuid = "";
    private String txt_search = "";
    /**
     * True only when the last reply filled a whole page. It lets the scroll listener request more,
     * and it tells Response to refresh the attached adapter instead of attaching it again.
     */
    private boolean mHaveMoreDataToLoad = false;

    public Frg_Fasl() {

    }

    public static Frg_Fasl newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        Frg_Fasl fragment = new Frg_Fasl();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both the no-wifi button and the retry button rerun the last search through
     * tvAll_tryconnection.
     */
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
     * Starts a new search for txt_search from page 1. It needs onCreateView to have run, because
     * listinfo, the adapter, the layout manager and the presenter are made there; otherwise the
     * exception is only printed by the catch below.
     */
    public  void InitList(String txt_search){

        this.txt_search = txt_search;
        try {
            if (Global.NetworkConnection()) {
                // Clearing and notifying removes the old query's rows from the screen before the
                // new reply arrives.
                if (!listinfo.isEmpty()) {
                    listinfo.clear();
                    adapter_train.notifyDataSetChanged();
                }
                // With these reset, ShowWait shows the full-screen loader and Response replaces
                // the list and attaches the adapter again.
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                // The 2 selects this fragment's result kind and the trailing 0 is passed
                // unchanged; Frg_Product makes the same call with 4.
                searchPresenter.GetSearchList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), txt_search, 2, current_paging,0);
                // The listener of an earlier search is dropped, so one scroll asks for one page.
                recyclerView.clearOnScrollListeners();
                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // current_paging goes up on every load-more call, even when no request
                        // follows, so once it passes 1 ShowWait and Response treat the reply as a
                        // later page. The request itself uses the listener's own page number.
                        current_paging = current_paging + 1;
                        if (mHaveMoreDataToLoad) {
                            searchPresenter.GetSearchList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), txt_search, 2, current_page,0);
                        }
                    }
                });
            } else {
                // Offline: no request is made and the no-wifi layout replaces the list; its button
                // calls InitList again with the same text.
                noWifiLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Click handler for both retry views; it reuses the text from the last InitList call.
     */
    public void tvAll_tryconnection(View view) {
        InitList(txt_search);
    }

    @SuppressLint("WrongConstant")
    private void create_adapter() {
        // The list and adapter start empty. Response attaches the adapter to the RecyclerView
        // later, so the view has no adapter until the first reply.
        adapter_train = new Adapter_Courses(contInst);
        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.layout_recycler, container, false);
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_frg_fasl(Frg_Fasl.this);
        _bindViews(view);


        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(getActivity());
        // The fragment serves the presenter as both its SearchView and its UnauthorizedView.
        searchPresenter = new SearchPresenter(retrofitApiInterface, this, getActivity(), this);

        create_adapter();

        return view;
    }

    @Override
    public void ShowWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // On the first page the whole list is hidden behind the full loader. For a later page the
        // rows stay visible and only the small progress view shows.
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);

        }

        else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Copies title, both prices, image path, uuid and next level from each search item into a new
     * Obj_Data, keeping the order; an empty input gives an empty list.
     */
    private List<Obj_Data> convertData(List<Obj_Search> list) {
        List<Obj_Data> arrayList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Obj_Data obj_data=new Obj_Data();
            Obj_Search obj_search=list.get(i);
            obj_data.setTitle(obj_search.getTitle());
            obj_data.setDiscount_price(obj_search.getDiscount_price());
            obj_data.setPrice(obj_search.getPrice());
            obj_data.setImagePath(obj_search.getImage());
            obj_data.setUuid(obj_search.getUuid());
            obj_data.setNext_level(obj_search.getNext_level());
            arrayList.add(obj_data);
        }
        return arrayList;
    }
    @Override
    public void OnFailure(String t) {
        // Both failure callbacks keep the current rows and show the retry layout, whose button
        // restarts the search from page 1.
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
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(contInst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            contInst.startActivity(intent);
            Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure_logout(String t) {
        // Like Responce_logout, both logout failure callbacks clear the session and open the
        // splash, so the user is signed out locally even when the server call fails.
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
        // The logout request is sent before the local session is cleared, so it still carries the
        // current uuid and token. The activity finishes without waiting for the reply.
        searchPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(getActivity(), Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        getActivity().finish();
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void Response(Ser_Search body) {
       try {


           // A first-page reply replaces the list; later pages are appended to it.
           if (current_paging == 1) {
               if (!listinfo.isEmpty())
                   listinfo.clear();
           }

           // convertData maps the reply for Adapter_Courses. setData is then given the whole
           // accumulated list, with 0 as its second argument.
           listinfo.addAll(convertData(body.getData()));
           adapter_train.setData(listinfo, 0);
           noItemText.setText("فصلی یافت نشد");
           if (listinfo.size() == 0) {
               noItemText.setVisibility(View.VISIBLE);
           } else {
               noItemText.setVisibility(View.GONE);
           }
           // The adapter is attached when the previous reply was not a full page, which covers the
           // first reply of every search. Otherwise the adapter already attached is just told its
           // data changed.
           if (!mHaveMoreDataToLoad) {
               recyclerView.setAdapter(adapter_train);
           } else {
               adapter_train.notifyDataSetChanged();
           }
           // A full page means more may follow. With perPage 10, a reply of 10 items allows
           // another load, and a reply of 7 ends paging.
           if (body.getData().size() == body.getMeta().getPerPage())
               mHaveMoreDataToLoad = true;
           else mHaveMoreDataToLoad = false;
       }
       catch (Exception e)
       {
           // A body without its data list or meta ends up here. The exception is printed, and the
           // list keeps whatever was added before it.
           e.printStackTrace();
       }
    }
}
