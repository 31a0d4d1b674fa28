/*
 * Robolectric tests of the download queue. Act_ListDownload starts DlResumService_Chat, and the
 * tests run that service by hand against the server from AppRun.serve while a student is signed
 * in. Files are stored encrypted under the name Global.namefileEncrtput gives their link. The
 * tests follow each file's status row in the local database through the queue. The cases are: a
 * full download, resuming from a partial file, a server that ignores ranges, reusing one service,
 * and an error that halts the queue.
 */
package garvidor.companyapp.training.Base_Partion.Download;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Download.Activity.Act_ListDownload;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Pdfact;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Service.DlResumService_Chat;
import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private StandInServer server;

    /**
     * Every test starts signed in, so rows queued here carry a user id and the free-file list lets
     * the user take files.
     */
    @Before
    public void serve() throws Exception {
        server = AppRun.serve();
        AppRun.signIn(server, "student", "1234");
    }

    @After
    public void stop() {
        AppRun.end(server);
    }

    /** Runs the download the list started, as the system runs the IntentService, and delivers its broadcasts. */
    private static void runDownload(Act_ListDownload list) {
        // The list only asks for the service to start. Taking its intent here also checks that the
        // started service is DlResumService_Chat.
        Intent started = shadowOf(list).getNextStartedService();
        assertEquals(DlResumService_Chat.class.getName(), started.getComponent().getClassName());
        DlResumService_Chat service = Robolectric.buildService(DlResumService_Chat.class, started).create().get();
        // onHandleIntent is called directly, so the whole download finishes on the test thread
        // before the next line runs.
        service.onHandleIntent(started);
        service.onDestroy();
        // Idling the main looper delivers the broadcasts the service sent, so the list and the
        // database reflect the result before any assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(androidx.recyclerview.widget.RecyclerView list) {
        // A 5000 px tall exact size binds every queued row, so findViewHolderForAdapterPosition
        // works for any position in these tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /**
     * The file the service writes for a link is the encrypted file, named by
     * Global.namefileEncrtput, in the active download folder.
     */
    private static File stored(String link) {
        return new File(Global.getProviderFindFile().getActiveDirFileChannel(), Global.namefileEncrtput(link));
    }

    private static Obj_File row(String id) {
        DbAdapter db = new DbAdapter(AppRun.context());
        db.open();
        Obj_File row = db.SELECT_FILE_BY_ID(id);
        db.close();
        return row;
    }

    /**
     * Inserts a row just as queuing a file would. It has status 0 and the signed-in user's id,
     * which the list needs in order to show it.
     */
    private static void queue(String id, String link) {
        Obj_File file = new Obj_File();
        file.setId(id);
        file.setName(id);
        file.setToken(link);
        file.setStatus(0);
        file.setUser_id(new ClsSharedPreference(AppRun.context()).get_uuid());
        DbAdapter db = new DbAdapter(AppRun.context());
        db.open();
        db.INSERT_Files(file);
        db.close();
    }

    @Test
    public void queuedFreePdfDownloadsWholeAndThenOpens() throws Exception {
        Act_FreeFileList freeFiles = Robolectric.buildActivity(Act_FreeFileList.class).setup().get();
        // The free-file list fills its seven items over two pages, so the test waits for the count
        // to reach 7, not just for the adapter.
        AppRun.await(() -> freeFiles.listView.getAdapter() != null && freeFiles.listView.getAdapter().getItemCount() == 7, 10000);
        layout(freeFiles.listView);
        freeFiles.listView.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent open = shadowOf(freeFiles).getNextStartedActivity();

        Act_ListDownload list = Robolectric.buildActivity(Act_ListDownload.class, open).setup().get();
        // Building the list moves the file it was opened on from 0 to 3, before any bytes arrive.
        assertEquals(3, row("ff-5").getStatus());
        runDownload(list);
        // The stored bytes must equal the server's encryption with key 1. The file stays encrypted
        // on disk, and a finished download sets status 2.
        assertArrayEquals(server.encryptedFile("free/summary-civil.pdf", 1), Files.readAllBytes(stored("free/summary-civil.pdf").toPath()));
        assertEquals(2, row("ff-5").getStatus());
        assertEquals(2, list.files.get(0).getStatus());

        layout(freeFiles.listView);
        // Tapping the same row again now finds the file on disk and opens the reader instead of
        // queuing it.
        freeFiles.listView.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(AppRun.await(() -> shadowOf(freeFiles).peekNextStartedActivity() != null, 5000));
        assertEquals(Pdfact.class.getName(), shadowOf(freeFiles).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partialFileIsResumedFromItsLength() throws Exception {
        byte[] whole = server.encryptedFile("free/questions-criminal.pdf", 2);
        // Leaves the first 100 bytes of the encrypted file on disk, as if a download had been cut
        // off.
        Files.write(stored("free/questions-criminal.pdf").toPath(), Arrays.copyOf(whole, 100));
        queue("ff-6", "free/questions-criminal.pdf");
        runDownload(Robolectric.buildActivity(Act_ListDownload.class).setup().get());
        // The service must ask the server for the rest with a range starting at the local length.
        // The server records that request as "bytes=100-".
        assertTrue(server.requests.stream().anyMatch(r -> r.equals("GET /files/free/questions-criminal.pdf bytes=100-")));
        assertArrayEquals(whole, Files.readAllBytes(stored("free/questions-criminal.pdf").toPath()));
        assertEquals(2, row("ff-6").getStatus());
    }

    @Test
    public void serverThatIgnoresTheRangeAndSendsNoLengthStillGivesTheWholeFile() throws Exception {
        byte[] whole = server.encryptedFile("free/questions-criminal.pdf", 2);
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", exchange -> {
            // With com.sun HttpServer, a length of 0 means a chunked reply. The response has no
            // Content-Length, has status 200, and ignores any Range header.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(whole);
            }
        });
        plain.start();
        try {
            // Port 0 let the system pick a free port. The file URL is pointed at that server so
            // the service downloads from it.
            new ClsSharedPreference(AppRun.context()).set_file_url("http://127.0.0.1:" + plain.getAddress().getPort() + "/");
            // The single local byte must not be kept: the reply starts from the beginning, so the
            // file must be rewritten rather than appended to.
            Files.write(stored("free/questions-criminal.pdf").toPath(), Arrays.copyOf(whole, 1));
            queue("ff-6", "free/questions-criminal.pdf");
            runDownload(Robolectric.buildActivity(Act_ListDownload.class).setup().get());
            assertArrayEquals(whole, Files.readAllBytes(stored("free/questions-criminal.pdf").toPath()));
            assertEquals(2, row("ff-6").getStatus());
        } finally {
            plain.stop(0);
        }
    }

    @Test
    public void secondDownloadOnTheSameServiceIsWholeToo() throws Exception {
        // One service instance handles two intents in a row. The second file must come out whole,
        // so the first download must leave nothing behind that changes the second.
        DlResumService_Chat service = Robolectric.buildService(DlResumService_Chat.class).create().get();
        for (String link : new String[]{"free/summary-civil.pdf", "free/procedure-notes.pdf"})
            service.onHandleIntent(new Intent().putExtra("link", link).putExtra("name_file", Global.namefileEncrtput(link)));
        assertArrayEquals(server.encryptedFile("free/procedure-notes.pdf", 0), Files.readAllBytes(stored("free/procedure-notes.pdf").toPath()));
    }

    @Test
    public void serverErrorStopsTheDownloadAndTheQueue() throws Exception {
        // Two files are queued in order. The first link gets an error from the server.
        queue("x-1", "free/withdrawn.pdf");
        queue("ff-7", "free/procedure-notes.pdf");
        Act_ListDownload list = Robolectric.buildActivity(Act_ListDownload.class).setup().get();
        runDownload(list);
        // The failed file goes back to status 0, and the user sees the stop toast.
        assertEquals(0, row("x-1").getStatus());
        assertEquals("دانلود متوقف شد", ShadowToast.getTextOfLatestToast());
        // the queue halts: the next file waits for a tap
        assertNull(shadowOf(list).getNextStartedService());
        assertEquals(0, row("ff-7").getStatus());
        layout(list.listView);
        // Row 1 is ff-7. A tap starts it by hand, and it then finishes normally with status 2.
        list.listView.findViewHolderForAdapterPosition(1).itemView.performClick();
        runDownload(list);
        assertEquals(2, row("ff-7").getStatus());
    }
}
