/*
 * Checks the shop product screen Act_ShopProductSingle, and the favourites and reminders lists it
 * feeds, against a server started for each test. product opens the screen for a uuid and waits
 * until a title or a toast appears. Tests that need a session call AppRun.signIn first. Each
 * action is clicked and its label change or toast is awaited. What the server kept is then read
 * back, either through basketOf or through a second screen built for the same product.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.FavProduct.Act_Favorite;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_Reminder;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopProductTest {

    private StandInServer server;

    @Before
    public void serve() throws Exception {
        server = AppRun.serve();
    }

    @After
    public void stop() {
        AppRun.end(server);
    }

    private Act_ShopProductSingle product(String uuid) {
        Intent intent = new Intent(AppRun.context(), Act_ShopProductSingle.class).putExtra("product_uuid", uuid);
        Act_ShopProductSingle screen = Robolectric.buildActivity(Act_ShopProductSingle.class, intent).setup().get();
        // Ends on either a title or any toast, so the missing product p-9 also returns once its
        // failure is shown.
        AppRun.await(() -> screen.tvTitle.getText().length() > 0 || ShadowToast.shownToastCount() > 0, 10000);
        return screen;
    }

    /**
     * Returns 0 while the list has no adapter.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void signedInUserSetsAlertFavouriteBasketAndVote() throws Exception {
        AppRun.signIn(server, "student", "1234");
        Act_ShopProductSingle screen = product("p-1");
        assertEquals("کتاب حقوق مدنی", screen.tvTitle.getText().toString());
        // getInstance hands back the screen built last.
        assertEquals(screen, Act_ShopProductSingle.getInstance());

        screen.tvAlert.performClick();
        assertTrue(AppRun.await(() -> screen.getString(R.string.alert_set).equals(screen.tvAlert.getText().toString()), 5000));
        screen.tvFavorite.performClick();
        assertTrue(AppRun.await(() -> screen.tvFavorite.getText().toString().startsWith("حذف"), 5000));
        screen.tvBasket.performClick();
        // The basket click is confirmed by toast, and the server's basket for user u-1 then holds
        // p-1 first.
        assertTrue(AppRun.await(() -> screen.getString(R.string.basket_added).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("p-1", server.basketOf("u-1").get(0));

        // tv_vote opens a rating dialog; a rating of 4 and OK send the vote, tvRate then shows the
        // rate string formatted with 4f, and the dialog closes.
        screen.findViewById(R.id.tv_vote).performClick();
        Dialog vote = ShadowDialog.getLatestDialog();
        ((RatingBar) vote.findViewById(R.id.rb_rate)).setRating(4);
        vote.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppRun.await(() -> screen.tvRate.getText().toString().equals(screen.getString(R.string.rate, 4f)), 5000));
        assertFalse(vote.isShowing());

        // a new screen shows what the server kept
        Act_ShopProductSingle again = product("p-1");
        // The fresh screen shows the favourite and the alert as stored on the server, not as left
        // by the first screen.
        assertTrue(again.tvFavorite.getText().toString().startsWith("حذف"));
        assertEquals(again.getString(R.string.alert_set), again.tvAlert.getText().toString());
        // A second tap on the favourite removes it again, and the label returns to the add form.
        again.tvFavorite.performClick();
        assertTrue(AppRun.await(() -> again.tvFavorite.getText().toString().startsWith("افزودن"), 5000));
    }

    @Test
    public void favouritesListShowsTheFavouriteProducts() throws Exception {
        AppRun.signIn(server, "student", "1234");
        // Each await lets one favourite request finish before the next product screen opens.
        for (String uuid : new String[]{"p-1", "p-3"}) {
            Act_ShopProductSingle screen = product(uuid);
            screen.tvFavorite.performClick();
            AppRun.await(() -> screen.tvFavorite.getText().toString().startsWith("حذف"), 5000);
        }
        Act_Favorite favorites = Robolectric.buildActivity(Act_Favorite.class).setup().get();
        assertTrue(AppRun.await(() -> count(favorites.listView) == 2, 5000));
        // A manual measure and layout pass creates the view holders needed for the click below.
        favorites.listView.measure(0, 0);
        favorites.listView.layout(0, 0, 1080, 2000);
        // Position 1 is p-3, so the list keeps the order in which the favourites were added.
        favorites.listView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(favorites).getNextStartedActivity();
        assertEquals(Act_ShopProductSingle.class.getName(), opened.getComponent().getClassName());
        assertEquals("p-3", opened.getStringExtra("product_uuid"));
    }

    @Test
    public void remindersListShowsTheAlertsSet() throws Exception {
        AppRun.signIn(server, "student", "1234");
        Act_ShopProductSingle screen = product("p-2");
        screen.tvAlert.performClick();
        AppRun.await(() -> screen.getString(R.string.alert_set).equals(screen.tvAlert.getText().toString()), 5000);
        Act_Reminder reminders = Robolectric.buildActivity(Act_Reminder.class).setup().get();
        assertTrue(AppRun.await(() -> count(reminders.listView) == 1, 5000));
        reminders.listView.measure(0, 0);
        reminders.listView.layout(0, 0, 1080, 2000);
        // The row's itemView is itself the TextView, holding the title of p-2.
        assertEquals("جزوه آیین دادرسی", ((android.widget.TextView) reminders.listView.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void signedOutActionsAskToLogIn() {
        Act_ShopProductSingle screen = product("p-2");
        assertEquals("جزوه آیین دادرسی", screen.tvTitle.getText().toString());
        // While signed out, each of the four actions starts Act_Login instead of calling the
        // server.
        for (int id : new int[]{R.id.tv_alert, R.id.tv_favorite, R.id.tv_basket, R.id.tv_vote}) {
            screen.findViewById(id).performClick();
            // getNextStartedActivity removes each intent, so every pass checks only its own click.
            assertEquals(Act_Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        AppRun.await(() -> false, 300);
        // After a further 300 ms, none of the alert, favorite or basket endpoints has been called.
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("/api/alert") || r.contains("/api/favorite") || r.contains("/api/basket")));
    }

    @Test
    public void presenterRoutesSuccessFailureAndEndedSession() throws Exception {
        AppRun.signIn(server, "student", "1234");
        // p-9 is a uuid the server does not know, so its requests get 404.
        Act_ShopProductSingle missing = product("p-9");
        // 404 is no success: the failure message, and the alert stays as it was
        missing.tvAlert.performClick();
        assertTrue(AppRun.await(() -> missing.getString(R.string.error_server_Failure).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(missing.getString(R.string.alert), missing.tvAlert.getText().toString());

        // the server ends the session: 401 signs out and starts over
        Act_ShopProductSingle screen = product("p-1");
        ClsSharedPreference settings = new ClsSharedPreference(AppRun.context());
        // The token is swapped after the screen has loaded, so only the basket request carries the
        // token the server has ended.
        settings.createLoginSession("u-1", "ended", "x");
        screen.tvBasket.performClick();
        // The 401 clears the session, finishes the screen and starts Splash.
        assertTrue(AppRun.await(screen::isFinishing, 5000));
        assertFalse(settings.isLoggedIn());
        assertEquals(Splash.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
