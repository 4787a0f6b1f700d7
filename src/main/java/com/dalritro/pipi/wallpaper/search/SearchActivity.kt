/*
 * Drives the wallpaper search screen: a search box, a two-column grid of suggested words from
 * SearchPresenter, a wrapping list of past searches and a two-tab ViewPager2 holding two
 * WallpaperList4SearchFragment instances of list types 0 and 1. Every search, whether typed,
 * picked from suggestions or tapped in history, goes through doSearch. doSearch shows a progress
 * bar, stores the term in a JSON history kept in SPUtils and forwards the term to both fragments.
 * Results return as SearchStateEvent posts on EventBus, which onMessageEvent records in
 * searchState to choose the tab. setupPagerFragments creates the presenter, so it must run before
 * loadData.
 */
package com.dalritro.pipi.wallpaper.search

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.SuperFrameLayout
import com.dalritro.pipi.wallpaper.main.adapter.ViewPagerFragmentAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchGuessListAdapter
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryBean
import com.dalritro.pipi.wallpaper.search.adapter.SearchHistoryListAdapter
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessItem
import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperListAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import kotlinx.android.synthetic.main.activity_search.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.SearchPresenter
import unnamed.SearchState
import unnamed.SearchStateEvent
import unnamed.SearchView
import unnamed.StringDecoder

class SearchActivity : BaseActivity(), SearchView {

    /**
     * Assigned only in setupPagerFragments; reading it earlier, as loadData does through
     * presenter.start(), throws because it is lateinit.
     */
    private lateinit var presenter: SearchPresenter
    private val guessAdapterLazy by lazy {
        SearchGuessListAdapter()
    }

    private fun getGuessAdapter() = guessAdapterLazy

