/*
 * Robolectric tests of the free-file list, Act_FreeFileList, against the server from AppRun.serve.
 * The list loads page after page and can be filtered by category chips. It needs a network to
 * start loading, and some tests run signed out. Tapping a row opens video online, plays voice,
 * queues a PDF, or opens a downloaded PDF after decrypting it. A signed-out tap leads to the login
 * screen, which is also exercised. The last test checks that an encrypted link decrypts only with
 * its own key number.
 */
package garvidor.companyapp.training.Base_Partion.Free_File;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Free_Files;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeFilesTest {

    private StandInServer server;
    private ClsSharedPreference settings;

    @Before
    public void serve() throws Exception {
        server = AppRun.serve();
        settings = new ClsSharedPreference(AppRun.context());
    }

    @After
    public void stop() {
        AppRun.end(server);
    }

    /**
     * Before the first page arrives the list has no adapter, so count reports 0 instead of
     * failing.
     */
    private static int count(Act_FreeFileList screen) {
        return screen.listView.getAdapter() == null ? 0 : screen.listView.getAdapter().getItemCount();
    }

    private Act_FreeFileList open() {
        Act_FreeFileList screen = Robolectric.buildActivity(Act_FreeFileList.class).setup().get();
        // page 1, and page 2 that a list shorter than the screen asks for at once
        AppRun.await(() -> count(screen) == 7, 10000);
        return screen;
    }

    private static void layout(RecyclerView list) {
        // Only 1500 px tall, so not every row fits. The pagination test depends on this: scrolling
        // reaches the end only when the list is longer than the screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
    }

    /**
     * The list is laid out again before each tap so the row at position is bound. The test waits
     * up to 5 s, because some taps start their screen only after a request or a decryption.
     */
    private Intent tap(Act_FreeFileList screen, int position) {
        layout(screen.listView);
        screen.listView.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.await(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void signedInUserOpensEachKindOfFreeFile() throws Exception {
        AppRun.signIn(server, "student", "1234");
        Act_FreeFileList screen = open();
        assertTrue(count(screen) >= 5);
        assertEquals("فایل های رایگان", screen.titleText.getText().toString());

        Intent video = tap(screen, 0);
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        // A video is played online: the player gets the file base URL joined with the file's path,
        // and the type "online".
        assertEquals(settings.get_file_url() + "free/intro.mp4", video.getStringExtra("file_name"));
        assertEquals("online", video.getStringExtra("type"));

        Intent voice = tap(screen, 2);
        assertEquals(Dialog_Play_Voice.class.getName(), voice.getComponent().getClassName());
        // The voice screen gets its link through the settings, not through an extra, so the test
        // reads it back from there.
        assertEquals(settings.get_file_url() + "free/podcast-1.mp3", settings.getLinkVoiceComment());

        // while the player plays, OK stops it and the voice opens on the same decrypted link
        settings.setLinkVoiceComment("");
        ActivityManager.RunningServiceInfo player = new ActivityManager.RunningServiceInfo();
        player.service = new ComponentName(screen, PlayerService.class);
        ActivityManager manager = (ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE);
        // Makes the ActivityManager report PlayerService as running. The tap then asks first, and
        // confirming stops the player before the voice opens.
        shadowOf(manager).setServices(Collections.singletonList(player));
        layout(screen.listView);
        screen.listView.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("garvidor.company.training.component.action.stopservicep", shadowOf(screen).getNextStartedService().getAction());
        assertEquals(Dialog_Play_Voice.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(settings.get_file_url() + "free/podcast-1.mp3", settings.getLinkVoiceComment());
        // The list of running services is emptied again, so later taps see no player running.
        shadowOf(manager).setServices(Collections.emptyList());

        // a PDF not downloaded yet is queued and the download list opens on it
        Intent queued = tap(screen, 4);
        assertEquals(Act_ListDownload.class.getName(), queued.getComponent().getClassName());
        assertEquals("ff-5", queued.getStringExtra("id_file"));
        DbAdapter db = new DbAdapter(screen);
        db.open();
        Obj_File row = db.SELECT_FILE_BY_ID("ff-5");
        db.close();
        assertEquals("free/summary-civil.pdf", row.getToken());
        // Status 0 with the server path as token is the freshly queued row the download list will
        // fetch.
        assertEquals(0, row.getStatus());

        // once downloaded (still encrypted), a tap decrypts it and the reader opens on it
        File stored = new File(Global.getProviderFindFile().getActiveDirFileChannel(), Global.namefileEncrtput("free/summary-civil.pdf"));
        // Puts the encrypted bytes, key 1, where a finished download would leave them, so the next
        // tap counts the file as downloaded.
        Files.write(stored.toPath(), server.encryptedFile("free/summary-civil.pdf", 1));
        Intent reader = tap(screen, 4);
        assertEquals(Pdfact.class.getName(), reader.getComponent().getClassName());
        assertArrayEquals(server.plainFile("free/summary-civil.pdf"),
                Files.readAllBytes(new File(Global.getProviderFindFile().getLocalDirFilePdf(), "namePdfFile.pdf").toPath()));
    }

    @Test
    public void signedOutTapAsksToLogInAndLoginOpensASession() {
        Act_FreeFileList screen = open();
        layout(screen.listView);
        screen.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Up to 2 s for the dialog that asks a signed-out user to log in.
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null, 2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(Act_Login.class.getName(), login.getComponent().getClassName());

        Act_Login loginScreen = Robolectric.buildActivity(Act_Login.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.edtUsername)).setText("student");
        loginScreen.findViewById(R.id.tvLogin).performClick();
        // Only a username has been filled in, so the screen refuses before sending anything and
        // shows login_empty.
        assertEquals(loginScreen.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) loginScreen.findViewById(R.id.edtPassword)).setText("wrong");
        loginScreen.findViewById(R.id.tvLogin).performClick();
        // A wrong password is rejected only once the server answers, so the test waits for the
        // login_wrong toast.
        assertTrue(AppRun.await(() -> loginScreen.getString(R.string.login_wrong).equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) loginScreen.findViewById(R.id.edtPassword)).setText("1234");
        loginScreen.findViewById(R.id.tvLogin).performClick();
        assertTrue(AppRun.await(loginScreen::isFinishing, 5000));
        assertTrue(settings.isLoggedIn());
        // A correct login finishes the screen and saves the session, including the user id u-1.
        assertEquals("u-1", settings.get_uuid());
    }

    @Test
    public void nextPageLoadsAtTheEndUntilAPageIsShort() {
        Act_FreeFileList screen = open();
        layout(screen.listView);
        screen.listView.scrollBy(0, 5000);
        // Page 2 was already fetched when the screen opened, so reaching the end adds nothing. The
        // count stays 7, and exactly one request for page 2 is ever made.
        assertTrue(AppRun.await(() -> count(screen) == 7, 5000));
        assertEquals(1, server.requests.stream().filter(r -> r.contains("page=2")).count());
        layout(screen.listView);
        screen.listView.scrollBy(0, 5000);
        // The condition is never true, so this only gives the screen 300 ms to send a request it
        // must not send.
        AppRun.await(() -> false, 300);
        // Page 2 was short, so the end of the list does not ask for page 3.
        assertEquals(0, server.requests.stream().filter(r -> r.contains("page=3")).count());
        assertEquals(7, count(screen));
    }

    @Test
    public void chipSelectsItsCategoryAndASecondTapClearsIt() {
        Act_FreeFileList screen = open();
        layout(screen.categoryRecyclerView);
        screen.categoryRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The third chip filters to its category, fc-3: page 1 of that category holds three files.
        assertTrue(AppRun.await(() -> count(screen) == 3, 5000));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("page=1&category=fc-3")));

        server.requests.clear();
        layout(screen.categoryRecyclerView);
        screen.categoryRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // the whole list again, page after page, and no page skipped by an earlier load's listener
        assertTrue(AppRun.await(() -> count(screen) == 7, 5000));
        List<String> calls = new java.util.ArrayList<>();
        server.requests.stream().filter(r -> r.contains("/api/")).forEach(calls::add);
        assertEquals(2, calls.size());
        assertTrue(calls.get(0).contains("page=1&category=&"));
        assertTrue(calls.get(1).contains("page=2&category=&"));
    }

    @Test
    public void offlineStartShowsNoConnectionAndRetryLoads() {
        ConnectivityManager manager = (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening the screen shows the no-connection layout and sends no
        // request.
        shadowOf(manager).setActiveNetworkInfo(null);
        Act_FreeFileList screen = Robolectric.buildActivity(Act_FreeFileList.class).setup().get();
        assertEquals(View.VISIBLE, screen.noWifiLayout.getVisibility());
        assertTrue(server.requests.isEmpty());

        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Once a connected Wi-Fi network is reported, the retry button loads the list and hides
        // the no-connection layout.
        screen.findViewById(R.id.tvAll_tryconnection).performClick();
        assertTrue(AppRun.await(() -> count(screen) >= 5, 5000));
        assertEquals(View.GONE, screen.noWifiLayout.getVisibility());

        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void linkDecryptsWithItsKeyNumberOnly() throws Exception {
        // The adapter is built outside any screen, because only its link decryption is tested
        // here.
        Adapter_Free_Files adapter = new Adapter_Free_Files(AppRun.context(), 1);
        String encrypted = server.encryptLink("free/session-1.mp4", 2);
        assertEquals("free/session-1.mp4", adapter.decrypte_link(2, encrypted));
        boolean refused;
        try {
            // The wrong key number must not give back the path. It may throw a
            // GeneralSecurityException or return other text, and either result counts as a
            // refusal.
            refused = !"free/session-1.mp4".equals(adapter.decrypte_link(0, encrypted));
        } catch (java.security.GeneralSecurityException e) {
            refused = true;
        }
        assertTrue(refused);
    }
}
