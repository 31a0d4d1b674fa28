/*
 * Shows a dictionary search screen with a text field, an English/Persian toggle and a paged
 * RecyclerView of results fetched from DicViewModel. Typing, the search button, the keyboard
 * search action and voice input all call initRequestSearch, whose LiveData result goes through
 * initResultSearch and replaces the list. Paginate later calls onLoadMore, which advances page and
 * sends the next page through the load-more path to updateList. Both paths share lang, page,
 * totalPages and loading, which decide which adapter is shown and when paging stops. Item taps
 * play audio in one shared MediaPlayer, open a fullscreen image, or show a bottom sheet of joined
 * translations.
 */
package ir.welnevo.dictionarymodule.ui.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate
import ir.welnevo.dictionarymodule.R
import ir.welnevo.dictionarymodule.data.model.search_list.Category
import ir.welnevo.dictionarymodule.data.model.search_list.ResponseSearchListModel
import ir.welnevo.dictionarymodule.data.model.search_list.SearchList
import ir.welnevo.dictionarymodule.interfaces.OnClickListenerAny
import ir.welnevo.dictionarymodule.ui.view.adapter.search.CustomLoadingListItemCreator
import ir.welnevo.dictionarymodule.ui.view.adapter.search.SearchEnAdapter
import ir.welnevo.dictionarymodule.ui.view.adapter.search.SearchFaAdapter
import ir.welnevo.dictionarymodule.ui.viewmodel.DicViewModel
import ir.welnevo.dictionarymodule.utils.application.AppDictionary
import ir.welnevo.dictionarymodule.utils.build_config.BuildConfig
import ir.welnevo.dictionarymodule.utils.tools.GlideTools
import ir.welnevo.dictionarymodule.utils.tools.HandelErrorTools
import ir.welnevo.dictionarymodule.utils.tools.ThrowableTools
import ir.welnevo.dictionarymodule.utils.tools.ToastTools
import ir.welnevo.dictionarymodule.utils.tools.UtilsKeyboard
import org.koin.android.ext.android.inject

/**
 * Paginate, built in initPaginate, asks this fragment isLoading, hasLoadedAllItems and onLoadMore,
 * and the View.OnKeyListener side sends a released back key to initOnBackPressed.
 */
class DashBoardFragment : Fragment(), Paginate.Callbacks, View.OnKeyListener {

    //region Params
    private var paginate: Paginate? = null
    private var handler: Handler? = null
    /**
     * One player serves every audio tap: initStartVoice stops and releases it before making a new
     * one, and initOnBackPressed stops and releases it on exit.
     */
    private var player: MediaPlayer? = null
    /**
     * onLoadMore sets it to true and initResultSearchLoadMore sets it back to false, so Paginate
     * does not ask for a further page while one is still on its way.
     */
    private var loading: Boolean = false //If the data request is in progress or not

    private lateinit var lytNoResult: View
    private lateinit var rcSearch: RecyclerView
    private lateinit var edtSearch: EditText
    private lateinit var imgBack: View
    private lateinit var imgBtnMic: View
    private lateinit var lnFa: View
    private lateinit var lnEn: View
    private lateinit var imgBtnClose: View
    private lateinit var imgBtnSearch: View
    private lateinit var imgEn: ImageView
    private lateinit var imgFa: ImageView
    private lateinit var toolbar: Toolbar
    //endregion

    //region Adapter
    private lateinit var searchEnAdapter: SearchEnAdapter
    /**
     * Both adapters are built once in initAdapter and share one GlideTools; only the adapter
     * matching lang is attached to rcSearch at any time.
     */
    private lateinit var searchFaAdapter: SearchFaAdapter
    //endregion

    //region Navigation
    private lateinit var navController: NavController
    //endregion

    private val toastTools: ToastTools by inject() //For messaging to the user
    private val throwableTools: ThrowableTools by inject() //For managing exceptions
    private val handleErrorTools: HandelErrorTools by inject() //For managing api error request
    private val dicViewModel: DicViewModel by inject()

    //region Bottom Dialog
    private lateinit var bottomSheetDialog: BottomSheetDialog
    //endregion

