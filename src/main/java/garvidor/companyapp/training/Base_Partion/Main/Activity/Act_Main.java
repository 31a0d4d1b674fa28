/*
 * Drives the app's home screen. onCreate builds the view binding, gets retrofitApiInterface
 * injected, makes a MainPresenter, wires the button grid and drawer, then loadSections fires one
 * presenter request per section. The presenter answers through MainView callbacks named
 * Responce_x, onServerFailure_x and onFailure_x: a success fills that section's list or pager and
 * shows or hides it by its content, a section's server failure hides it, and every onFailure_x
 * reveals the shared retry panel, whose button reruns loadSections. The user header is drawn first
 * from ClsSharedPreference and then refined by the first-page answer. blockUser, blockDevice and
 * SetLogOut all lead to endSession, which the signedOutByServer flag limits to one sign-out until
 * onRestart clears it.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import java.util.ArrayList;
import java.util.List;

import CustomView.BtnView;
import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.FavProduct.Act_Favorite;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Btn;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_All_Train;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Blog_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Btn_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Category_Free_Files;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Channel_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Free_Files;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Introducing_Metror_Partner;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Shop;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Story;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_Reminder;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter_round;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;
import ir.welnevo.dictionarymodule.ui.view.activity.Act_Dictionary;
import ir.welnevo.dictionarymodule.ui.view.fragment.DashBoardEditorListener;
import ir.welnevo.dictionarymodule.ui.view.fragment.DashBoardTouchListener;

/**
 * The home screen. Every section is loaded from the server on start and again from the retry
 * button; each answer fills its list and shows its section, an empty one stays hidden.
 */
public class Act_Main extends AppCompatActivity implements MainView, UnauthorizedView, Adapter_Story.OnStoryClickListener {

    /**
     * Nothing in this class assigns it; the inject_main call in onCreate must fill it before the
     * presenter is built from it.
     */
    public RetrofitApiInterface retrofitApiInterface;

    RelativeLayout layout_main, rl_reyChat, rl_train, rl_blog, rl_best_offers, rl_category, rl_teachers, rl_shop, rl_new_verion;
    NestedScrollView sv_Main;
    LinearLayout ll_base, ll_blog, llChannelFroume, ll_shop, ll_teachers, ll_category, ll_special_offer, ll_training, ll_story, ll_free_files, ll_introducing_metror_partner;
    ViewPager viewPager_Slider, viewpagerOffer;
    CircleIndicator indicator;
    View h_line_stories, rlRetrySplash, tvRetrySplash;
    RecyclerView rv_train, rv_story, rv_Ads, rv_category, rv_category_free_files, rv_navigation_drawer, rv_teachers, rv_shop, rv_tags, rv_Blog, rvBtn, rvFreeFile, rv_introducing_metror_partner;
    ImageView iv_banner_top, iv_banner_footer, iv_user;
    FrameLayout fl_slider;
    AdvanceDrawerLayout drawer;
    TextView tv_name_user, tv_introducing_metror_partner, tvProfile;
    BtnView bvBackups, bvLearningApp, bvMyDonwload, bvMyTrain, bvaUsageTrainingOfCourses, bvContactUs;
    CustomTextView tvCountMessageToolbar;
    EditText edtSearch;

    private ClsSharedPreference sharedPreference;
    private MainPresenter mainPresenter;
    /**
     * Kept so onDestroy can unbind it after the presenter is released.
     */
    private Act_Main_ViewBinding binding;
    /**
     * Replaced on every stories answer; onStoryClick redraws a tapped item through it, so it
     * refers to whatever the row currently shows.
     */
    private Adapter_Story adapterStory;
    /**
     * Built on the first free-files answer and reused on later ones, including reloads made by a
     * category chip.
     */
    private Adapter_Free_Files adapterFreeFiles;
    /**
     * Built once, from the categories of the first free-files answer; later answers do not replace
     * its list or the chips' selection.
     */
    private Adapter_Category_Free_Files adapterCategoryFreeFiles;
    /**
     * Filled from the first-page answer and opened by new_version.
     */
    private String linkNewVersion = "";
    /**
     * Set by endSession so repeated block reports sign out once; cleared in onRestart.
     */
    private boolean signedOutByServer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the binding is built, since the binding works on this
        // activity's views.
        setContentView(R.layout.activity_main);
        binding = new Act_Main_ViewBinding(this);
        ((Global) getApplication()).getGitHubComponent().inject_main(this);
        sharedPreference = new ClsSharedPreference(this);
        // The activity serves as both the MainView and the UnauthorizedView the presenter reports
        // to.
        mainPresenter = new MainPresenter(retrofitApiInterface, this, this);

