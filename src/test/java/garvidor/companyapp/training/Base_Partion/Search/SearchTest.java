/*
 * Checks the search screen Act_Search, its tabs frgFasl, frgFile and frgProduct, and the screens a
 * result opens, against a server started for each test. AppRun.configs stores configs before any
 * screen is built. open builds the screen from a tab index and query text passed as extras. count
 * lays out a tab's list and returns its size, and tap clicks a row and returns the intent that
 * click started. Tests poll with AppRun.await, because results arrive after network replies. They
 * then compare counts, empty labels and the query parameters in the server's request log.
 */
package garvidor.companyapp.training.Base_Partion.Search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Base_Partion.Search.adapter.Adapter_Search;
import garvidor.companyapp.training.Base_Partion.Search.model.Obj_Search;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import standin.AppRun;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StandInServer server;

    @Before
    public void serve() throws Exception {
        server = AppRun.serve();
        // Stored before each test so the screen can decide which tabs to offer;
        // shopTabIsLeftOutWhenTheShopIsOff stores other configs over these.
        AppRun.configs();
    }

    @After
    public void stop() {
        AppRun.end(server);
    }

    private static int count(View tab) {
        RecyclerView list = tab.findViewById(R.id.rvList);
        // Exact specs of 1080 by 5000 give the list room to create holders for every row at once,
        // so tap can reach rows as far down as position 4.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static Intent tap(Act_Search screen, View tab, int position) {
        RecyclerView list = tab.findViewById(R.id.rvList);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Rows that have a layout_clickable child take the click there, and other rows take it on
        // the row itself.
        View clickable = item.findViewById(R.id.layout_clickable) != null ? item.findViewById(R.id.layout_clickable) : item;
        clickable.performClick();
        // getNextStartedActivity also removes the intent from the queue, so each tap returns only
        // what its own click started.
        return shadowOf(screen).getNextStartedActivity();
    }

    private Act_Search open(int tab, String text) {
        // The screen reads the starting tab and the query from the extras tab and text.
        Intent intent = new Intent(AppRun.context(), Act_Search.class).putExtra("tab", tab).putExtra("text", text);
        return Robolectric.buildActivity(Act_Search.class, intent).setup().get();
    }

    @Test
    public void searchFillsEachTabAndOpensWhatIsTapped() {
        Act_Search screen = open(Act_Search.TAB_PRODUCT, "مدنی");
        assertEquals(Act_Search.TAB_PRODUCT, screen.viewPager.getCurrentItem());
        View fasl = screen.frgFasl.getView(), file = screen.frgFile.getView(), product = screen.frgProduct.getView();
        // The text gives 5 results in frgFasl, 1 product and no files, and at least 3 requests
        // must be logged.
        assertTrue(AppRun.await(() -> count(fasl) == 5 && count(product) == 1 && server.requests.size() >= 3, 10000));
        // The condition never holds, so this waits the full 300 ms for the empty file tab to
        // settle before its label is checked.
        AppRun.await(() -> false, 300);
        assertEquals(View.VISIBLE, file.findViewById(R.id.tvNoitem).getVisibility());
        assertEquals("فایلی یافت نشد", ((android.widget.TextView) file.findViewById(R.id.tvNoitem)).getText().toString());

        // each result opens on the server's own course and product
        Intent chapter = tap(screen, fasl, 2);
        assertEquals(Act_Course_Single_New.class.getName(), chapter.getComponent().getClassName());
        // c-3 is the uuid of the third result, and the course screen then loads one item for it
        // from the server.
        assertEquals("c-3", chapter.getStringExtra("product_uuid"));
        Act_Course_Single_New course = Robolectric.buildActivity(Act_Course_Single_New.class, chapter).setup().get();
        // course.adapter stays null until the load returns, so the poll checks for null first.
        assertTrue(AppRun.await(() -> course.adapter != null && course.adapter.getItemCount() == 1, 10000));
        Intent shop = tap(screen, product, 0);
        assertEquals(Act_ShopProductSingle.class.getName(), shop.getComponent().getClassName());
        Act_ShopProductSingle productScreen = Robolectric.buildActivity(Act_ShopProductSingle.class, shop).setup().get();
        assertTrue(AppRun.await(() -> "کتاب حقوق مدنی".equals(productScreen.tvTitle.getText().toString()), 10000));

        // a new query from the search box searches every tab again
        screen.edtSearch.setText("جلسه");
        // IME_ACTION_SEARCH runs the same path as the keyboard's search key.
        screen.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.await(() -> count(file) == 5, 10000));
        // frgFasl now has no results and shows its empty label, so rows from the first query must
        // not remain.
        assertEquals(0, count(fasl));
        assertEquals(View.VISIBLE, fasl.findViewById(R.id.tvNoitem).getVisibility());
        // The fifth file result points at course c-2.
        Intent fileScreen = tap(screen, file, 4);
        assertEquals(Act_Course_Single_New.class.getName(), fileScreen.getComponent().getClassName());
        assertEquals("c-2", fileScreen.getStringExtra("product_uuid"));
    }

    @Test
    public void nextPageAppendsAndANewSearchStartsAtPageOne() {
        // An empty query on frgFasl returns 7 items.
        Act_Search screen = open(Act_Search.TAB_FASL, "");
        View fasl = screen.frgFasl.getView();
        // 7 chapters: a full first page of 5, then the short second page, and no third
        assertTrue(AppRun.await(() -> count(fasl) == 7, 10000));
        // Tapping the search icon repeats the same query, which must start again at page 1 and
        // load 7, not append to 14.
        screen.findViewById(R.id.ivSearch).performClick();
        // Two page-1 requests: one from opening the screen and one from the tap.
        assertTrue(AppRun.await(() -> server.requests.stream().filter(r -> r.contains("type=2&page=1")).count() == 2, 10000));
        assertTrue(AppRun.await(() -> count(fasl) == 7, 10000));
        // Each search fetched page 2 once, and neither asked for page 3, because page 2 came back
        // with fewer than 5 items.
        assertEquals(2, server.requests.stream().filter(r -> r.contains("type=2&page=2")).count());
        assertEquals(0, server.requests.stream().filter(r -> r.contains("page=3")).count());
    }

    @Test
    public void retryAfterAFailedSearchAsksForTheSameText() throws Exception {
        int port = server.port();
        // Stopped before the screen opens, so its first search fails.
        server.stop();
        Act_Search screen = open(Act_Search.TAB_FASL, "مدنی");
        View fasl = screen.frgFasl.getView();
        assertTrue(AppRun.await(() -> fasl.findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE, 10000));

        // The same port brings the address back, and reassigning server lets @After stop it.
        server = new StandInServer(port);
        fasl.findViewById(R.id.tvRetry).performClick();
        assertTrue(AppRun.await(() -> count(fasl) == 5, 10000));
        String text = java.net.URLEncoder.encode("مدنی", "UTF-8");
        // Both the failed request and the retry must carry the query. The comparison uses
        // URLEncoder's UTF-8 form, since that is how the text appears in the logged request.
        assertTrue(server.requests.stream().filter(r -> r.contains("type=2")).allMatch(r -> r.contains("text=" + text)));
    }

    @Test
    public void registeredChapterIsLabelledBeforeTheConfigsAreStored() {
        // Configs are replaced with an empty JSON array, so the row's label cannot come from
        // stored configs.
        new ClsSharedPreference(AppRun.context()).setConfigs("[]");
        View fasl = open(Act_Search.TAB_FASL, "مسئولیت").frgFasl.getView();
        assertTrue(AppRun.await(() -> count(fasl) == 1, 10000));
        View row = ((RecyclerView) fasl.findViewById(R.id.rvList)).findViewHolderForAdapterPosition(0).itemView;
        // Expects the same registered label as the -2 price code in the home screen's card test.
        assertEquals("ثبت نام شده", ((android.widget.TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void shopTabIsLeftOutWhenTheShopIsOff() {
        // Stores configs in which the shop is off.
        AppRun.configs(11);
        Act_Search screen = open(Act_Search.TAB_PRODUCT, "");
        // Only two pages exist, so asking for TAB_PRODUCT falls back to TAB_FASL.
        assertEquals(2, screen.viewPager.getAdapter().getCount());
        assertEquals(Act_Search.TAB_FASL, screen.viewPager.getCurrentItem());
        AppRun.await(() -> server.requests.size() >= 2, 5000);
        // No request with type=4 may be logged once the product tab is left out.
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("type=4")));
    }

    @Test
    public void rejectedSessionSignsOut() {
        ClsSharedPreference settings = new ClsSharedPreference(AppRun.context());
        // A token the server refuses, so the first search fails on the session.
        settings.createLoginSession("u-1", "expired-token", "x");
        Act_Search screen = open(Act_Search.TAB_FASL, "");
        assertTrue(AppRun.await(() -> !settings.isLoggedIn(), 10000));
        assertTrue(AppRun.await(screen::isFinishing, 5000));
        // After signing out, the screen finishes and starts over at Splash.
        assertEquals(Splash.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchResultOpensTheScreenOfItsType() {
        Act_Search screen = open(Act_Search.TAB_FASL, "");
        // Each case is an adapter type, a next_level value and the expected screen. train with 0
        // and course with 1 open Act_Training_Single, course with 0 opens Act_Course_Single_New,
        // and product opens the shop product screen.
        String[][] cases = {{"train", "0", Act_Training_Single.class.getName()}, {"course", "1", Act_Training_Single.class.getName()},
                {"course", "0", Act_Course_Single_New.class.getName()}, {"product", "0", Act_ShopProductSingle.class.getName()}};
        for (String[] c : cases) {
            // Parsed with Gson so that next_level takes the raw number of each case.
            Obj_Search item = new com.google.gson.Gson().fromJson("{\"uuid\":\"x-1\",\"title\":\"t\",\"price\":\"0\",\"discount_price\":\"0\",\"background_color\":\"#000000\",\"next_level\":" + c[1] + "}", Obj_Search.class);
            List<Obj_Search> list = new ArrayList<>();
            list.add(item);
            Adapter_Search adapter = new Adapter_Search(screen, false, c[0], 1);
            adapter.setData(list);
            Adapter_Search.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
            adapter.onBindViewHolder(holder, 0);
            holder.itemView.findViewById(R.id.layout_clickable).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            // The message joins the type and level, so a failure names its case.
            assertEquals(c[0] + "/" + c[1], c[2], opened.getComponent().getClassName());
            assertEquals("x-1", opened.getStringExtra("product_uuid"));
        }
    }
}
