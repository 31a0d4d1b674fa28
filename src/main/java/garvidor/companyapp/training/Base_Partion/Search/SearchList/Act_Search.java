/*
 * Builds a pager of result tabs, one fragment each for chapters and files plus products while the
 * shop is on, and drives all of them from one search box. onCreate reads the stored configs, fills
 * the pager, picks the opening tab and wires the box, the search icon and back, then posts a first
 * search. search() passes the trimmed text to the InitList of every tab that was added, so those
 * tabs show results for the same text.
 */
package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Fasl;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_File;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Product;
import garvidor.companyapp.training.Base_Partion.Search.adapter.Adapter_SearchTab;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;

/**
 * Search in three tabs: chapters, files and products (products only while the shop is on, config
 * type 11). Opened on the tab given in "tab" with the text given in "text"; the search box searches
 * every tab again.
 */
public class Act_Search extends AppCompatActivity {
    /**
     * Pager positions, in the order the fragments are added; TAB_PRODUCT exists only while the
     * shop tab is added.
     */
    public static final int TAB_FASL = 0;
    public static final int TAB_FILE = 1;
    public static final int TAB_PRODUCT = 2;

    public ViewPager viewPager;
    public EditText edtSearch;
    /**
     * The fragments are made once with the activity, so search() can reach them directly whichever
     * tab is showing.
     */
    public final Frg_Fasl frgFasl = new Frg_Fasl();
    public final Frg_File frgFile = new Frg_File();
    public final Frg_Product frgProduct = new Frg_Product();
    private boolean shopActive = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Any config of type 11 with status 0 turns the shop off; with no stored configs it stays
        // on.
        for (Obj_Configs config : Splash.GetConfigs(this))
            if (config.getType() == 11 && config.getStatus() == 0)
                shopActive = false;

        ViewPager_Forum pages = new ViewPager_Forum(getSupportFragmentManager());
        pages.addFragment(frgFasl, "فصل ها");
        pages.addFragment(frgFile, "فایل ها");
        if (shopActive)
            pages.addFragment(frgProduct, "محصولات");
        viewPager = findViewById(R.id.vp_search);
        // A limit of 2 keeps both neighbours of any page alive, so all three fragments keep their
        // views while search() fills each one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pages);
        int tab = getIntent().getIntExtra("tab", TAB_FASL);
        // A tab past the last page falls back to chapters: with the shop off there are 2 pages, so
        // tab 2 opens tab 0.
        viewPager.setCurrentItem(tab < pages.getCount() ? tab : TAB_FASL);
        ((RecyclerTabLayout) findViewById(R.id.rtl_tabs)).setUpWithAdapter(new Adapter_SearchTab(this, viewPager));

        edtSearch = findViewById(R.id.edtSearch);
        String text = getIntent().getStringExtra("text");
        edtSearch.setText(text == null ? "" : text);
        // Only the keyboard's search action runs a search; returning false for other actions
        // leaves them to the default handling.
        edtSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH)
                return false;
            search();
            return true;
        });
        findViewById(R.id.ivSearch).setOnClickListener(v -> search());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // once the pager has made the tabs' views
        viewPager.post(this::search);
    }

    private void search() {
        String text = edtSearch.getText().toString().trim();
        frgFasl.InitList(text);
        frgFile.InitList(text);
        if (shopActive)
            frgProduct.InitList(text);
    }
}