        // Both listeners get the activity and the number 1; the search field and the new-version
        // notice must already be bound here, which is why this follows the binding.
        edtSearch.setOnEditorActionListener(new DashBoardEditorListener(1, this));
        rl_new_verion.setOnTouchListener(new DashBoardTouchListener(1, this));
        initButtons();
        // Runs last, once the presenter and the button lists exist, since its answers may arrive
        // and fill views straight away.
        loadSections();
    }

    /** The grid's rule: every third button, from the first on, takes a whole row. */
    public static boolean isHorizentalView(int position) {
        // With two columns and six buttons: position 0 takes a row, 1 and 2 share the next, 3
        // takes a row, 4 and 5 share the last.
        return position % 3 == 0;
    }

    /** The keyboard's search action opens the search screen with the typed text. */
    public static boolean onSearchEditorAction(Act_Main activity, TextView textView, int actionId, KeyEvent event) {
        // Any other action returns false, so the field keeps its default handling and the search
        // screen is not opened.
        if (actionId != EditorInfo.IME_ACTION_SEARCH)
            return false;
        // The text is taken as typed, empty included, and the search opens on the TAB_FASL tab.
        activity.openSearch(Act_Search.TAB_FASL, textView.getText().toString());
        return true;
    }

    /** While the new-version notice shows it takes every touch, so nothing under it is touched. */
    public static boolean onNewVersionTouch(Act_Main activity, View view, MotionEvent motionEvent) {
        // Returning true reports the touch as consumed; once the notice is hidden this returns
        // false and touches pass on as usual.
        return activity.rl_new_verion.getVisibility() == View.VISIBLE;
    }

    private void initButtons() {
        // One list serves both the home grid and the navigation drawer, so the two always show the
        // same buttons in the same order.
        List<Obj_Btn> buttons = new ArrayList<>();
        buttons.add(button("فایل های رایگان", "#43A047", false, new Intent(this, Act_FreeFileList.class)));
        buttons.add(button("جستجو", "#1E88E5", false, new Intent(this, Act_Search.class)));
        // The third argument of button() is passed on as the button's forceLogin flag; here it is
        // true for favourites, reminders and downloads.
        buttons.add(button("علاقه مندی ها", "#E53935", true, new Intent(this, Act_Favorite.class)));
        buttons.add(button("یادآوری ها", "#FB8C00", true, new Intent(this, Act_Reminder.class)));
        buttons.add(button("دانلودها", "#8E24AA", true, new Intent(this, Act_ListDownload.class)));
        buttons.add(button("دیکشنری", "#00897B", false, new Intent(this, Act_Dictionary.class)));

        Adapter_Btn_Main adapterBtn = new Adapter_Btn_Main(this);
        adapterBtn.setData(buttons);
        GridLayoutManager grid = new GridLayoutManager(this, 2);
        // The span rule reads only the position, so reordering the list changes which buttons take
        // a whole row.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHorizentalView(position) ? 2 : 1;
            }
        });
        rvBtn.setLayoutManager(grid);
        rvBtn.setAdapter(adapterBtn);

        // A second adapter over the same list, laid out as a plain vertical list in the drawer.
        Adapter_Btn_Main adapterDrawer = new Adapter_Btn_Main(this);
        adapterDrawer.setData(buttons);
        rv_navigation_drawer.setLayoutManager(new LinearLayoutManager(this));
        rv_navigation_drawer.setAdapter(adapterDrawer);
    }

    private Obj_Btn button(String title, String color, boolean forceLogin, Intent intent) {
        // Color.parseColor takes the "#RRGGBB" strings above and throws IllegalArgumentException
        // on a malformed one; every button gets the same ic_btn_main drawable.
        return new Obj_Btn(title, Color.parseColor(color), ContextCompat.getDrawable(this, R.drawable.ic_btn_main), forceLogin, intent);
    }

    /** Back in front, after a sign-in or sign-out elsewhere, the header shows the current user. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing the flag lets a later block report sign the user out again after returning to
        // this screen.
        signedOutByServer = false;
        // Only the header is reloaded here; the other sections keep what they showed before.
        loadUser();
    }

    private void loadUser() {
        // The header is drawn from local preferences at once, before the server answer can replace
        // the name and add the picture.
        showUser();
        // The first-page request carries the stored uuid, name and token together with the Android
        // release string and the device brand; its answer comes back in Responce.
        mainPresenter.getDataHome(sharedPreference.get_uuid(), sharedPreference.getName(), "", "", 1, android.os.Build.VERSION.RELEASE,
                "fa", android.os.Build.BRAND, 0, sharedPreference.getToken());
    }

    private void loadSections() {
        // The retry panel is hidden before the new requests go out; any onFailure_x among their
        // answers shows it again.
        rlRetrySplash.setVisibility(View.GONE);
        // The user header request goes first, then one request per section; the answers may come
        // back in any order, and each callback touches only its own views.
        loadUser();
        mainPresenter.getSliders();
        mainPresenter.getSpecialOffer();
        mainPresenter.getBanner();
        mainPresenter.getAd();
        mainPresenter.getBlogs();
        mainPresenter.getCategories();
        // An empty uuid asks for free files of every category, the same value a deselected chip
        // sends.
        mainPresenter.getFreeFiles("");
        mainPresenter.getHashtags();
        mainPresenter.getTrains();
        mainPresenter.getShopProducts();
        mainPresenter.getStories();
        mainPresenter.getTeachers();
        mainPresenter.get_Introducing_Metror_Partner(sharedPreference.get_uuid(), sharedPreference.getName(), "", 1);
    }

    private void showUser() {
        // Both texts follow isLoggedIn alone, so the header matches the stored session even before
        // the server answers.
        tv_name_user.setText(sharedPreference.isLoggedIn() ? sharedPreference.getName() : "کاربر مهمان");
        tvProfile.setText(sharedPreference.isLoggedIn() ? "خروج" : "ورود");
    }

    private void showSection(View section, List<?> list) {
        // A null or empty list hides the section with GONE, so it takes no space; a list of one or
        // more items shows it.
        section.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openSearch(int tab, String text) {
        // The search screen receives its starting tab under "tab" and its starting text under
        // "text".
        startActivity(new Intent(this, Act_Search.class).putExtra("tab", tab).putExtra("text", text));
    }

    private void soon() {
        Toast.makeText(this, "بزودی", Toast.LENGTH_SHORT).show();
    }

    private boolean signedOut() {
        // Callers return early when this gives true, because it has already sent the user to the
        // login screen.
        if (sharedPreference.isLoggedIn())
            return false;
        startActivity(new Intent(this, Act_Login.class));
        return true;
    }

    /** The session ended on the server's word; the several sections that may say so sign out once. */
    private void endSession(String message) {
        if (signedOutByServer)
            return;
        // If blockUser and blockDevice both arrive, the second finds the flag set and returns, so
        // logoutUser, the toast and the header refresh each run once.
        signedOutByServer = true;
        sharedPreference.logoutUser();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // The header goes back to the guest texts, since showUser reads the session just cleared.
        showUser();
    }

    // ---- handlers bound by Act_Main_ViewBinding

    void Rey_Chat() {
        soon();
    }

    void clickImg() {
        profile();
    }

    void tvRetrySplash() {
        loadSections();
    }

    void profile() {
        // A guest is sent to log in; only a signed-in user gets the sign-out dialog.
        if (signedOut())
            return;
        // A one-element array lets the two click handlers refer to the dialog that is still being
        // constructed when they are created.
        Dialog_Custom[] dialog = new Dialog_Custom[1];
        dialog[0] = new Dialog_Custom(this, view -> {
            dialog[0].dismiss();
            // The dialog closes before the logout request goes out; local data is cleared only
            // when Responce_logout reports success.
            mainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidId(), Global.getMacAddr(), 0);
        }, view -> dialog[0].dismiss());
        dialog[0].setTitle("خروج از حساب");
        dialog[0].setMessag("آیا می خواهید از حساب کاربری خود خارج شوید؟");
        dialog[0].setOkText("بلی");
        dialog[0].setCancelText("خیر");
        dialog[0].show();
    }

    void new_version() {
        // The link comes from the last first-page answer.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkNewVersion)));
    }

    void tv_more_free_file() {
        startActivity(new Intent(this, Act_FreeFileList.class));
    }

    void tv_more_category() {
        soon();
    }

    void tv_more_blog() {
        soon();
    }

    void tv_more_train() {
        // The same target as the free-files "more" link of the training row: the search screen on
        // the TAB_FASL tab with no text.
        openSearch(Act_Search.TAB_FASL, "");
    }

    void tv_more_introducing_metror_partner() {
        openSearch(Act_Search.TAB_FASL, "");
    }

    void tv_more_shop() {
        // The shop row's "more" link opens search on the products tab instead.
        openSearch(Act_Search.TAB_PRODUCT, "");
    }

    void tv_more_teachers() {
        soon();
    }

    void ivSearch() {
        // The search icon uses whatever the field holds, the same as the keyboard's search action.
        openSearch(Act_Search.TAB_FASL, edtSearch.getText().toString());
    }

    void ivMessage() {
        // Messages need a signed-in user; a guest is sent to the login screen instead.
        if (!signedOut())
            startActivity(new Intent(this, Act_Message.class));
    }

    void onClickNavigationIcon(View view) {
        // The drawer opens from the END edge, which is right in a left-to-right layout and left in
        // a right-to-left one.
        drawer.openDrawer(GravityCompat.END);
    }

    @Override
    public void onStoryClick(String type, int position, long currentTime, List<Obj_Story> listinfo, ImageView imgwatch) {
        Obj_Story story = listinfo.get(position);
        // The tapped story gets is_watch 0, and only that item is redrawn, before the screen moves
        // on.
        story.setIs_watch(0);
        adapterStory.notifyItemChanged(position);
        // A story with type_file 1 plays in Act_VideoPlayer in "online" mode; any other type hands
        // the full URL to an app that views it. Both build the URL from the stored file URL
        // followed by the story's path.
        if (story.getType_file() == 1)
            startActivity(new Intent(this, Act_VideoPlayer.class).putExtra("file_name", sharedPreference.get_file_url() + story.getPath()).putExtra("type", "online"));
        else
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sharedPreference.get_file_url() + story.getPath())));
    }

    // ---- MainView

    @Override
    public void showWait() {
    }

    @Override
    public void removeWait() {
    }

    @Override
    public void Responce(Ser_First_Page response) {
        // A guest keeps the guest name, and a null name from the server leaves the name already
        // shown.
        if (sharedPreference.isLoggedIn() && response.getName() != null)
            tv_name_user.setText(response.getName());
        // The picture path is joined to the stored file URL; the placeholder shows while it loads,
        // and the image is cropped to a circle.
        Glide.with(this).load(sharedPreference.get_file_url() + response.getImage()).placeholder(R.drawable.ic_placholder).circleCrop().into(iv_user);
        tvCountMessageToolbar.setText(String.valueOf(response.getCount_message()));
        // The count is always written, but the badge shows only for a count above zero.
        tvCountMessageToolbar.setVisibility(response.getCount_message() > 0 ? View.VISIBLE : View.GONE);
        linkNewVersion = response.getLink_version();
        // Installed code 12 with server code 13 shows the notice; server code 12 or lower hides
        // it.
        rl_new_verion.setVisibility(response.getVersion_code() > versionCode() ? View.VISIBLE : View.GONE);
    }

    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives 0, so any server version code above 0 then shows the
            // new-version notice.
            return 0;
        }
    }

    @Override
    public void onServerFailure(Ser_First_Page response) {
        // A server failure of the header request shows a toast only; the sections keep loading.
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String message) {
        // A failure of this request, like a failure in any section, brings back the shared retry
        // panel.
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_ad() {
    }

    @Override
    public void removeWait_ad() {
    }

    @Override
    public void Responce_ad(Ser_Sliders response) {
        // The third argument reverses the layout, so the first ad sits at the far end of the row;
        // every horizontal row on this screen is built the same way.
        rv_Ads.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        rv_Ads.setAdapter(new AdsAdapter(response.getData()));
        // The ads row is shown or hidden as a whole, since it has no section container of its own.
        showSection(rv_Ads, response.getData());
    }

    @Override
    public void onServerFailure_ad(Ser_Sliders response) {
        rv_Ads.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_ad(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_banner() {
    }

    @Override
    public void removeWait_banner() {
    }

    @Override
    public void Responce_banner(Ser_Sliders response) {
        List<Obj_Slider> banners = response.getData();
        // Only the first two banners are used: the first goes on top, the second at the footer,
        // and any more are ignored.
        bindBanner(iv_banner_top, banners.size() > 0 ? banners.get(0) : null);
        // With a single banner the top shows it and the footer gets null, which hides it.
        bindBanner(iv_banner_footer, banners.size() > 1 ? banners.get(1) : null);
    }

    private void bindBanner(ImageView view, Obj_Slider banner) {
        // Visibility is set before the null check, so a null banner hides a view that an earlier
        // answer had shown.
        view.setVisibility(banner == null ? View.GONE : View.VISIBLE);
        if (banner == null)
            return;
        // The image path is joined to the stored file URL, with the large placeholder shown while
        // it loads.
        Glide.with(this).load(sharedPreference.get_file_url() + banner.getFile().getPath()).placeholder(R.drawable.ic_placholder_large).into(view);
        // A tap passes the file type, action type, target, action uuid and file path to
        // Global.IntentMain; the ads row uses this same method for each item.
        view.setOnClickListener(v -> Global.IntentMain(this, banner.getFile().getType(), banner.getAction_type(), banner.getTarget(), banner.getAction_uuid(), banner.getFile().getPath()));
    }

    @Override
    public void onServerFailure_banner(Ser_Sliders response) {
        // A server failure hides both banner spots together.
        iv_banner_top.setVisibility(View.GONE);
        iv_banner_footer.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_banner(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_blog() {
    }

    @Override
    public void removeWait_blog() {
    }

    @Override
    public void Responce_blog(Ser_Blogs response) {
        Adapter_Blog_Main adapter = new Adapter_Blog_Main(this, "main");
        adapter.setData(response.getData());
        rv_Blog.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        rv_Blog.setAdapter(adapter);
        showSection(ll_blog, response.getData());
    }

    @Override
    public void onServerFailure_blog(Ser_Blogs response) {
        ll_blog.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_blog(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_category() {
    }

    @Override
    public void removeWait_category() {
    }

    @Override
    public void Responce_category(Ser_Category response) {
        // Each answer builds a new adapter, so a reload replaces the row rather than adding to it.
        Adapter_Category_Free_Files adapter = new Adapter_Category_Free_Files(this, true);
        adapter.setData(response.getData());
        // Tapping a category chip here only shows the "soon" toast.
        adapter.setListener((data, position) -> soon());
        rv_category.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        rv_category.setAdapter(adapter);
        showSection(ll_category, response.getData());
    }

    @Override
    public void onServerFailure_category(Ser_Category response) {
        ll_category.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_category(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_free_files() {
    }

    @Override
    public void removeWait_free_files() {
    }

    @Override
    public void Responce_free_files(Ser_Trainings_Free response) {
        // On the first answer the adapter and its layout manager are created once; later answers,
        // such as those after a chip tap, reuse them and only swap the data.
        if (adapterFreeFiles == null) {
            adapterFreeFiles = new Adapter_Free_Files(this, RecyclerView.HORIZONTAL);
            adapterFreeFiles.setMain(true);
            rvFreeFile.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        }
        adapterFreeFiles.setData(response.getData());
        rvFreeFile.setAdapter(adapterFreeFiles);
        // The category chips are built only from the first answer, so the filtered answers that a
        // chip tap triggers leave the chips and their selection as they are.
        if (adapterCategoryFreeFiles == null) {
            adapterCategoryFreeFiles = new Adapter_Category_Free_Files(this, false);
            adapterCategoryFreeFiles.setData(response.getCategory());
            adapterCategoryFreeFiles.setListener(this::onFreeFileCategoryClick);
            rv_category_free_files.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
            rv_category_free_files.setAdapter(adapterCategoryFreeFiles);
        }
        // The section shows when there are files and hides when there are none.
        showSection(ll_free_files, response.getData());
        // Even with no files, the section stays visible while chips exist, so a user whose filter
        // found nothing can still tap the chip again to see all files.
        if (adapterCategoryFreeFiles.getData() != null && !adapterCategoryFreeFiles.getData().isEmpty())
            ll_free_files.setVisibility(View.VISIBLE);
    }

    /** A chip selects its category and reloads the free files of it; a second tap shows all again. */
    private void onFreeFileCategoryClick(List<Obj_Category> data, int position) {
        // The new state is read before the loop clears every chip, else the tapped chip would
        // always look unselected here.
        boolean select = !data.get(position).isSelected();
        for (Obj_Category category : data)
            category.setSelected(false);
        // Chips A and B with B selected: tapping A selects A and clears B; tapping B instead
        // leaves both cleared.
        data.get(position).setSelected(select);
        adapterCategoryFreeFiles.notifyDataSetChanged();
        // A selected chip asks for its category's uuid; a cleared one sends "" to ask for all free
        // files, whose answer comes back through Responce_free_files.
        mainPresenter.getFreeFiles(select ? data.get(position).getUuid() : "");
    }

    @Override
    public void onServerFailure_free_files(Ser_Trainings_Free response) {
        ll_free_files.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_free_files(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_tag() {
    }

    @Override
    public void removeWait_tag() {
    }

    @Override
    public void Responce_tag(Ser_Carets response) {
        Adapter_Carets adapter = new Adapter_Carets(this, "main");
        adapter.setData(response.getData());
        // A grid of one span laid out horizontally, which gives a single scrolling row of tags.
        rv_tags.setLayoutManager(new Global.RtlGridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        rv_tags.setAdapter(adapter);
        showSection(rv_tags, response.getData());
    }

    @Override
    public void onServerFailure_tag(Ser_Carets response) {
        rv_tags.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_tag(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_shop_product() {
    }

    @Override
    public void removeWait_shop_product() {
    }

    @Override
    public void Responce_shop_product(Ser_Trainings response) {
        Adapter_Shop adapter = new Adapter_Shop(this, "online");
        adapter.setMain(true);
        adapter.setData(response.getData());
        rv_shop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        rv_shop.setAdapter(adapter);
        showSection(ll_shop, response.getData());
    }

    @Override
    public void onServerFailure_shop_product(Ser_Trainings response) {
        ll_shop.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_shop_product(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_slider() {
    }

    @Override
    public void removeWait_slider() {
    }

    @Override
    public void Responce_slider(Ser_Sliders response) {
        // Each answer builds a new slider adapter from the list, with the type "slider" and the
        // value 30.
        viewPager_Slider.setAdapter(new ImageSlideAdapter_round(this, response.getData(), "slider", 30));
        // The indicator is attached after the new adapter is set, so it reflects the pages of the
        // current answer.
        indicator.setViewPager(viewPager_Slider);
        showSection(fl_slider, response.getData());
    }

    @Override
    public void onServerFailure_slider(Ser_Sliders response) {
        fl_slider.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_slider(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_special_offer() {
    }

    @Override
    public void removeWait_special_offer() {
    }

    @Override
    public void Responce_special_offer(Ser_Sliders response) {
        // The special offers use the same slider adapter with the type "special_offer" and no page
        // indicator.
        viewpagerOffer.setAdapter(new ImageSlideAdapter_round(this, response.getData(), "special_offer", 30));
        showSection(ll_special_offer, response.getData());
    }

    @Override
    public void onServerFailure_special_offer(Ser_Sliders response) {
        ll_special_offer.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_special_offer(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_Stories() {
    }

    @Override
    public void removeWait_Stories() {
    }

    @Override
    public void Responce_Stories(Ser_Stories response) {
        // The field is replaced so that onStoryClick redraws items in the adapter on screen.
        adapterStory = new Adapter_Story(this, "main", this);
        // Besides the stories, the adapter gets the answer's not_watch value and the server's
        // current time.
        adapterStory.setData(response.getData(), response.getNot_watch(), response.getCurrent_time());
        rv_story.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        rv_story.setAdapter(adapterStory);
        showSection(ll_story, response.getData());
    }

    @Override
    public void onServerFailure_Stories(Ser_Stories response) {
        ll_story.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_Stories(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_teacher() {
    }

    @Override
    public void removeWait_teacher() {
    }

    @Override
    public void Responce_teacher(Ser_Teacher response) {
        Adapter_Channel_Main adapter = new Adapter_Channel_Main(this);
        // The teachers' list is shown with Adapter_Channel_Main.
        adapter.setData(response.getData());
        rv_teachers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        rv_teachers.setAdapter(adapter);
        showSection(ll_teachers, response.getData());
    }

    @Override
    public void onServerFailure_teacher(Ser_Teacher response) {
        ll_teachers.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_teacher(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_training() {
    }

    @Override
    public void removeWait_training() {
    }

    @Override
    public void Responce_training(Ser_Trainings response) {
        Adapter_All_Train adapter = new Adapter_All_Train(this, false, "train", LinearLayout.HORIZONTAL);
        adapter.setData(response.getData());
        rv_train.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        rv_train.setAdapter(adapter);
        showSection(ll_training, response.getData());
    }

    @Override
    public void onServerFailure_training(Ser_Trainings response) {
        ll_training.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_training(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_Introducing_Metror_Partner() {
    }

    @Override
    public void removeWait_Introducing_Metror_Partner() {
    }

    @Override
    public void Responce_Introducing_Metror_Partner(Ser_Products_Single response) {
        Adapter_Introducing_Metror_Partner adapter = new Adapter_Introducing_Metror_Partner(this, "online");
        // This answer's items come from getList, not getData as in the other sections; the section
        // shows or hides by the same list.
        adapter.setData(response.getList());
        rv_introducing_metror_partner.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        rv_introducing_metror_partner.setAdapter(adapter);
        showSection(ll_introducing_metror_partner, response.getList());
    }

    @Override
    public void onServerFailure_Introducing_Metror_Partner(Ser_Products_Single response) {
        ll_introducing_metror_partner.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_Introducing_Metror_Partner(String message) {
        rlRetrySplash.setVisibility(View.VISIBLE);
    }

    @Override
    public void blockUser() {
        // A blocked user and a blocked device differ only in the toast; both sign out through
        // endSession.
        endSession("نشست شما به پایان رسیده است، دوباره وارد شوید");
    }

    @Override
    public void blockDevice() {
        endSession("این دستگاه مسدود شده است");
    }

    // ---- UnauthorizedView

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        // Only a successful logout answer clears the stored session; the header then shows the
        // guest texts again.
        sharedPreference.logoutUser();
        showUser();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        // On either logout failure the user stays signed in; this one and the next differ only in
        // their message.
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String message) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        // The server's own sign-out takes the blocked-user path, so it shares the toast and the
        // once-only guard.
        blockUser();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the views are unbound and before the activity is torn
        // down.
        mainPresenter.onDestroy();
        binding.unbind();
        super.onDestroy();
    }

    /** The ads row: each ad's picture, a tap opens what it names. */
    private class AdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list from the ads answer, held as given; its size is the row's item count.
         */
        private final List<Obj_Slider> ads;

        AdsAdapter(List<Obj_Slider> ads) {
            this.ads = ads;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated item; its
            // root view must be an ImageView for the cast in onBindViewHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(Act_Main.this).inflate(R.layout.item_ad, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each ad is drawn and wired by bindBanner, so ads and banners load and open their
            // targets the same way.
            bindBanner((ImageView) holder.itemView, ads.get(position));
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }
    }
}
