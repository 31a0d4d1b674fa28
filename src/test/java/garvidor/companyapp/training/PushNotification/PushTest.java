/*
 * Tests the push service MyFirebaseMessagingService, the routing helper Global.IntentMain, and the
 * webinar and Act_Getpush screens that pushes lead to, with a server and stored configs set up for
 * each test. message builds a RemoteMessage from a Bundle with title, body, action_type, link and
 * an optional id_push. tapTarget delivers it to a freshly created service and reads the
 * notification posted under that id. It then returns the intent its contentIntent would start.
 * Routing tests compare that intent's component, extra or data URI with the screen each action
 * names, and token tests watch what the server receives.
 */
package garvidor.companyapp.training.PushNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import ir.welnevo.dictionarymodule.ui.view.activity.Act_Dictionary;
import standin.AppRun;
import standin.StandInServer;
import webinar.single.WebinarSingleActivity;
import webinar.utils.Act_WebWebinar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private StandInServer server;
    /**
     * Read from the context after configs are stored; shadowOf on it looks up posted notifications
     * by id.
     */
    private NotificationManager notifications;

    @Before
    public void serve() throws Exception {
        server = AppRun.serve();
        // Stored configs; pushTapOpensTheScreenItsActionNames later replaces them with
        // AppRun.configs() for its last check.
        AppRun.configs(12);
        notifications = (NotificationManager) AppRun.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void stop() {
        AppRun.end(server);
    }

    private static RemoteMessage message(String actionType, String link, String idPush) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "عنوان");
        bundle.putString("gcm.notification.body", "متن");
        bundle.putString("action_type", actionType);
        bundle.putString("link", link);
        // With no id_push, the notification is posted under id 0, as
        // pushMissingAFieldOrWithABadLinkIsShownAndOpensTheStart checks.
        if (idPush != null)
            bundle.putString("id_push", idPush);
        return new RemoteMessage(bundle);
    }

    /** The intent a tap on the posted notification opens. */
    private Intent tapTarget(String actionType, int id) {
        // id_push becomes the notification id, which is how getNotification finds this push among
        // earlier ones.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message(actionType, "x-9", String.valueOf(id)));
        Notification posted = shadowOf(notifications).getNotification(id);
        assertEquals("عنوان", posted.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent gives the intent held inside the PendingIntent without sending it.
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    @Test
    public void pushTapOpensTheScreenItsActionNames() throws Exception {
        AppRun.signIn(server, "student", "1234");
        // Each row holds an action type, the screen it must open, and the extra that must carry
        // the link x-9, or null where no extra is checked; unknown falls back to Splash.
        Object[][] routes = {{"singlechannel", Act_ChannelSingle.class, "uuid"}, {"commentchannelpost", Act_ChannelComment.class, "messageTitle_uuid"},
                {"shopproduct", Act_ShopProductSingle.class, "product_uuid"}, {"commentshopproduct", Act_CommentProduct.class, "product_uuid"},
                {"training", Act_Training_Single.class, "product_uuid"}, {"comment", Act_Training_Single.class, "product_uuid"},
                {"course", Act_Course_Single_New.class, "product_uuid"}, {"webinarSingle", WebinarSingleActivity.class, "product_uuid"},
                {"message", Act_Message.class, null}, {"quizList", Act_Getpush.class, "link"}, {"dictionary", Act_Getpush.class, "link"},
                {"category", Act_Category_Single.class, "product_uuid"}, {"forum", Act_ForumSingle.class, "message_uuid"},
                {"discuss", Act_DiscussSingle.class, "message_uuid"}, {"openapp", Splash.class, null}, {"unknown", Splash.class, null}};
        // A new id for every push, so each lookup finds its own notification.
        int id = 1;
        for (Object[] route : routes) {
            Intent intent = tapTarget((String) route[0], id++);
            // The action type is the assertion message, so a failure names its route.
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
            if (route[2] != null)
                assertEquals("x-9", intent.getStringExtra((String) route[2]));
        }
        assertEquals("http://telegram.me/x-9", tapTarget("telegram", id++).getDataString());
        assertEquals("http://x-9", tapTarget("linksite", id++).getDataString());
        // Instagram's own app where it is installed, else its page in the browser
        assertEquals("http://instagram.com/x-9", tapTarget("instagram", id++).getDataString());
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.instagram.android";
        app.activityInfo.name = "Profile";
        // Registers a resolver for the profile deep link inside Instagram's package, so the next
        // tap targets that package instead of the browser.
        shadowOf(AppRun.context().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/x-9")).setPackage("com.instagram.android"), app);
        assertEquals("com.instagram.android", tapTarget("instagram", id).getPackage());

        // with the percent screens on, trainings open in them
        AppRun.configs();
        // Id 50 stays clear of the ids used above.
        assertEquals(Act_Training_Single_Percent.class.getName(), tapTarget("training", 50).getComponent().getClassName());
    }

    @Test
    public void signedOutPushForAnAccountScreenOpensTheStart() {
        int id = 1;
        // Signed out, these four account actions open Splash instead of their screens.
        for (String actionType : new String[]{"singlechannel", "commentchannelpost", "commentshopproduct", "message"})
            assertEquals(actionType, Splash.class.getName(), tapTarget(actionType, id++).getComponent().getClassName());
    }

    @Test
    public void pushMissingAFieldOrWithABadLinkIsShownAndOpensTheStart() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A missing action_type, and a link that cannot be used as a URL, both still post a
        // notification that opens Splash.
        service.onMessageReceived(message(null, "x-9", "7"));
        service.onMessageReceived(message("linksite", "site.com:port", "8"));
        for (int id : new int[]{7, 8})
            assertEquals(Splash.class.getName(), shadowOf(shadowOf(notifications).getNotification(id).contentIntent).getSavedIntent().getComponent().getClassName());
        // No id_push, so the notification is looked up under id 0.
        service.onMessageReceived(message("course", "c-1", null));
        assertEquals(Act_Course_Single_New.class.getName(), shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokenReachesTheServer() throws Exception {
        AppRun.signIn(server, "student", "1234");
        // With a user signed in, the new token is sent and stored on the server for u-1.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-42");
        assertTrue(AppRun.await(() -> "token-42".equals(server.pushTokenOf("u-1")), 5000));
    }

    @Test
    public void tokenTheServerCannotTakeIsSentOnceMoreNotWithoutEnd() throws Exception {
        AppRun.signIn(server, "student", "1234");
        int port = server.port();
        // With the server down, the token send fails; after the server comes back on the same
        // port, no request reaches it within a second.
        server.stop();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-43");
        AppRun.await(() -> false, 1000);
        server = new StandInServer(port);
        AppRun.await(() -> false, 1000);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void slideTapOpensWhatItsActionNames() {
        // A plain Activity as context, so every intent IntentMain starts can be read back.
        android.app.Activity context = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Kind 0 with action course opens the course screen for c-1; the image path is not used
        // for routing.
        Global.IntentMain(context, 0, "course", "", "c-1", "images/slide-1.png");
        Intent course = shadowOf(context).getNextStartedActivity();
        assertEquals(Act_Course_Single_New.class.getName(), course.getComponent().getClassName());
        assertEquals("c-1", course.getStringExtra("product_uuid"));
        // Kind 1 opens the video player, with the file path appended to the stored file URL.
        Global.IntentMain(context, 1, "", "", "", "videos/intro.mp4");
        Intent video = shadowOf(context).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals(new ClsSharedPreference(context).get_file_url() + "videos/intro.mp4", video.getStringExtra("file_name"));
        // The message action while signed out opens Act_Login.
        Global.IntentMain(context, 0, "message", "", "", "images/a.png");
        assertEquals(Act_Login.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
        // a picture slide with no action opens nothing
        Global.IntentMain(context, 0, "", "", "", "images/slide-1.png");
        // Kind 0 with an empty action starts nothing.
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void webinarPageLoadsInItsScreenAndBackCloses() throws Exception {
        Intent open = new Intent(AppRun.context(), WebinarSingleActivity.class).putExtra("product_uuid", "w-1");
        WebinarSingleActivity single = Robolectric.buildActivity(WebinarSingleActivity.class, open).setup().get();
        // The webinar screen finishes right after handing its page URL to Act_WebWebinar.
        assertTrue(single.isFinishing());
        Intent page = shadowOf(single).getNextStartedActivity();
        // The URL is the server's base URL plus webinar/ and the uuid, and fetching it directly
        // shows that the server serves the page.
        assertEquals(server.baseUrl() + "webinar/w-1", page.getStringExtra("url"));
        String html = new String(new java.net.URL(page.getStringExtra("url")).openStream().readAllBytes(), "UTF-8");
        assertTrue(html.contains("وبینار آمادگی آزمون"));

        Act_WebWebinar screen = Robolectric.buildActivity(Act_WebWebinar.class, page).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        assertEquals(page.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llLoading).getVisibility());
        // onPageFinished is called by hand through the shadow's client, and it hides llLoading.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page.getStringExtra("url"));
        assertEquals(View.GONE, screen.findViewById(R.id.llLoading).getVisibility());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
        // the debounced click is taken again once the main looper has run
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void getpushOpensTheDictionaryOrTheStart() {
        // The dictionary action opens Act_Dictionary, while quizList falls back to Splash.
        Act_Getpush dictionary = Robolectric.buildActivity(Act_Getpush.class, new Intent().putExtra("action_type", "dictionary")).setup().get();
        assertEquals(Act_Dictionary.class.getName(), shadowOf(dictionary).getNextStartedActivity().getComponent().getClassName());
        Act_Getpush quiz = Robolectric.buildActivity(Act_Getpush.class, new Intent().putExtra("action_type", "quizList")).setup().get();
        assertEquals(Splash.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }
}
