/*
 * Drives the dictionary screen under Robolectric against an in-process HTTP server. Each test
 * starts the server, builds the activity, takes the dashboard fragment out of the navigation host
 * and waits for the first page of words. It then acts through the views and checks the list count,
 * the server's request log, toasts, dialogs and fragments. The server's request log is the shared
 * state the paging and query checks read, and the server is stopped after every test. The expected
 * counts depend on the word data the server serves.
 */
package ir.welnevo.dictionarymodule;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ir.welnevo.dictionarymodule.ui.view.activity.Act_Dictionary;
import ir.welnevo.dictionarymodule.ui.view.fragment.DashBoardFragment;
import ir.welnevo.dictionarymodule.ui.view.fragment.FragmentFullscreenImage;
import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    private StandInServer server;
    private Act_Dictionary screen;
    private DashBoardFragment dashBoard;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        // The server is started before the activity is built, so the app's settings already point
        // at it when the first search request goes out.
        server = AppRun.serve();
        screen = Robolectric.buildActivity(Act_Dictionary.class).setup().get();
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.my_nav_fragment);
        // Assumes the dashboard is the first child fragment of the navigation host; the cast fails
        // if another destination comes first.
        dashBoard = (DashBoardFragment) host.getChildFragmentManager().getFragments().get(0);
        list = dashBoard.requireView().findViewById(R.id.rcSearch);
        // Waits up to 10 s for the first page without asserting it; the first test checks that it
        // holds 10 words.
        AppRun.await(() -> count() > 0, 10000);
    }

    @After
    public void stop() {
        AppRun.end(server);
    }

    private int count() {
        // Gives 0 while no adapter is set, so polling conditions can run before the first load
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private View row(int position, int id) {
        // The list gets a fixed 1080x5000 layout so the rows are bound; a position that is not
        // laid out has no view holder, and the call below would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private View view(int id) {
        return dashBoard.requireView().findViewById(id);
    }

    @Test
    public void wordsAreSearchedListenedToShownAndExplained() throws Exception {
        assertEquals(10, count());
        EditText search = (EditText) view(R.id.edtSearch);
        search.setText("ju");
        // "ju" narrows the list to two words, with "judge" first.
        assertTrue(AppRun.await(() -> count() == 2, 5000));
        assertEquals("judge", ((TextView) row(0, R.id.tv_word)).getText().toString());

        // the voice plays
        String voice = server.baseUrl() + "files/voices/judge.mp3";
        // The voice address is registered with a 1000 ms duration and no preparation delay; the
        // shadow player rejects a data source it has no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(0, R.id.imgVoice).performClick();
        // Reads the fragment's private player field by name, so renaming that field breaks this
        // check.
        java.lang.reflect.Field player = DashBoardFragment.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(AppRun.await(() -> {
            try {
                return ((MediaPlayer) player.get(dashBoard)).isPlaying();
            } catch (IllegalAccessException e) {
                return false;
            }
        }, 5000));

        // the picture opens full screen, and closing it leaves the list
        row(0, R.id.imgImage).performClick();
        // A condition that never holds just runs the main looper for 100 ms, which lets the
        // fragment transaction commit.
        AppRun.await(() -> false, 100);
        FragmentFullscreenImage image = (FragmentFullscreenImage) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentFullscreenImage).findFirst().get();
        image.requireView().findViewById(R.id.imageViewClose).performClick();
        AppRun.await(() -> false, 100);
        assertFalse(screen.getSupportFragmentManager().getFragments().contains(image));

        // all meanings, each category's joined
        row(0, R.id.imgMore).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals("قاضیقضاوت کردن, داوری کردن", ((TextView) more.findViewById(R.id.txtMoreTranslate)).getText().toString());

        // no result, then the empty search button
        search.setText("zz");
        assertTrue(AppRun.await(() -> view(R.id.lyt_no_result).getVisibility() == View.VISIBLE, 5000));
        search.setText("");
        // Clears earlier toasts so the next check sees only the one raised by the empty search.
        ShadowToast.reset();
        view(R.id.imgBtnSearch).performClick();
        assertEquals(screen.getString(R.string.empty_search), ShadowToast.getTextOfLatestToast());

        view(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void languageSwitchStartsAtPageOneAndPagingEndsAtTheLastPage() {
        // With 10 words per page and 25 English words, pages 1, 2 and 3 give 10, 20 and 25 items.
        // No page 4 may be asked for once the last page is in.
        dashBoard.onLoadMore();
        assertTrue(AppRun.await(() -> count() == 20, 5000));
        dashBoard.onLoadMore();
        assertTrue(AppRun.await(() -> count() == 25, 5000));
        assertTrue(dashBoard.hasLoadedAllItems());
        assertEquals(0, server.requests.stream().filter(r -> r.contains("page=4")).count());

        view(R.id.lnFa).performClick();
        // The Persian list restarts at page 1 with lang=fa; its 12 words give 10, then 12 after
        // one more page.
        assertTrue(AppRun.await(() -> count() == 10 && server.requests.stream().anyMatch(r -> r.contains("lang=fa") && r.contains("page=1")), 5000));
        assertEquals(screen.getString(R.string.search), ((EditText) view(R.id.edtSearch)).getHint().toString());
        assertFalse(dashBoard.hasLoadedAllItems());
        dashBoard.onLoadMore();
        assertTrue(AppRun.await(() -> count() == 12, 5000));
        assertTrue(dashBoard.hasLoadedAllItems());
    }

    private void scroll(int dy) {
        // A 600 px tall list leaves rows below the fold, so scrolling can reach the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, dy);
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageOnceAndKeepsThePlace() {
        scroll(10000);
        scroll(-50);
        scroll(50);
        assertTrue(AppRun.await(() -> count() == 20, 5000));
        assertEquals(1, server.requests.stream().filter(r -> r.contains("page=2")).count());
        assertEquals(0, server.requests.stream().filter(r -> r.contains("page=3")).count());
        scroll(0);
        // After page 2 arrives, the first visible row is past 0, so the list was not reset to the
        // top.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        scroll(10000);
        assertTrue(AppRun.await(() -> count() == 25, 5000));
    }

    @Test
    public void keyboardAndSpokenQueriesSearch() {
        EditText search = (EditText) view(R.id.edtSearch);
        search.setText("w");
        // Only waits for the typed search to finish; its result is not asserted.
        AppRun.await(() -> count() == 1, 5000);
        // Clears the log so the check below sees only the request made by the keyboard's search
        // action.
        server.requests.clear();
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.await(() -> server.requests.stream().anyMatch(r -> r.contains("text=w")), 5000));
        assertNull(ShadowToast.getTextOfLatestToast());

        view(R.id.imgBtnMic).performClick();
        // Takes the speech recognition intent Robolectric recorded, since no recognizer runs here.
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        java.util.ArrayList<String> heard = new java.util.ArrayList<>();
        heard.add("court");
        // Feeds the recognized text back by calling onActivityResult directly, with the request
        // code the fragment uses.
        dashBoard.onActivityResult(ir.welnevo.dictionarymodule.utils.build_config.BuildConfig.REQ_CODE_SPEECH_INPUT, android.app.Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("court", search.getText().toString());
        // The spoken word fills the search box and starts a search that finds exactly "court".
        assertTrue(AppRun.await(() -> count() == 1 && "court".equals(((TextView) row(0, R.id.tv_word)).getText().toString()), 5000));
    }
}
