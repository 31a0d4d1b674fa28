/*
 * Robolectric tests of the course screen, Act_Course_Single_New, run against the server that
 * AppRun.serve returns. Each test starts that server before it runs and ends it afterwards. The
 * helpers do four jobs: they put encrypted copies of files where the app looks for downloads, open
 * the screen and wait for its adapter, lay out the list so that row views exist, and take the next
 * started activity. The tests check which view type each course file gets. They also check what
 * tapping a row does: queuing a download, decrypting into a player, bookmarking, deleting, buying,
 * or asking the user to log in.
 */
package garvidor.companyapp.training.Base_Partion.CourseNew;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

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

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Base_Partion.PlayFile.Act_PlayFile;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    private StandInServer server;

    /**
     * A fresh server for every test, so requests recorded by one test never show up in another.
     */
    @Before
    public void serve() throws Exception {
        server = AppRun.serve();
        AppRun.configs();
    }

    @After
    public void stop() {
        AppRun.end(server);
    }

    /**
     * Writes the server's encryption of path with the given key number into the active download
     * folder, under the name Global.namefileEncrtput makes from path. The screen then counts that
     * file as downloaded. Each file here uses its own key number: 1 for the notes, 2 for the
     * voice, 0 for the others.
     */
    private void downloaded(String path, int key) throws Exception {
        Files.write(new File(Global.getProviderFindFile().getActiveDirFileChannel(), Global.namefileEncrtput(path)).toPath(), server.encryptedFile(path, key));
    }

    /**
     * The screen loads its course asynchronously, so open waits up to 10 s for the adapter. It
     * then lays out the list, because a RecyclerView that has never been laid out has no view
     * holders to find.
     */
    private Act_Course_Single_New open(String uuid) {
        Intent intent = new Intent(AppRun.context(), Act_Course_Single_New.class).putExtra("product_uuid", uuid);
        Act_Course_Single_New screen = Robolectric.buildActivity(Act_Course_Single_New.class, intent).setup().get();
        AppRun.await(() -> screen.adapter != null, 10000);
        layout(screen.listView);
        return screen;
    }

    private static void layout(RecyclerView list) {
        // A tall exact size of 8000 px binds every row of the seven-file course at once, so
        // findViewHolderForAdapterPosition finds any position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /**
     * The list is laid out again before each lookup, because a click can change the data and leave
     * rows unbound. Passing R.id.clItem returns the row's root view instead of a child.
     */
    private static View row(Act_Course_Single_New screen, int position, int id) {
        layout(screen.listView);
        View item = screen.listView.findViewHolderForAdapterPosition(position).itemView;
        return id == R.id.clItem ? item : item.findViewById(id);
    }

    private static Intent next(Act_Course_Single_New screen) {
        // Some taps start their activity only after a request completes, so next waits up to 5 s.
        // getNextStartedActivity then removes the intent, so the following call sees the one after
        // it.
        AppRun.await(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static int[] viewTypes(Act_Course_Single_New screen) {
        // The view type of each position in adapter order. Compared with the expected arrays, it
        // shows how every file is classified.
        int[] types = new int[screen.adapter.getItemCount()];
        for (int i = 0; i < types.length; i++)
            types[i] = screen.adapter.getItemViewType(i);
        return types;
    }

    @Test
    public void courseListsItsFilesAndAFreeFileIsTakenThenQueued() throws Exception {
        // The student is signed in, and only notes-1.pdf, which is row 1, is downloaded. This is
        // why row 1 alone has type 3.
        AppRun.signIn(server, "student", "1234");
        downloaded("course/notes-1.pdf", 1);
        Act_Course_Single_New screen = open("c-1");
        assertEquals("حقوق مدنی: اشخاص", screen.tvTitle.getText().toString());
        // 0 buy, 1 locked, 2 free or registered, 3 downloaded
        assertArrayEquals(new int[]{2, 3, 2, 2, 1, 1, 0}, viewTypes(screen));

        // Row 0 is a free video that has not been downloaded. Tapping download must register it
        // through the free_file request and then open the download list on its id.
        row(screen, 0, R.id.tv_download).performClick();
        Intent queued = next(screen);
        assertEquals(Act_ListDownload.class.getName(), queued.getComponent().getClassName());
        assertEquals("cf-1", queued.getStringExtra("id_file"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /api/free_file")));
        DbAdapter db = new DbAdapter(screen);
        db.open();
        Obj_File row = db.SELECT_FILE_BY_ID("cf-1");
        db.close();
        // The queued row keeps the file's path on the server as its token, and status 0 is the
        // value a file has when it is queued and not yet fetched.
        assertEquals("course/session-1.mp4", row.getToken());
        assertEquals(0, row.getStatus());

        row(screen, 0, R.id.tv_online).performClick();
        Intent online = next(screen);
        assertEquals(Act_VideoPlayer.class.getName(), online.getComponent().getClassName());
        // Watching online needs no download. The player gets the file base URL joined with the
        // file's online path, and the type "online".
        assertEquals(new ClsSharedPreference(screen).get_file_url() + "course/online/session-1.mp4", online.getStringExtra("file_name"));
        assertEquals("online", online.getStringExtra("type"));
    }

    @Test
    public void downloadedFilesOpenDecryptedInTheirPlayers() throws Exception {
        AppRun.signIn(server, "student", "1234");
        downloaded("course/notes-1.pdf", 1);
        downloaded("course/voice-1.mp3", 2);
        downloaded("course/chart-1.png", 0);
        downloaded("course/session-1.mp4", 0);
        Act_Course_Single_New screen = open("c-1");
        // With all four files on disk, rows 0 to 3 all become type 3. Rows 4 to 6 depend on price,
        // not on downloads, so they stay as before.
        assertArrayEquals(new int[]{3, 3, 3, 3, 1, 1, 0}, viewTypes(screen));

        row(screen, 0, R.id.tv_download).performClick();
        Intent video = next(screen);
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("course/session-1.mp4", video.getStringExtra("file_name"));
        // Starting the player is what decrypts the file. Its video.mp4 in the local PDF folder
        // must equal the server's plain bytes.
        Robolectric.buildActivity(Act_VideoPlayer.class, video).setup();
        assertArrayEquals(server.plainFile("course/session-1.mp4"), Files.readAllBytes(new File(Global.getProviderFindFile().getLocalDirFilePdf(), "video.mp4").toPath()));

        row(screen, 1, R.id.tv_download).performClick();
        // A downloaded PDF first shows a dialog. tvLocal chooses the copy on the device, which is
        // decrypted to namePdfFile.pdf for the reader.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLocal).performClick();
        assertEquals(Pdfact.class.getName(), next(screen).getComponent().getClassName());
        assertArrayEquals(server.plainFile("course/notes-1.pdf"),
                Files.readAllBytes(new File(Global.getProviderFindFile().getLocalDirFilePdf(), "namePdfFile.pdf").toPath()));

        row(screen, 2, R.id.tv_download).performClick();
        // A voice file starts PlayerService with the start action and the file's id, cf-3, and
        // also opens the play screen.
        Intent voice = shadowOf(screen).getNextStartedService();
        assertEquals(PlayerService.class.getName(), voice.getComponent().getClassName());
        assertEquals("garvidor.company.training.component.action.startservicep", voice.getAction());
        assertEquals("cf-3", voice.getStringExtra("idfile"));
        assertEquals(Act_PlayFile.class.getName(), next(screen).getComponent().getClassName());

        row(screen, 3, R.id.tv_download).performClick();
        Intent picture = next(screen);
        assertEquals(Act_ShowPic_adpter.class.getName(), picture.getComponent().getClassName());
        assertEquals("course/chart-1.png", picture.getStringExtra("token"));
        // The picture is decrypted to picture.img when its viewer is built, not when the row is
        // tapped.
        Robolectric.buildActivity(Act_ShowPic_adpter.class, picture).setup();
        assertArrayEquals(server.plainFile("course/chart-1.png"), Files.readAllBytes(new File(Global.getProviderFindFile().getLocalDirFilePdf(), "picture.img").toPath()));
    }

    @Test
    public void bookmarkIsKeptOnTheServerAndDeleteRemovesTheDownload() throws Exception {
        AppRun.signIn(server, "student", "1234");
        downloaded("course/notes-1.pdf", 1);
        Act_Course_Single_New screen = open("c-1");
        row(screen, 1, R.id.iv_fav).performClick();
        // The bookmark flag is set only after the server replies, so the test waits for it.
        // Opening the screen again reloads the course from the server, which shows the flag was
        // stored there.
        assertTrue(AppRun.await(() -> screen.adapter.getData().get(1).getBookmark() == 1, 5000));
        assertEquals(1, open("c-1").adapter.getData().get(1).getBookmark());

        row(screen, 1, R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Type 3 asks for the stored encrypted file. After the delete is confirmed, the file is
        // gone and row 1 drops back to type 2.
        assertNull(Global.getProviderFindFile().getFileByType(Global.namefileEncrtput("course/notes-1.pdf"), 3));
        assertEquals(2, screen.adapter.getItemViewType(1));
    }

    @Test
    public void priceCodesDecideWhatATapDoesAndBuyingNeverSucceeds() throws Exception {
        AppRun.signIn(server, "student", "1234");
        Act_Course_Single_New screen = open("c-1");
        // files sold one by one: a file that is not sold alone, one behind earlier classes
        row(screen, 4, R.id.clItem).performClick();
        assertEquals("فایل به صورت تکی قابل خرید نیست", ShadowToast.getTextOfLatestToast());
        row(screen, 5, R.id.clItem).performClick();
        assertEquals("ابتدا باید کلاس های قبلی را خریداری کنید", ShadowToast.getTextOfLatestToast());

        // Row 6 has a price, so tapping buy opens a sheet. Online payment then opens
        // Dialog_Codeoff with the file id, price and course id.
        row(screen, 6, R.id.tvBuy).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_pay_online).performClick();
        Intent pay = next(screen);
        assertEquals(Dialog_Codeoff.class.getName(), pay.getComponent().getClassName());
        assertEquals("cf-7", pay.getStringExtra("uuid_value"));
        assertEquals("150000", pay.getStringExtra("price"));
        assertEquals("c-1", pay.getStringExtra("product_uuid"));
        // The payment screen is taken through its whole life without paying. Reopening the course
        // shows row 6 still of type 0.
        Robolectric.buildActivity(Dialog_Codeoff.class, pay).setup().pause().stop().destroy();
        assertEquals(0, open("c-1").adapter.getItemViewType(6));

        // a course sold only as a whole
        Act_Course_Single_New whole = open("c-2");
        row(whole, 0, R.id.clItem).performClick();
        assertEquals("آموزش به صورت تکی قابل خرید نیست!", ShadowToast.getTextOfLatestToast());
        // A course sold only as a whole just shows the toast, and no screen opens.
        assertNull(shadowOf(whole).getNextStartedActivity());
    }

    @Test
    public void signedOutUserIsAskedToLogIn() {
        // No signIn call here, so the screen runs signed out.
        Act_Course_Single_New screen = open("c-1");
        // signed out nothing counts as taken: free files are offered, not opened
        assertEquals(2, screen.adapter.getItemViewType(0));
        row(screen, 0, R.id.tv_download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(Act_Login.class.getName(), next(screen).getComponent().getClassName());
        // Login comes first: the free file must not be claimed on the server before that.
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("free_file")));
    }
}
