package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import unnamed.AppContextHolder

/**
 * Base of the app's screens. onCreate locks portrait, sets the layout from [getLayoutId], then runs
 * the setup hooks (which may already look views up), the data hooks, the view hooks (the child pages
 * before the pager and tab views that show them), the listener hooks and last the loading hooks. A
 * screen overrides the few hooks it needs, under the name it uses; each step calls its hooks in the
 * order listed.
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun getLayoutId(): Int = layoutId()

    open fun layoutId(): Int = 0

    /** A full-screen page draws under a transparent status bar. */
    open fun isFullScreen(): Boolean = true

    /** Switches that pages set and that no code of the base reads. */
    open fun isSwipeBackEnabled(): Boolean = true

    open fun isEnableLoading(): Boolean = true

    /** Whether the ad that shows when the app comes back to the front may show over this page. */
    open fun isAdEnabled(): Boolean = true

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (_: Exception) {
        }
        val layout = getLayoutId()
        if (layout != 0) {
            setContentView(layout)
        }
        if (isFullScreen()) {
            BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
            BarUtils.setStatusBarLightMode(this, true)
        }
        onCreate(); initialize(); onInitialize(); preInit(); onAttachView(); initPresenter()
        parseIntent(); readIntentExtras(); processLaunchIntent(); loadParameters()
        onCreateData(); initData(); setupData()
        onCreateView(); onPrepareUi(); initView(); initViews(); setupViews(); initFragments(); setupPagerFragments()
        initContent(); setupContent(); initRecyclerView(); initPlayerView(); initPage(); initViewPager(); initAdapter()
        setupAdapter(); setupPager(); refreshTexts()
        initListener(); initListeners(); bindListeners(); bindClickListeners(); setListeners()
        setClickListeners(); setupListeners(); initEvent(); bindEvents()
        loadData(); onLoadData(); loadInitialData(); startLoad(); postData(); loadPage(); loadWallpaperCounts(); loadPetList()
        refreshFragments(); onPageVisible(); onPageStart(); onPageShown(); onStartExtra()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            AppContextHolder.setCurrentActivity(this)
        }
    }

    // setup
    open fun onCreate() {}
    open fun initialize() {}
    open fun onInitialize() {}
    open fun preInit() {}
    open fun onAttachView() {}
    open fun initPresenter() {}
    open fun parseIntent() {}
    open fun readIntentExtras() {}
    open fun processLaunchIntent() {}
    open fun loadParameters() {}

    // data
    open fun onCreateData() {}
    open fun initData() {}
    open fun setupData() {}

    // views
    open fun onCreateView() {}
    open fun onPrepareUi() {}
    open fun initView() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun initContent() {}
    open fun setupContent() {}
    open fun initRecyclerView() {}
    open fun initPlayerView() {}
    open fun initPage() {}
    open fun initViewPager() {}
    open fun initFragments() {}
    open fun initAdapter() {}
    open fun setupAdapter() {}
    open fun setupPager() {}
    open fun setupPagerFragments() {}
    open fun refreshTexts() {}

    // listeners
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun bindClickListeners() {}
    open fun setListeners() {}
    open fun setClickListeners() {}
    open fun setupListeners() {}
    open fun initEvent() {}
    open fun bindEvents() {}

    // loading
    open fun loadData() {}
    open fun onLoadData() {}
    open fun loadInitialData() {}
    open fun startLoad() {}
    open fun postData() {}
    open fun loadPage() {}
    open fun loadWallpaperCounts() {}
    open fun loadPetList() {}
    open fun refreshFragments() {}
    open fun onPageVisible() {}
    open fun onPageStart() {}
    open fun onPageShown() {}
    open fun onStartExtra() {}
}
