/*
 * Base screen for paged lists of the user's items. onCreate binds the activity_list views and the
 * back and retry buttons. A subclass then calls start with its title and adapter, and implements
 * request(page), answering with showPage or showFailure. Rows build up in listinfo across pages.
 * showWait and removeWait switch the loading overlay. The logout callbacks of UnauthorizedView are
 * empty; only SetLogOut acts.
 */
package garvidor.companyapp.training.Component;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * A screen that lists the user's items page after page (favourites, reminders): the next page is
 * asked for at the end of the list while the last one was full. An ended session signs out and
 * starts over.
 */
public abstract class PagedListActivity<T> extends AppCompatActivity implements UnauthorizedView {

    public RetrofitApiInterface retrofitApiInterface;
    public RecyclerView listView;
    public TextView noItemText;
    /**
     * showPage only appends here and notifies the list's adapter, so the adapter passed to start
     * must display this same list.
     */
    protected final List<T> listinfo = new ArrayList<>();
    protected ClsSharedPreference sharedPreference;
    private View loadingLayout, retryLayout;
    /**
     * False until the first page arrives. A page shorter than the page size ends paging: with 10
     * per page, a page of 7 rows sets it to false.
     */
    private boolean haveMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        sharedPreference = new ClsSharedPreference(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Both retry buttons reload from page 1, which clears the rows already shown.
        findViewById(R.id.tvRetry).setOnClickListener(v -> load(1));
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load(1));
        listView = findViewById(R.id.rvList);
        noItemText = findViewById(R.id.tvNoitem);
        loadingLayout = findViewById(R.id.rlLoading);
        retryLayout = findViewById(R.id.rlRetry);
    }

    /** Shows the list under its title and loads page 1. */
    protected void start(String title, RecyclerView.Adapter<?> adapter) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (haveMore)
                    load(current_page);
            }
        });
        // Page 1 is requested here; the scroll listener's first onLoadMore asks for page 2.
        load(1);
    }

    private void load(int page) {
        // Clearing on page 1 keeps a reload from showing the same rows twice.
        if (page == 1)
            listinfo.clear();
        request(page);
    }

    /** Asks the server for one page. */
    protected abstract void request(int page);

    protected void showPage(List<T> data, Obj_Meta meta) {
        listinfo.addAll(data);
        listView.getAdapter().notifyDataSetChanged();
        // The empty text depends on all rows gathered so far, not only on this page.
        noItemText.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        haveMore = data.size() == meta.getPerPage();
    }

    /**
     * message is a string resource id.
     */
    protected void showFailure(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    public void showWait() {
        retryLayout.setVisibility(View.GONE);
        // The full loading overlay appears only while the list is empty; while later pages load,
        // the rows already shown stay visible.
        loadingLayout.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
    }

    @Override
    public void onFailure_logout(String message) {
    }

    /** The session is gone: sign out and start over. */
    @Override
    public void SetLogOut() {
        // The session is cleared first. Clearing the task then removes every screen of the old
        // session from the back stack before Splash starts.
        sharedPreference.logoutUser();
        startActivity(new Intent(this, Splash.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
