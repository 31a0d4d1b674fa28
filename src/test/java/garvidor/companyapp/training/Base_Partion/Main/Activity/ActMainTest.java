/*
 * Drives the splash start and the home screen Act_Main under Robolectric, against a server that
 * AppRun.serve starts fresh for each test and AppRun.end stops. Each test builds an activity and
 * polls with AppRun.await, because the lists fill only after network replies. It then asserts list
 * sizes, labels, toasts and the requests the server logged. The helpers count and home read
 * adapter sizes by view id and wait for the home screen to finish loading. Tests that change the
 * sign-in state read and write it through ClsSharedPreference.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_All_Train;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Story;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActMainTest {

    /**
     * Reassigned inside failedLoadShowsRetryAndRetryReloads, so stop ends whichever server is
     * current at the end of the test.
     */
    private StandInServer server;

    @Before
    public void serve() throws Exception {
        server = AppRun.serve();
    }

    @After
    public void stop() {
        AppRun.end(server);
    }

    /**
     * Looks the RecyclerView up by id and returns 0 while it has no adapter yet, so a poll such as
     * count > 0 keeps waiting instead of throwing on null.
     */
    private static int count(Act_Main main, int id) {
        RecyclerView list = main.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private Act_Main home() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // Either outcome ends the wait: teachers have arrived, or the load failed and the retry
        // panel is visible. The boolean from await is ignored, so each caller asserts which of the
        // two happened.
        AppRun.await(() -> count(main, R.id.rv_teachers) > 0 || main.rlRetrySplash.getVisibility() == View.VISIBLE, 10000);
        return main;
    }

    @Test
    public void startGoesFromSplashToAFilledHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The splash starts the next screen only once its work is done, so the test polls
        // peekNextStartedActivity, which leaves the intent queued for getNextStartedActivity
        // below.
        assertTrue(AppRun.await(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), next.getComponent().getClassName());
        // By the time the splash moves on it has read 24 configs, checked through the static
        // Splash.GetConfigs.
        assertEquals(24, Splash.GetConfigs(splash).size());

        // Built from the splash's own intent, so the home screen starts with the same extras a
        // real launch would give it.
        Act_Main main = Robolectric.buildActivity(Act_Main.class, next).setup().get();
        // Polled on both lists, since replies can arrive in any order; once these two are filled,
        // the remaining counts are checked directly.
        assertTrue(AppRun.await(() -> count(main, R.id.rv_introducing_metror_partner) == 2 && count(main, R.id.rv_teachers) == 2, 10000));
        assertEquals(3, main.viewPager_Slider.getAdapter().getCount());
        assertEquals(2, main.viewpagerOffer.getAdapter().getCount());
        assertEquals(3, count(main, R.id.rv_train));
        assertEquals(3, count(main, R.id.rv_shop));
        assertEquals(5, count(main, R.id.rvFreeFile));
        assertEquals(3, count(main, R.id.rv_category_free_files));
        assertEquals(3, count(main, R.id.rv_story));
        assertEquals(6, count(main, R.id.rvBtn));
        assertEquals("کاربر مهمان", main.tv_name_user.getText().toString());
        assertEquals(View.VISIBLE, main.rl_new_verion.getVisibility());
        // Called statically with a null MotionEvent; the assertion needs only that the touch on
        // the new-version banner is reported as handled.
        assertTrue(Act_Main.onNewVersionTouch(main, main.rl_new_verion, null));
    }

    @Test
    public void signedInUserSeesNameAndSignsOutThroughTheServer() throws Exception {
        ClsSharedPreference settings = new ClsSharedPreference(AppRun.context());
        ActivityController<Act_Main> home = Robolectric.buildActivity(Act_Main.class).setup();
        Act_Main main = home.get();
        // Lets the first load settle, so the checks after the restart see only changes made by the
        // sign-in.
        AppRun.await(() -> count(main, R.id.rv_teachers) > 0, 10000);
        // the profile label opens login; signed in there, the home screen shows the user on return
        main.tvProfile.performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_Login.class.getName(), login.getComponent().getClassName());
        // Pauses and stops home as the launched login screen would, so that restart and resume
        // below run its return path.
        home.pause().stop();
        Act_Login loginScreen = Robolectric.buildActivity(Act_Login.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.edtUsername)).setText("student");
        ((EditText) loginScreen.findViewById(R.id.edtPassword)).setText("1234");
        loginScreen.findViewById(R.id.tvLogin).performClick();
        // The login screen finishes itself once the server accepts the credentials, so the session
        // is stored before home resumes.
        assertTrue(AppRun.await(loginScreen::isFinishing, 5000));
        // Restart and resume re-run the home screen's return path, which now sees a session and
        // asks the server for the user's data.
        home.restart().resume();
        assertTrue(AppRun.await(() -> main.tvCountMessageToolbar.getVisibility() == View.VISIBLE, 10000));
        // The server reports 3 messages for this user, shown on the toolbar badge, and the profile
        // label turns into the sign-out text checked next.
        assertEquals("3", main.tvCountMessageToolbar.getText().toString());
        assertEquals("سارا احمدی", main.tv_name_user.getText().toString());
        assertEquals("خروج", main.tvProfile.getText().toString());

        // On a signed-in user, profile opens a confirm dialog; the main looper is idled so the
        // dialog is showing before its OK button is clicked.
        main.profile();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(AppRun.await(() -> !settings.isLoggedIn(), 10000));
        // Signing out must reach the server, seen as a logged POST to /api/logout, not only clear
        // the local session.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /api/logout")));
    }

    @Test
    public void refusedSessionOrDeviceSignsOutOnceWithOneMessage() throws Exception {
        ClsSharedPreference settings = new ClsSharedPreference(AppRun.context());
        // Stores a session whose token the server refuses, so every authenticated request of the
        // home screen is rejected.
        settings.createLoginSession("u-1", "expired-token", "x");
        Robolectric.buildActivity(Act_Main.class).setup();
        // Waits for at least 14 requests, then a further 500 ms with a condition that never holds,
        // so late refusals are handled before the checks. Several refused replies must still yield
        // one sign-out and exactly one toast.
        AppRun.await(() -> server.requests.size() >= 14, 10000);
        AppRun.await(() -> false, 500);
        assertFalse(settings.isLoggedIn());
        assertEquals(1, ShadowToast.shownToastCount());

        // Marks the device id as blocked and signs in with valid credentials, so this round fails
        // on the device and not on the token.
        Settings.Secure.putString(AppRun.context().getContentResolver(), Settings.Secure.ANDROID_ID, "blocked-device");
        AppRun.signIn(server, "student", "1234");
        // Toasts and the request log are cleared, so the second round is counted on its own.
        ShadowToast.reset();
        server.requests.clear();
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        AppRun.await(() -> server.requests.size() >= 14, 10000);
        AppRun.await(() -> false, 500);
        assertFalse(settings.isLoggedIn());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("این دستگاه مسدود شده است", ShadowToast.getTextOfLatestToast());
        // With the device refused, the training list never receives items.
        assertEquals(0, count(main, R.id.rv_train));
    }

    @Test
    public void failedLoadShowsRetryAndRetryReloads() throws Exception {
        // The port is kept so a new server can come up at the address the app already uses.
        int port = server.port();
        server.stop();
        // With no server, home returns once the retry panel appears.
        Act_Main main = home();
        assertEquals(View.VISIBLE, main.rlRetrySplash.getVisibility());

        // Reassigning server also makes the @After step stop this new instance.
        server = new StandInServer(port);
        main.tvRetrySplash.performClick();
        assertTrue(AppRun.await(() -> count(main, R.id.rv_teachers) == 2, 10000));
        // A successful retry hides the retry panel again.
        assertEquals(View.GONE, main.rlRetrySplash.getVisibility());
    }

    @Test
    public void freeFileChipFiltersAndSecondTapClearsIt() {
        Act_Main main = home();
        RecyclerView chips = main.findViewById(R.id.rv_category_free_files);
        // A manual measure and layout pass creates the view holders; without it,
        // findViewHolderForAdapterPosition returns null.
        chips.measure(0, 0);
        chips.layout(0, 0, 1000, 200);
        // fc-2: the two voice files
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Filtering leaves 2 of the 5 files.
        assertTrue(AppRun.await(() -> count(main, R.id.rvFreeFile) == 2, 10000));
        // The filter is sent as a category query on page 1, not applied locally.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/api/free_files?page=1&category=fc-2")));
        // A second tap on the same chip clears the filter, and all 5 files come back.
        chips.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(AppRun.await(() -> count(main, R.id.rvFreeFile) == 5, 10000));
    }

    @Test
    public void newNotWatchedListMovesTheRedRings() {
        // The stories are read back from the adapter home() filled, so the new list holds the same
        // objects.
        Adapter_Story stories = (Adapter_Story) ((RecyclerView) home().findViewById(R.id.rv_story)).getAdapter();
        // s-1 and s-2 came not watched; now s-3 alone is
        List<Obj_Story> notWatched = new java.util.ArrayList<>();
        for (Obj_Story story : stories.getData())
            if (story.getUuid().equals("s-3"))
                notWatched.add(story);
        // After setNew_notwatch, the stories in the given list carry is_watch 2 and all others
        // carry 0, which the loop checks for each uuid.
        stories.setNew_notwatch(notWatched);
        // The uuid is the assertion message, so a failure names the story.
        for (Obj_Story story : stories.getData())
            assertEquals(story.getUuid(), story.getUuid().equals("s-3") ? 2 : 0, story.getIs_watch());
    }

    @Test
    public void trainingCardsLabelPriceCodes() {
        Act_Main main = home();
        // A fresh adapter is bound by hand, apart from the home screen's own list; main only
        // supplies the context.
        Adapter_All_Train adapter = new Adapter_All_Train(main, false, "train", RecyclerView.HORIZONTAL);
        // Prices 0, -2 and -1 are codes, with a fixed label or no price at all. 250000 with
        // discount 0 shows the full price, and 250000 with 190000 shows the discounted one.
        List<Obj_Data> items = Arrays.asList(item("0", ""), item("-2", ""), item("-1", ""), item("250000", "0"), item("250000", "190000"));
        adapter.setData(items);
        // The null entry is the -1 code, whose price view is hidden, so the loop skips its text
        // checks; prices are printed in Persian digits with thousands separators and a currency
        // word.
        String[] expected = {"رایگان", "ثبت نام شده", null, "۲۵۰,۰۰۰ تومان", "۱۹۰,۰۰۰ تومان"};
        for (int i = 0; i < items.size(); i++) {
            // A new holder is made for each item with a FrameLayout parent and view type 0.
            Adapter_All_Train.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
            adapter.onBindViewHolder(holder, i);
            if (expected[i] == null) {
                assertEquals(View.GONE, holder.price.getVisibility());
                continue;
            }
            assertEquals(expected[i], holder.price.getText().toString());
            // The buy label shows only for real prices, items 3 and 4.
            assertEquals(i >= 3 ? View.VISIBLE : View.GONE, holder.buyText.getVisibility());
        }
        Adapter_All_Train.ViewHolder discounted = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        // For the discounted item, discountPrice carries the full 250,000 while price shows
        // 190,000.
        adapter.onBindViewHolder(discounted, 4);
        assertEquals("۲۵۰,۰۰۰ تومان", discounted.discountPrice.getText().toString());
        assertNotNull(((TextView) discounted.discountPrice).getPaint());
    }

    /**
     * Only uuid, title, price and discount are set; the labels under test are read from price and
     * discount.
     */
    private static Obj_Data item(String price, String discount) {
        Obj_Data data = new Obj_Data();
        data.setUuid("t");
        data.setTitle("t");
        data.setPrice(price);
        data.setDiscount_price(discount);
        return data;
    }
}