    //region Param
    private var lang = "en" //Currently selected language
    /**
     * While this stays -1, the guard in onLoadMore fails for page 1 (1 <= -1 is false), so no next
     * page is asked for before the first page's meta arrives.
     */
    private var totalPages = -1 //Total pages returned by the server
    /**
     * Set back to 1 on every text change and language switch; only onLoadMore moves it forward.
     */
    private var page = 1 //Current page request
    //endregion

    private fun initRequestSearch() {
        // Asks for page `page` of lang with no search term, with BuildConfig.TOTAL_PAGE as the
        // last argument; the result replaces the list.
        val data = dicViewModel.initSearch(
            lang,
            page,
            BuildConfig.TOTAL_PAGE
        )
        // Each call adds a new observer tied to the view lifecycle, so these observers are removed
        // when the view is destroyed.
        data.observe(viewLifecycleOwner) {
            initResultSearch(it)
        }
    }

    /**
     * Sends the same term-less request as initRequestSearch, but the response is appended to the
     * list instead of replacing it.
     */
    private fun initRequestSearchLoadMore() {
        val data = dicViewModel.initSearch(
            lang,
            page,
            BuildConfig.TOTAL_PAGE
        )
        data.observe(viewLifecycleOwner) {
            initResultSearchLoadMore(it)
        }
    }

    /**
     * Joins the strings with ", " and adds no separator after the last one: ["a","b","c"] gives
     * "a, b, c", and an empty list gives "".
     */
    private fun initTranslate(translations: List<String>): String {
        var etc = ""
        for (index in translations.indices) {
            etc +=
                if (translations.lastIndex == index) {
                    translations[index]
                } else {
                    "${translations[index]}, "
                }
        }
        return etc
    }

    /**
     * An empty term hides the clear button and loads the unfiltered list; any other term shows the
     * button and is sent with the request. Both branches replace the list through
     * initResultSearch.
     */
    private fun initRequestSearch(result: String) {
        if (result.isEmpty()) {
            imgBtnClose.visibility = View.GONE
            val data = dicViewModel.initSearch(
                lang,
                page,
                BuildConfig.TOTAL_PAGE
            )
            data.observe(viewLifecycleOwner) {
                initResultSearch(it)
            }
        } else {
            imgBtnClose.visibility = View.VISIBLE
            val data = dicViewModel.initSearch(
                lang,
                result,
                page,
                BuildConfig.TOTAL_PAGE
            )
            data.observe(viewLifecycleOwner) {
                initResultSearch(it)
            }
        }
    }

    /**
     * Called only when the search field holds text, so the next page uses the same term as the
     * first one.
     */
    private fun initRequestSearchLoadMore(result: String) {
        val data = dicViewModel.initSearch(
            lang,
            result,
            page,
            BuildConfig.TOTAL_PAGE
        )
        data.observe(viewLifecycleOwner) {
            initResultSearchLoadMore(it)
        }
    }

    /**
     * initView must already have bound the views. The adapters and Paginate are built before
     * initRequestSearch, so the first response has an adapter to fill.
     */
    private fun initAction() {
        initNavController()
        initToolbar()
        initHandle()
        initOnClick()
        initTextWatcher()
        initAdapter()
        initRequestSearch()
        initOnBackPress()
    }

    private fun initAdapter() {
        val layoutManage = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        rcSearch.layoutManager = layoutManage
        // The RecyclerView's size is declared not to depend on the adapter's contents, so content
        // changes don't trigger a re-measure of the list itself.
        rcSearch.setHasFixedSize(true)

        val tools = GlideTools(requireActivity(), handleErrorTools)
        searchEnAdapter = SearchEnAdapter(
            requireActivity(),
            tools
        )
        searchFaAdapter = SearchFaAdapter(
            requireActivity(),
            tools
        )
        // An item tap in either adapter passes a String audio address to initStartVoice; image
        // taps pass a String to initStartImage, and "more" taps pass a SearchList to
        // initStartMore, which cast the value to those types.
        searchFaAdapter.setOnClickItem(object : OnClickListenerAny {
            override fun onClickListener(any: Any) {
                initStartVoice(any)
            }
        })
        searchEnAdapter.setOnClickItem(object : OnClickListenerAny {
            override fun onClickListener(any: Any) {
                initStartVoice(any)
            }
        })

        searchFaAdapter.setOnClickItemImage(object : OnClickListenerAny {
            override fun onClickListener(any: Any) {
                initStartImage(any)
            }
        })
        searchFaAdapter.setOnClickItemMore(object : OnClickListenerAny {
            override fun onClickListener(any: Any) {
                initStartMore(any)
            }
        })
        searchEnAdapter.setOnClickItemMore(object : OnClickListenerAny {
            override fun onClickListener(any: Any) {
                initStartMore(any)
            }
        })
        searchEnAdapter.setOnClickItemImage(object : OnClickListenerAny {
            override fun onClickListener(any: Any) {
                initStartImage(any)
            }
        })

        // lang is "en" when a fresh fragment reaches this line, so the English adapter is attached
        // first; initSearchListModel reattaches the right adapter for every first page.
        if (lang == "fa") {
            rcSearch.adapter = searchFaAdapter
        } else {
            rcSearch.adapter = searchEnAdapter
        }

        // Paginate is bound to rcSearch only after an adapter has been attached.
        initPaginate()
    }