    private val historyAdapterLazy by lazy {
        SearchHistoryListAdapter()
    }
    private val pagerAdapterLazy by lazy {
        ViewPagerFragmentAdapter(this)
    }
    lateinit var tabLayoutMediator: TabLayoutMediator
    private fun getHistoryAdapter() = historyAdapterLazy
    /**
     * Holds the two result fragments in tab order; doSearch walks this list, so a search reaches
     * only fragments added here.
     */
    private val fragments = ArrayList<Fragment>()
    override fun initContent() {
        super.initContent()
        initRecyclerViews()
        // With two pages and offscreenPageLimit 1, the page next to the current one is also
        // created and kept by ViewPager2.
        findViewById<ViewPager2>(R.id.vpSearch).apply {
            adapter = pagerAdapter
            offscreenPageLimit = 1
        }

        // Each tab gets an inflated custom view whose title comes from tabTitles by position. Tab
        // 0 starts with the selected styling (indicator visible, bold, selected colour) and other
        // tabs with the unselected colour, because the selection listener only restyles tabs when
        // selection changes.
        tabLayoutMediator = TabLayoutMediator(
            findViewById(R.id.tbSearch),
            findViewById<ViewPager2>(R.id.vpSearch)
        ) { tab, position ->
            val itemView = LayoutInflater.from(this@SearchActivity)
                .inflate(R.layout.layout_mine_tab_item, null)
            itemView.findViewById<TextView>(R.id.tvTabItem).text = tabTitles[position]
            // Stores the tab position on its own view.
            itemView.tag = position
            if (position == 0) {
                itemView.findViewById<TextView>(R.id.tvSelectView).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvTabItem)
                    .setTextColor(Color.parseColor(StringDecoder.decode("Dnd2A34IcwYG")))
                itemView.findViewById<TextView>(R.id.tvTabItem)
                    ?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                itemView.findViewById<TextView>(R.id.tvTabItem)
                    .setTextColor(Color.parseColor(StringDecoder.decode("DgYDA34IcwYG")))
            }

            tab.customView = itemView
        }
        // Tabs are created only when the mediator is attached, so the pager adapter must already
        // be set on vpSearch above.
        tabLayoutMediator.attach()
    }


    private fun initRecyclerViews() {
        findViewById<RecyclerView>(R.id.rcvGuessList).apply {
            // Two columns, vertical scrolling.
            layoutManager = GridLayoutManager(this@SearchActivity, 2, GridLayoutManager.VERTICAL, false)
            adapter = getGuessAdapter()
        }
        findViewById<RecyclerView>(R.id.rcvSearchHistoryList).apply {
            // Rows wrap onto new lines and start at the left, so history entries of different
            // widths flow like chips.
            val layoutManager = FlexboxLayoutManager(this@SearchActivity)
            layoutManager.apply {
                this.flexDirection = FlexDirection.ROW
                this.flexWrap = FlexWrap.WRAP
                this.justifyContent = JustifyContent.FLEX_START
            }
            this.layoutManager = layoutManager
            adapter = getHistoryAdapter()
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<TextView>(R.id.tvSearchCancel).setOnClickListener {
            onBackPressed()
        }
        findViewById<TabLayout>(R.id.tbSearch).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            // The two callbacks mirror each other: selected shows the indicator and uses the bold
            // style and selected colour, unselected hides the indicator (INVISIBLE, keeping its
            // space) and reverts to the normal style and colour. Tabs without a custom view are
            // skipped.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if(tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvSelectView).visibility = View.VISIBLE
                }
                tab.customView?.findViewById<TextView?>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("Dnd2A34IcwYG")))
                tab.customView?.findViewById<TextView?>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if(tab.customView == null) return
                tab.customView?.let {
                    it.findViewById<TextView>(R.id.tvSelectView).visibility = View.INVISIBLE
                }
                tab.customView?.findViewById<TextView?>(R.id.tvTabItem)
                    ?.setTextColor(Color.parseColor(StringDecoder.decode("DgYDA34IcwYG")))
                tab.customView?.findViewById<TextView?>(R.id.tvTabItem)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        })
        // Only the keyboard's search action is consumed (returns true); other actions return false
        // so the system handles them.
        findViewById<EditText>(R.id.edtSearch).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Leading and trailing whitespace is trimmed here, so a blank entry reaches
                // doSearch as empty and gets the toast instead of a search.
                val searchWords = edtSearch.text.trim().toString()
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WlBcXkhYR1JC"),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJKx1YKBBhkA"),
                        StringDecoder.decode("y6Gs1Yyb"),
                        StringDecoder.decode("y6Gs1Yyb"),
                        StringDecoder.decode("yrOJ17+C"),
                        searchWords
                    )
                )
                doSearch(searchWords)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        findViewById<ImageView>(R.id.imgSearchHistoryDelete).setOnClickListener {
            // Clearing stores an empty string under the history key, which loadHistory and
            // saveHistory both treat as no history.
            SPUtils.getInstance().put(StringDecoder.decode("fnRxYHtxaH95YWFiY2ltanx0eGJ2"), "")
            findViewById<Group>(R.id.groupHistory).visibility = View.GONE
        }
        getGuessAdapter().setOnItemClickListener { adapter, _, position ->
            val guessItem = adapter.data[position] as SearchGuessItem
            val type = guessItem.type
            // A nonzero type without access permission opens another screen instead of searching:
            // type 1 opens TransparentActivity, type 2 opens TouchWallpaperListAct, and any other
            // nonzero type does nothing. All of these return without searching. Type 0, or any
            // type once permission is granted, falls through to the search below.
            if (type != 0 && !AppStateManager.hasAccessPermission()) {
                when (type) {
                    1 -> {
                        startActivity(Intent(this@SearchActivity, TransparentActivity::class.java))
                    }
                    2->{
                        TouchWallpaperListAct.Launcher.start(this, PageTag.SEARCH)
                    }
                }
                return@setOnItemClickListener
            }
            val guessName = guessItem.guessName
            if (!TextUtils.isEmpty(guessName)) {
                findViewById<EditText>(R.id.edtSearch).setText(guessName)
                // Moves the cursor to the end of the inserted word; the non-null assertion rests
                // on the isEmpty check above.
                findViewById<EditText>(R.id.edtSearch).setSelection(guessName!!.length)
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WlBcXkhYR1JC"),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("yJKx1YKBBhkA"),
                        StringDecoder.decode("y6Gs1Yyb"),
                        StringDecoder.decode("yr2s1oWZ0bSD1KWx"),
                        StringDecoder.decode("yrOJ17+C"),
                        guessName
                    )
                )
                doSearch(guessName)
            }
        }
        getHistoryAdapter().setOnItemClickListener { adapter, _, position ->
            val historyName = (adapter.data[position] as SearchHistoryBean).name
            if (!TextUtils.isEmpty(historyName)) {
                findViewById<EditText>(R.id.edtSearch).setText(historyName)
                findViewById<EditText>(R.id.edtSearch).setSelection(historyName.length)
                doSearch(historyName)
            }
        }
        findViewById<EditText>(R.id.edtSearch).setOnClickListener {
            edtSearch.isCursorVisible = true
        }
        findViewById<ImageView>(R.id.imgSearchInputClear).setOnClickListener {
            edtSearch.isCursorVisible = true
            edtSearch.setText("")
            KeyboardUtils.showSoftInput(edtSearch)
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Keeps the clear button visible only while the box has text.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<ImageView>(R.id.imgSearchInputClear).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.imgSearchInputClear).visibility = View.VISIBLE
                }
            }
        })
        findViewById<ImageView>(R.id.imgSetTransparentWallpaper).setOnClickListener {
            startActivity(Intent(this@SearchActivity, TransparentActivity::class.java))
        }
    }

    /**
     * Two titles, indexed by tab position and matching the two fragments added in
     * setupPagerFragments.
     */
    private val tabTitles = arrayOf(
        StringDecoder.decode("yLuY1Li40pSx1Y+V"),
        StringDecoder.decode("xKyp1Li40pSx1Y+V")
    )

    private fun doSearch(searchWords: String) {
        // An empty term shows a toast and returns before the progress bar appears, so nothing is
        // left waiting for a hide.
        if (TextUtils.isEmpty(searchWords)) {
            ToastUtils.showShort(StringDecoder.decode("xZ6H2oaq0rKV1KWx1oSQ3b+y0p6L"))
            return
        }
        // Stays visible until onMessageEvent has a known state for both list types and calls
        // hideProgressBar.
        AppStateManager.showProgressBar(StringDecoder.decode("y6Gs1Yyb04+d"), 0, this)
        // The transparent-wallpaper panel is shown only when the term contains a fixed keyword and
        // access permission is missing; every other search hides it.
        if (searchWords.contains(StringDecoder.decode("xLG/1KC3")) && !AppStateManager.hasAccessPermission()) {
            findViewById<ConstraintLayout>(R.id.clTransparent).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.clTransparent).visibility = View.GONE
        }
        // Resets the per-list result flags before the fragments start searching, so events from an
        // earlier search don't decide the tab for this one.
        searchState.reset()
        findViewById<View>(R.id.includeSearchPreView).visibility = View.GONE
        KeyboardUtils.hideSoftInput(edtSearch)
        edtSearch.isCursorVisible = false
        // History is saved before the fragments are told to search.
        saveHistory(searchWords)
        fragments.filterIsInstance<WallpaperList4SearchFragment>()
            .forEach {
                it.search(searchWords)
            }
    }

    private fun loadHistory() {
        val s = SPUtils.getInstance().getString(StringDecoder.decode("fnRxYHtxaH95YWFiY2ltanx0eGJ2"))
        if (!TextUtils.isEmpty(s)) {
            findViewById<Group>(R.id.groupHistory).visibility = View.VISIBLE
            // The stored JSON is parsed into a list of SearchHistoryBean and copied into a mutable
            // list for the adapter. If nothing is stored, the list and the group's visibility are
            // left as they are.
            GsonUtils.fromJson<MutableList<SearchHistoryBean>>(
                s,
                GsonUtils.getListType(SearchHistoryBean::class.java)
            ).toMutableList().let {
                getHistoryAdapter().setList(it)
            }
        }

    }
    private fun loadAd(){
        // Builds an ad slot for AD_55002 that shows itself once loaded, placed in the flAd
        // container.
        val fr = AdSlot2.AdSlotBuilder(
            AdTag.AD_55002
        ).setAutoShowOnLoad().setAdContainer(AdSlotState().apply {
            container = findViewById<SuperFrameLayout>(R.id.flAd)
        }).build()
        fr.load(this)
    }
    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(edtSearch)
    }

    override fun loadData() {
        super.loadData()
        // Needs presenter, which setupPagerFragments assigns.
        presenter.start()
        loadHistory()
        loadExtraContent()
        loadAd()
    }

    private fun saveHistory(s: String) {
        val historyBean = SearchHistoryBean()
        historyBean.name = s
        // Reads the same SPUtils key that loadHistory reads and the delete button clears.
        val data = SPUtils.getInstance().getString(StringDecoder.decode("fnRxYHtxaH95YWFiY2ltanx0eGJ2"))
        if (!TextUtils.isEmpty(data)) {
            val historyList = GsonUtils.fromJson<MutableList<SearchHistoryBean>>(
                data,
                GsonUtils.getListType(SearchHistoryBean::class.java)
            ).toMutableList()
            // Only the first entry whose name equals the new term is removed before the term is
            // inserted at the front. Example: stored [a, b, c], search b gives [b, a, c]; search d
            // gives [d, a, b, c].
            var index = -1
            historyList.forEachIndexed { i, it ->
                if (index == -1 && s == it.name) {
                    index = i
                }
            }
            if (index != -1) {
                historyList.removeAt(index)
            }
            historyList.add(0, historyBean)
            SPUtils.getInstance().put(
                StringDecoder.decode("fnRxYHtxaH95YWFiY2ltanx0eGJ2"),
                GsonUtils.toJson(if (historyList.size > 10) historyList.subList(0, 10) else historyList)
            )
        } else {
            // With no stored history, the new term alone becomes the list.
            val list = arrayListOf(historyBean)
            SPUtils.getInstance().put(StringDecoder.decode("fnRxYHtxaH95YWFiY2ltanx0eGJ2"), GsonUtils.toJson(list))
        }
    }

    override fun showGuessData(parent: SearchGuessParentBean?) {
        // A null parent changes nothing. An empty tips or inputPlaceholder falls back to a
        // built-in text.
        parent?.let {
            val tips = it.tips
            findViewById<TextView>(R.id.tvGuessTitle).text =
                (if (TextUtils.isEmpty(tips)) StringDecoder.decode("yJWX15aP3rSN16mF16Cu") else tips)
            val inputPlaceholder = it.inputPlaceholder
            findViewById<EditText>(R.id.edtSearch).hint = if (TextUtils.isEmpty(inputPlaceholder))
                StringDecoder.decode("xY+j172c0rKD26GD2Z+/3qmr0ISQ0I6w14iA") else inputPlaceholder
            val guessItems = parent.configHotWords
            // Null or empty configHotWords hides the whole suggestion group instead of showing an
            // empty grid.
            if (guessItems != null && guessItems.size > 0) {
                findViewById<Group>(R.id.groupGuessList).visibility = View.VISIBLE
                getGuessAdapter().setList(guessItems)
            } else {
                findViewById<Group>(R.id.groupGuessList).visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_search


    val pagerAdapter: ViewPagerFragmentAdapter
        get() = pagerAdapterLazy

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SearchStateEvent) {
        // Event type 0 sets searchState.first and type 1 sets searchState.second, each to 1 when
        // active and 0 when not; any other type changes neither flag.
        if (event.type == 0) {
            if (event.isActive) {
                searchState.first = 1
                Tag.logDefaultTag(StringDecoder.decode("y7iX2pm10aes1YGP1KC814W73rCo0rKU1biQ37e21qKpyoWS1KSw0aKA1LiD"))
            } else {
                searchState.first = 0
                Tag.logDefaultTag(StringDecoder.decode("y7iX2pm10aes1YGP1KC814W73rCo0rKU1biQ37e21qKpyoWS1IqY0au51KCd172c"))
            }
        }
        if (event.type == 1) {
            if (event.isActive) {
                searchState.second = 1
                Tag.logDefaultTag(StringDecoder.decode("y7iX2pm10aes1YGP1KC814W73rCo0rKU2a+h37e21qKpyoWS1KSw0aKA1LiD"))
            } else {
                searchState.second = 0
                Tag.logDefaultTag(StringDecoder.decode("y7iX2pm10aes1YGP1KC814W73rCo0rKU2a+h37e21qKpyoWS1IqY0au51KCd172c"))
            }
        }

        // Returns while either flag is still -1, so the tab is not chosen and the progress bar
        // stays up until both lists have a known state.
        if (searchState.first == -1 || searchState.second == -1) {
            return
        }
        // Only list 0 inactive with list 1 active switches to tab 1; every other combination shows
        // tab 0. Example: first=0, second=1 gives tab 1; first=1, second=1 gives tab 0; first=0,
        // second=0 gives tab 0.
        if (searchState.first == 0 && searchState.second == 1) {
            findViewById<ViewPager2>(R.id.vpSearch).setCurrentItem(1, false)
            Tag.logDefaultTag(
                StringDecoder.decode("y7iX2pm10aes1YGP1KC814W70rqa3LCo1rK53L+g2JOdy6Gs1Yyb0pm81L293oy+GNCrt9iUtMi5t9S1m9K/gNuotNews92xoN+Rmg==")
            )
        } else {
            findViewById<ViewPager2>(R.id.vpSearch).setCurrentItem(0, false)
            Tag.logDefaultTag(
                StringDecoder.decode("y7iX2pm10aes1YGP1KC814W70rqa3LCo1rK53L+g2JOdy6Gs1Yyb0pm81L293oy+GNCrt9iUtMi5t9S1m9K/gNe/hdews92xoN+Rmg==")
            )
        }
        // Hides the progress bar that doSearch showed for this search.
        AppStateManager.hideProgressBar(this)

    }

    override fun finish() {
        super.finish()
        // Sets the transition animation for the close, after super.finish().
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    override fun onPageIndexChanged(position: Int) {
    }

    override fun setupPagerFragments() {
        super.setupPagerFragments()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("y6Gs1Yyb"),
                null,
                StringDecoder.decode("y6qt172w")
            )
        )
        // Registers for SearchStateEvent here; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        presenter = SearchPresenter()
        presenter.attach(this)
        // Adds list types 0 and 1 in the same order as tabTitles and the event types handled in
        // onMessageEvent.
        fragments.add(WallpaperList4SearchFragment().withListType(0))
        fragments.add(WallpaperList4SearchFragment().withListType(1))
        pagerAdapter.setFragments(fragments)
    }

    // Intentionally left empty.
    private fun loadExtraContent() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    /**
     * Holds the two per-list flags read by onMessageEvent; doSearch resets it before each search.
     */
    var searchState = SearchState()

}
