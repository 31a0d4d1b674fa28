/*
 * Connects an Act_Main activity to its layout: it looks up each view by id, stores it in the
 * matching activity field, and attaches click listeners that forward to the activity's handler
 * methods. Create it only after the activity's content is inflated, because every lookup is
 * required and fails if the id is absent. The listener views are also kept in fields of this
 * object so that unbind can detach them later. The unbind method is the only way back: it clears
 * the activity fields, removes the listeners, and can run once per instance.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import CustomView.BtnView;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

/**
 * Holds the activity being bound and each view that received a click listener, so that both can be
 * released together.
 */
public class Act_Main_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; unbind uses a null value here to reject a
   * second call.
   */
  private Act_Main target;

  /**
   * Each of the following sixteen fields keeps a view whose listener unbind must remove; some of
   * these views, such as tv_newverion or ivSearch, have no field on the activity, so this is their
   * only reference.
   */
  private View rlReyChatView;
  private View ivUserView;
  private View tvRetrySplashView;
  private View tvProfileView;
  private View tvNewVersionView;
  private View tvMoreFreeFileView;
  private View ivProfileView;
  private View tvMoreCategoryView;
  private View tvMoreBlogView;
  private View tvMoreTrainView;
  private View tvMoreIntroducingMetrorPartnerView;
  private View tvMoreShopView;
  private View tvMoreTeachersView;
  private View ivSearchView;
  private View ivMessageView;
  private View ivNavbarView;

  /**
   * Binds against the whole window so that ids anywhere in the activity's content can be found.
   */
  @UiThread
  public Act_Main_ViewBinding(Act_Main target) {
    // The decor view contains the content view only after the layout has been set, so calling this
    // earlier makes the first required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Main_ViewBinding(final Act_Main target, View source) {
    // Stored before any lookup so that unbind can reach the activity later.
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id and casts it to the given class; the
    // quoted text only names the field in the error raised when the id is missing or the type does
    // not match.
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", RelativeLayout.class);
    target.sv_Main = Utils.findRequiredViewAsType(source, R.id.sv_Main, "field 'sv_Main'", NestedScrollView.class);
    // Reused for every view that needs both a field and a listener, or only a listener, so the
    // found view can be cast, stored and wired without a second lookup.
    View view;
    // One lookup serves both the rl_reyChat field and the Rey_Chat handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.rl_reyChat, "field 'rl_reyChat' and method 'Rey_Chat'");
    target.rl_reyChat = Utils.castView(view, R.id.rl_reyChat, "field 'rl_reyChat'", RelativeLayout.class);
    // Kept so unbind can later detach this listener.
    rlReyChatView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, which stops a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures target, so the view holds a reference to the activity until unbind
        // removes the listener.
        target.Rey_Chat();
      }
    });
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.ll_blog = Utils.findRequiredViewAsType(source, R.id.ll_blog, "field 'll_blog'", LinearLayout.class);
    // The id is viewpagerTop while the field is viewPager_Slider; the id decides which view is
    // found, not the field name.
    target.viewPager_Slider = Utils.findRequiredViewAsType(source, R.id.viewpagerTop, "field 'viewPager_Slider'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.llChannelFroume = Utils.findRequiredViewAsType(source, R.id.llChannelFroume, "field 'llChannelFroume'", LinearLayout.class);
    target.rl_train = Utils.findRequiredViewAsType(source, R.id.rl_train, "field 'rl_train'", RelativeLayout.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.h_line_stories = Utils.findRequiredView(source, R.id.h_line_stories, "field 'h_line_stories'");
    target.rl_blog = Utils.findRequiredViewAsType(source, R.id.rl_blog, "field 'rl_blog'", RelativeLayout.class);
    target.rv_train = Utils.findRequiredViewAsType(source, R.id.rv_train, "field 'rv_train'", RecyclerView.class);
    target.rv_story = Utils.findRequiredViewAsType(source, R.id.rv_story, "field 'rv_story'", RecyclerView.class);
    target.rv_Ads = Utils.findRequiredViewAsType(source, R.id.rv_Ads, "field 'rv_Ads'", RecyclerView.class);
    target.iv_banner_top = Utils.findRequiredViewAsType(source, R.id.iv_banner_top, "field 'iv_banner_top'", ImageView.class);
    target.rl_best_offers = Utils.findRequiredViewAsType(source, R.id.rl_best_offers, "field 'rl_best_offers'", RelativeLayout.class);
    target.viewpagerOffer = Utils.findRequiredViewAsType(source, R.id.viewpagerOffer, "field 'viewpagerOffer'", ViewPager.class);
    target.fl_slider = Utils.findRequiredViewAsType(source, R.id.fl_slider, "field 'fl_slider'", FrameLayout.class);
    target.rl_category = Utils.findRequiredViewAsType(source, R.id.rl_category, "field 'rl_category'", RelativeLayout.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.rv_category_free_files = Utils.findRequiredViewAsType(source, R.id.rv_category_free_files, "field 'rv_category_free_files'", RecyclerView.class);
    target.rv_navigation_drawer = Utils.findRequiredViewAsType(source, R.id.rv_navigation_drawer, "field 'rv_navigation_drawer'", RecyclerView.class);
    target.iv_banner_footer = Utils.findRequiredViewAsType(source, R.id.iv_banner_footer, "field 'iv_banner_footer'", ImageView.class);
    target.rl_teachers = Utils.findRequiredViewAsType(source, R.id.rl_teachers, "field 'rl_teachers'", RelativeLayout.class);
    target.rv_teachers = Utils.findRequiredViewAsType(source, R.id.rv_teachers, "field 'rv_teachers'", RecyclerView.class);
    target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.rv_Blog = Utils.findRequiredViewAsType(source, R.id.rv_Blog, "field 'rv_Blog'", RecyclerView.class);
    target.rvBtn = Utils.findRequiredViewAsType(source, R.id.rvBtn, "field 'rvBtn'", RecyclerView.class);
    // The layout id drawer_layout fills the field named drawer.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", AdvanceDrawerLayout.class);
    target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    target.ll_teachers = Utils.findRequiredViewAsType(source, R.id.ll_teachers, "field 'll_teachers'", LinearLayout.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.ll_special_offer = Utils.findRequiredViewAsType(source, R.id.ll_special_offer, "field 'll_special_offer'", LinearLayout.class);
    target.ll_training = Utils.findRequiredViewAsType(source, R.id.ll_training, "field 'll_training'", LinearLayout.class);
    target.ll_story = Utils.findRequiredViewAsType(source, R.id.ll_story, "field 'll_story'", LinearLayout.class);
    target.tv_name_user = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'tv_name_user'", TextView.class);
    // The iv_user view is both stored and wired to clickImg with the same lookup.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'clickImg'");
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImg();
      }
    });
    // The field and id are spelled rl_new_verion; both must keep that spelling to match.
    target.rl_new_verion = Utils.findRequiredViewAsType(source, R.id.rl_new_verion, "field 'rl_new_verion'", RelativeLayout.class);
    target.rvFreeFile = Utils.findRequiredViewAsType(source, R.id.rvFreeFile, "field 'rvFreeFile'", RecyclerView.class);
    target.ll_free_files = Utils.findRequiredViewAsType(source, R.id.ll_free_files, "field 'll_free_files'", LinearLayout.class);
    target.bvBackups = Utils.findRequiredViewAsType(source, R.id.bvBackups, "field 'bvBackups'", BtnView.class);
    target.bvLearningApp = Utils.findRequiredViewAsType(source, R.id.bvLearningApp, "field 'bvLearningApp'", BtnView.class);
    target.bvMyDonwload = Utils.findRequiredViewAsType(source, R.id.bvMyDonwload, "field 'bvMyDonwload'", BtnView.class);
    target.bvMyTrain = Utils.findRequiredViewAsType(source, R.id.bvMyTrain, "field 'bvMyTrain'", BtnView.class);
    target.bvaUsageTrainingOfCourses = Utils.findRequiredViewAsType(source, R.id.bvaUsageTrainingOfCourses, "field 'bvaUsageTrainingOfCourses'", BtnView.class);
    target.bvContactUs = Utils.findRequiredViewAsType(source, R.id.bvContactUs, "field 'bvContactUs'", BtnView.class);
    // Like h_line_stories, rlRetrySplash needs no cast because its field is a plain View.
    target.rlRetrySplash = Utils.findRequiredView(source, R.id.rlRetrySplash, "field 'rlRetrySplash'");
    view = Utils.findRequiredView(source, R.id.tvRetrySplash, "field 'tvRetrySplash' and method 'tvRetrySplash'");
    // Assigned directly, without castView, because the tvRetrySplash field is a plain View.
    target.tvRetrySplash = view;
    tvRetrySplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler has the same name as the field, so the view and the method it calls share
        // one name.
        target.tvRetrySplash();
      }
    });
    target.ll_introducing_metror_partner = Utils.findRequiredViewAsType(source, R.id.ll_introducing_metror_partner, "field 'll_introducing_metror_partner'", LinearLayout.class);
    target.tv_introducing_metror_partner = Utils.findRequiredViewAsType(source, R.id.tv_introducing_metror_partner, "field 'tv_introducing_metror_partner'", TextView.class);
    target.rv_introducing_metror_partner = Utils.findRequiredViewAsType(source, R.id.rv_introducing_metror_partner, "field 'rv_introducing_metror_partner'", RecyclerView.class);
    // CustomTextView is the app's own component; a view of any other class under this id fails the
    // cast.
    target.tvCountMessageToolbar = Utils.findRequiredViewAsType(source, R.id.tvCountMessageToolbar, "field 'tvCountMessageToolbar'", CustomTextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // tvProfile is both a field and a click source for profile; ivProfile below calls the same
    // method without being stored on the activity.
    view = Utils.findRequiredView(source, R.id.tvProfile, "field 'tvProfile' and method 'profile'");
    target.tvProfile = Utils.castView(view, R.id.tvProfile, "field 'tvProfile'", TextView.class);
    tvProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profile();
      }
    });
    // Only a listener is attached here; the activity gets no field for tv_newverion, so the method
    // description alone names it.
    view = Utils.findRequiredView(source, R.id.tv_newverion, "method 'new_version'");
    tvNewVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.new_version();
      }
    });
    // The "more" links from here to tv_more_teachers follow one pattern: find, keep for unbind,
    // and forward the click to the method of the same name.
    view = Utils.findRequiredView(source, R.id.tv_more_free_file, "method 'tv_more_free_file'");
    tvMoreFreeFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_more_free_file();
      }
    });
    // Two views, tvProfile and ivProfile, trigger profile(), so a change to that handler affects
    // both.
    view = Utils.findRequiredView(source, R.id.ivProfile, "method 'profile'");
    ivProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_category, "method 'tv_more_category'");
    tvMoreCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_more_category();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_blog, "method 'tv_more_blog'");
    tvMoreBlogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_more_blog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_train, "method 'tv_more_train'");
    tvMoreTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_more_train();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_introducing_metror_partner, "method 'tv_more_introducing_metror_partner'");
    tvMoreIntroducingMetrorPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_more_introducing_metror_partner();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_shop, "method 'tv_more_shop'");
    tvMoreShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_more_shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_teachers, "method 'tv_more_teachers'");
    tvMoreTeachersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_more_teachers();
      }
    });
    // The search and message toolbar icons are wired only for clicks; the activity gets no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'ivSearch'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'ivMessage'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivMessage();
      }
    });
    // The navigation icon id iv_navbar maps to onClickNavigationIcon, whose name differs from the
    // id.
    view = Utils.findRequiredView(source, R.id.iv_navbar, "method 'onClickNavigationIcon'");
    ivNavbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The only handler here that receives the clicked view, passed as v.
        target.onClickNavigationIcon(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up; subclasses that override this must call it, as the
   * CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    Act_Main target = this.target;
    // A second call finds target already null and fails here instead of touching the listener
    // fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call is rejected by the guard above.
    this.target = null;

    // Nulling each activity field drops the activity's references to views it no longer displays,
    // so they can be collected.
    target.layout_main = null;
    target.sv_Main = null;
    target.rl_reyChat = null;
    target.ll_base = null;
    target.ll_blog = null;
    target.viewPager_Slider = null;
    target.indicator = null;
    target.llChannelFroume = null;
    target.rl_train = null;
    target.h_line_stories = null;
    target.rl_blog = null;
    target.rv_train = null;
    target.rv_story = null;
    target.rv_Ads = null;
    target.iv_banner_top = null;
    target.rl_best_offers = null;
    target.viewpagerOffer = null;
    target.fl_slider = null;
    target.rl_category = null;
    target.rv_category = null;
    target.rv_category_free_files = null;
    target.rv_navigation_drawer = null;
    target.iv_banner_footer = null;
    target.rl_teachers = null;
    target.rv_teachers = null;
    target.rl_shop = null;
    target.rv_shop = null;
    target.rv_tags = null;
    target.rv_Blog = null;
    target.rvBtn = null;
    target.drawer = null;
    target.ll_shop = null;
    target.ll_teachers = null;
    target.ll_category = null;
    target.ll_special_offer = null;
    target.ll_training = null;
    target.ll_story = null;
    target.tv_name_user = null;
    target.iv_user = null;
    target.rl_new_verion = null;
    target.rvFreeFile = null;
    target.ll_free_files = null;
    target.bvBackups = null;
    target.bvLearningApp = null;
    target.bvMyDonwload = null;
    target.bvMyTrain = null;
    target.bvaUsageTrainingOfCourses = null;
    target.bvContactUs = null;
    target.rlRetrySplash = null;
    // Cleared like the other plain View fields; no type check is involved.
    target.tvRetrySplash = null;
    target.ll_introducing_metror_partner = null;
    target.tv_introducing_metror_partner = null;
    target.rv_introducing_metror_partner = null;
    target.tvCountMessageToolbar = null;
    target.edtSearch = null;
    // The last field set in the constructor; views bound only for clicks have no activity field
    // and are handled below.
    target.tvProfile = null;

    // Removing each listener drops the anonymous listener that captured the activity, so the views
    // stop referring to it.
    rlReyChatView.setOnClickListener(null);
    // Nulling the kept view afterwards leaves this object with no view references once unbind
    // returns.
    rlReyChatView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    tvRetrySplashView.setOnClickListener(null);
    tvRetrySplashView = null;
    tvProfileView.setOnClickListener(null);
    tvProfileView = null;
    tvNewVersionView.setOnClickListener(null);
    tvNewVersionView = null;
    tvMoreFreeFileView.setOnClickListener(null);
    tvMoreFreeFileView = null;
    ivProfileView.setOnClickListener(null);
    ivProfileView = null;
    tvMoreCategoryView.setOnClickListener(null);
    tvMoreCategoryView = null;
    tvMoreBlogView.setOnClickListener(null);
    tvMoreBlogView = null;
    tvMoreTrainView.setOnClickListener(null);
    tvMoreTrainView = null;
    tvMoreIntroducingMetrorPartnerView.setOnClickListener(null);
    tvMoreIntroducingMetrorPartnerView = null;
    tvMoreShopView.setOnClickListener(null);
    tvMoreShopView = null;
    tvMoreTeachersView.setOnClickListener(null);
    tvMoreTeachersView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    // The navigation icon is the last listener set in the constructor and the last one removed
    // here.
    ivNavbarView.setOnClickListener(null);
    ivNavbarView = null;
  }
}