    /**
     * The toolbar becomes the support action bar of AppDictionary.activity, which must be an
     * AppCompatActivity; the !! needs supportActionBar to be non-null once it is set.
     */
    private fun initAppCompatActivityToolbar() {
        (AppDictionary.activity as AppCompatActivity).setSupportActionBar(
            toolbar
        )
        (AppDictionary.activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(
            true
        )
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_toolbar_white)
        toolbar.setNavigationOnClickListener(DashBoardClickListener(this, 0))
    }

    private fun initCleanEditText() {
        // Clearing the field fires the TextWatcher, which resets page and loads the unfiltered
        // list.
        edtSearch.setText("")
    }

    /**
     * setText("") fires the TextWatcher, which already requests page 1 of the new lang; the
     * initRequestSearch call at the end then asks for the same page again.
     */
    private fun initEn() {
        imgEn.setImageResource(R.drawable.circle_shape_active)
        imgFa.setImageResource(R.drawable.circle_shape_de_active)
        lang = "en"
        page = 1
        edtSearch.setText("")
        edtSearch.hint = resources.getString(
            R.string.search_en
        )
        initRequestSearch()
    }

    /**
     * Mirrors initEn for Persian: the toggle images swap, lang becomes "fa", and the field is
     * cleared before page 1 is requested.
     */
    private fun initFa() {
        imgEn.setImageResource(R.drawable.circle_shape_de_active)
        imgFa.setImageResource(R.drawable.circle_shape_active)
        lang = "fa"
        page = 1
        edtSearch.setText("")
        edtSearch.hint = resources.getString(
            R.string.search
        )
        initRequestSearch()
    }

    private fun initHandle() {
        handler = Handler()
    }

    /**
     * Asks for free-form speech recognition in "fa_IR"; the result comes back in onActivityResult
     * under BuildConfig.REQ_CODE_SPEECH_INPUT.
     */
    private fun initMic() {
        try {
            //this intent is use for open google dialog for voice search
            val intent = Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH
            )
            //add some parameter for type of language
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE,
                "fa_IR"
            )
            startActivityForResult(
                intent,
                BuildConfig.REQ_CODE_SPEECH_INPUT
            )
        } catch (e: Exception) {
            // Reached when starting the recognizer throws. The store listing of the Google app is
            // opened in the store app, or in a browser if no store app is installed.
            try {
                //open google play in the application to download google application
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.googlequicksearchbox")
                )
                startActivity(intent)
            } catch (c: ActivityNotFoundException) {
                //no store app, open the store page in the browser instead
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox")
                )
                startActivity(intent)
            }
        }
    }

    private fun initNavController() {
        navController = Navigation.findNavController(
            AppDictionary.activity,
            R.id.my_nav_fragment
        )
    }

    /**
     * The callback is enabled from the start and bound to viewLifecycleOwner, so back presses are
     * handled here while the view exists, and the callback is removed when the view is destroyed.
     */
    private fun initOnBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    initOnBackPressed()
                }
            }
        )
    }

    /**
     * Paginate is unbound, the player is stopped only if it is playing and then released, and the
     * whole activity is finished, not just this fragment.
     */
    private fun initOnBackPressed() {
        //Killing paginate
        paginate?.unbind()
        //Stop player if player running, and release it
        if (player != null && player!!.isPlaying) {
            player!!.stop()
        }
        player?.release()
        //finish activity
        AppDictionary.activity.finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initOnClick() {
        //Click on view with id : "imgBack"
        imgBack.setOnClickListener(DashBoardClickListener(this, 1))
        //Click on view with id : "imgBtnMic"
        imgBtnMic.setOnClickListener(DashBoardClickListener(this, 2))
        //Click on view with id : "lnFa"
        lnFa.setOnClickListener(DashBoardClickListener(this, 3))
        //Click on view with id : "lnEn"
        lnEn.setOnClickListener(DashBoardClickListener(this, 4))
        //Click on view with id : "imgBtnClose"
        imgBtnClose.setOnClickListener(DashBoardClickListener(this, 5))
        //Click on view with id : "imgBtnSearch"
        imgBtnSearch.setOnClickListener(DashBoardClickListener(this, 6))
        //Touch on view with id : "edtSearch"
        edtSearch.setOnTouchListener(DashBoardTouchListener(0, this))
        //EditorAction on view with id : "edtSearch"
        edtSearch.setOnEditorActionListener(DashBoardEditorListener(0, this))
    }

    /**
     * Paginate is built only from initAdapter; it then polls isLoading and hasLoadedAllItems and
     * calls onLoadMore as the list scrolls near its end.
     */
    private fun initPaginate() {
        paginate = Paginate.with(rcSearch, this)
            .setLoadingTriggerThreshold(5) //Items left before the next page is requested
            .setLoadingListItemCreator(CustomLoadingListItemCreator()) //Custom view for loading
            .addLoadingListItem(true) //Display loading view
            .build()
    }

    /**
     * A response is either a ResponseSearchListModel or a Throwable; any other value, null
     * included, is ignored.
     */
    private fun initResultSearch(it: Any?) {
        when (it) {
            is ResponseSearchListModel -> initSearchListModel(it)
            is Throwable -> initThrowable(it)
        }
    }

    /**
     * As in initResultSearch, values that are neither a model nor a Throwable are ignored, but
     * loading is still cleared for them.
     */
    private fun initResultSearchLoadMore(it: Any?) {
        // The next page has come, or failed: Paginate may ask again.
        loading = false
        when (it) {
            is ResponseSearchListModel -> initSearchListModelLoadMore(it)
            is Throwable -> initThrowable(it)
        }
    }

    /**
     * Called by the search button and the keyboard search action. An empty field only shows a
     * toast and sends no request.
     */
    private fun initSearch() {
        val result = edtSearch.text.toString()

        if (result.isEmpty()) {
            val alertToast = resources.getString(
                R.string.empty_search
            )
            toastTools.toast(alertToast)
        } else {
            initRequestSearch(result)
        }
    }

    /**
     * totalPages is refreshed from each first page's meta, so hasLoadedAllItems and onLoadMore use
     * the latest count.
     */
    private fun initSearchListModel(model: ResponseSearchListModel) {
        totalPages = model.meta.totalPages
        val isFa = lang == "fa"

        // The adapter is reassigned on every first page, so the list always matches the current
        // lang. The first page goes through addList, and later pages through updateList.
        if (isFa) {
            rcSearch.adapter = searchFaAdapter
            searchFaAdapter.addList(model.list)
        } else {
            rcSearch.adapter = searchEnAdapter
            searchEnAdapter.addList(model.list)
        }

        // INVISIBLE hides the list but keeps its space in the layout, while the no-result view is
        // shown in front.
        if (model.list.isEmpty()) {
            lytNoResult.visibility = View.VISIBLE
            rcSearch.visibility = View.INVISIBLE
        } else {
            lytNoResult.visibility = View.GONE
            rcSearch.visibility = View.VISIBLE
        }
    }

    /**
     * A load-more response never touches the no-result view, so an empty later page leaves the
     * current list on screen.
     */
    private fun initSearchListModelLoadMore(model: ResponseSearchListModel) {
        totalPages = model.meta.totalPages
        val isFa = lang == "fa"

        // The first page set the adapter; a next page only adds to it, so the list keeps its place.
        if (isFa) {
            searchFaAdapter.updateList(model.list)
        } else {
            searchEnAdapter.updateList(model.list)
        }
    }

    /**
     * The term is read from the field again when Paginate asks for more, so the next page follows
     * whatever text is there now.
     */
    private fun initSearchLoadMore() {
        val result = edtSearch.text.toString()
        if (result.isEmpty()) {
            initRequestSearchLoadMore()
        } else {
            initRequestSearchLoadMore(
                result
            )
        }
    }

    /**
     * The value must be an image address String. The fullscreen fragment is added over
     * android.R.id.content and put on the back stack.
     */
    private fun initStartImage(any: Any?) {
        val image = any as String
        val fragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val newFragment = FragmentFullscreenImage()
        newFragment.setImage(image)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, newFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * A new dialog is built on every tap and replaces the field. It can't be cancelled by touching
     * outside or by cancel; the key listener set below dismisses it instead.
     */
    private fun initStartMore(any: Any?) {
        val search = any as SearchList
        bottomSheetDialog =
            BottomSheetDialog(AppDictionary.activity, R.style.BottomSheetDialogTheme)
        val sheet = layoutInflater.inflate(R.layout.bottom_sheet_more, null)
        bottomSheetDialog.setContentView(sheet)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.show()
        bottomSheetDialog.setOnDismissListener(DashBoardDismissListener())
        val txtMoreTranslate =
            bottomSheetDialog.findViewById<TextView>(R.id.txtMoreTranslate)
        // The !! needs bottom_sheet_more to contain txtMoreTranslate. initTranslateItem puts
        // nothing between categories, so categories ["a","b"] and ["c"] show "a, bc".
        txtMoreTranslate!!.text = initTranslateItem(search.categories)
        bottomSheetDialog.setOnKeyListener { dialog, keyCode, event ->
            onKeyBottomSheetDialog(dialog, keyCode, event)
        }
    }

    /**
     * Any playing clip is stopped, and the last player released, first, so only one clip plays at a
     * time.
     */
    private fun initStartVoice(any: Any?) {
        // If player is null on the first tap, both checks are skipped.
        if (player != null && player!!.isPlaying) {
            player!!.stop()
        }
        player?.release()
        player = MediaPlayer()
        val voiceAddress = any as String
        if (player!!.isPlaying) {
            return
        }
        try {
            val uri = Uri.parse(voiceAddress)
            player!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player!!.setDataSource(requireContext(), uri)
            // Preparation runs in the background, and playback starts in the prepared listener set
            // just below.
            player!!.prepareAsync()
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            player!!.setOnErrorListener { mp, what, extra ->
                toastTools.toast("Can Not Play")
                true
            }
            player!!.setOnPreparedListener {
                player!!.start()
            }
        } catch (e: Exception) {
            val text = e.toString()
            println(text)
            toastTools.toast("Can Not Play")
        }
    }

    /**
     * The toolbar navigation path ends in the same exit as a back press.
     */
    private fun initStateBack() {
        initOnBackPressed()
    }

    private fun initTextWatcher() {
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Fires on every edit, including setText calls from code such as the clear button, a
            // language switch or a voice result; each one resets page and requests page 1.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                page = 1
                initRequestSearch(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    /**
     * The user sees the message from throwableTools, and handleErrorTools also receives the
     * throwable.
     */
    private fun initThrowable(it: Throwable) {
        val alertMessage: String =
            throwableTools.getThrowableError(
                it
            )
        handleErrorTools.handelError(it)
        toastTools.toast(
            alertMessage
        )
    }

    private fun initToolbar() {
        initAppCompatActivityToolbar()
    }

    /**
     * Each category's translations are joined by initTranslate, and the joined strings are put
     * together with no separator between them.
     */
    private fun initTranslateItem(list: List<Category>): String {
        var etc = ""
        for (item in list) {
            etc += initTranslate(
                item.translations
            )
        }
        return etc
    }

    /**
     * Every id must exist in fragment_dash_board; anything thrown here is caught in onViewCreated.
     */
    private fun initView(view: View) {
        edtSearch = view.findViewById(R.id.edtSearch)
        rcSearch = view.findViewById(R.id.rcSearch)
        imgBack = view.findViewById(R.id.imgBack)
        imgBtnMic = view.findViewById(R.id.imgBtnMic)
        lnFa = view.findViewById(R.id.lnFa)
        lnEn = view.findViewById(R.id.lnEn)
        imgBtnClose = view.findViewById(R.id.imgBtnClose)
        imgBtnSearch = view.findViewById(R.id.imgBtnSearch)
        imgEn = view.findViewById(R.id.imgEn)
        imgFa = view.findViewById(R.id.imgFa)
        lytNoResult = view.findViewById(R.id.lyt_no_result)
        toolbar = view.findViewById(R.id.toolbar)
    }

    /**
     * Any key event reaching the sheet dismisses it. Returning false leaves the event unconsumed,
     * so normal handling still goes on.
     */
    private fun onKeyBottomSheetDialog(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        bottomSheetDialog.dismiss()
        return false
    }

    /**
     * Synchronized on the fragment, like onLoadMore, so the loading flag is read and written under
     * the same lock.
     */
    @Synchronized
    override fun isLoading(): Boolean {
        return loading
    }

    /**
     * Paging stops only when page equals totalPages exactly: with totalPages 3, onLoadMore moves
     * page 1→2→3, and then this returns true.
     */
    override fun hasLoadedAllItems(): Boolean {
        return page == totalPages
    }

    /**
     * On success the first, best match is used. setText already fires the TextWatcher's request,
     * and initRequestSearch(text) sends the term again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            BuildConfig.REQ_CODE_SPEECH_INPUT -> {
                // A cancelled recognizer or a missing data Intent leaves the field unchanged.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    val result: ArrayList<String> = data.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS
                    )!!
                    val text: String = result[0]
                    edtSearch.setText(text)
                    initRequestSearch(text)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dash_board, container, false)
    }

    /**
     * Acts only on the release of the back key; returning true consumes it, and any other key is
     * passed on.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if ((event!!.action == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            initOnBackPressed()
            return true
        }
        return false
    }

    /**
     * page is advanced before the request is sent: with page 2 and totalPages 3, page becomes 3
     * and loading is true until the response arrives. Exceptions here are caught and dropped.
     */
    @Synchronized
    override fun onLoadMore() {
        try {
            if (page <= totalPages) {
                page += 1
                loading = true
                initSearchLoadMore()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * An exception during setup goes to handleErrorTools instead of reaching the caller, which can
     * leave the screen partly set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            initView(view)
            initAction()
        } catch (e: Exception) {
            handleErrorTools.handelError(e)
        }
    }

    // Entry points used by DashBoardClickListener, DashBoardDismissListener, DashBoardEditorListener
    // and DashBoardTouchListener
    companion object {
        @JvmStatic
        fun onToolbarNavigationClick(fragment: DashBoardFragment, view: View) = fragment.initStateBack()

        @JvmStatic
        fun onBackClick(fragment: DashBoardFragment, view: View) = fragment.initOnBackPressed()

        @JvmStatic
        fun onMicClick(fragment: DashBoardFragment, view: View) = fragment.initMic()

        @JvmStatic
        fun selectFa(fragment: DashBoardFragment, view: View) = fragment.initFa()

        @JvmStatic
        fun selectEn(fragment: DashBoardFragment, view: View) = fragment.initEn()

        @JvmStatic
        fun cleanSearchText(fragment: DashBoardFragment, view: View) = fragment.initCleanEditText()

        @JvmStatic
        fun onSearchClick(fragment: DashBoardFragment, view: View) = fragment.initSearch()

        /**
         * The sheet is dismissed with no further action.
         */
        @JvmStatic
        fun onDialogDismiss(dialogInterface: DialogInterface) {
        }

        @JvmStatic
        fun onSearchEditorAction(fragment: DashBoardFragment, textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Only the keyboard's search action starts a search and is consumed; any other action
            // returns false so the default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                fragment.initSearch()
                return true
            }
            return false
        }

        @JvmStatic
        fun onSearchTouch(fragment: DashBoardFragment, view: View, event: MotionEvent): Boolean {
            // On finger lift the field is made focusable and the keyboard is brought up. Returning
            // true consumes the event, so the EditText's own touch handling does not see it; other
            // touch actions pass through.
            if (event.action == MotionEvent.ACTION_UP) {
                fragment.edtSearch.isFocusable = true
                fragment.edtSearch.isFocusableInTouchMode = true
                UtilsKeyboard.focusKeyboard(
                    fragment.edtSearch
                )
                return true
            }
            return false
        }
    }
}
