package com.dalritro.pipi.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's pages. The view is inflated from [getLayoutId]; once it exists the hooks run in
 * steps (view ready, data, child pages, views, listeners, loading), each step in the order listed. The first
 * resume runs the first-show hooks, every resume the resume hooks. A page overrides the few hooks it
 * needs, under the name it uses; hooks that pages only call themselves are declared, not called.
 */
abstract class BaseFragment : Fragment() {
    private var shown = false

    open fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = layoutId()

    open fun layoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shown = false
        onViewCreated(); registerEventBus(); registerEvents(); registerActivityObserver()
        initObserver()
        initData()
        onActivityCreated()
        initFragments(); setupFragments(); initAdapter()
        initView(); initViews(); setupView(); setupViews(); initRecycler(); initRecyclerView(); setupRecyclerView()
        initLoadMore(); setupLoadMore(); setupScrollAndAdapter(); setupScrollListener()
        initViewPager(); setupViewPager(); initViewPagerAndTabs(); initOther()
        initListener(); initListeners(); bindListeners(); initClickListeners(); bindClickListeners(); bindClicks()
        setListeners(); setupListeners(); initEvent(); bindEvents(); initViewEvent(); initTabListeners()
        setupTabListeners(); addTabListeners(); initAdapterListener(); initAdapterListeners(); bindAdapterListeners()
        setupAdapterListeners()
        loadData(); loadCategories(); requestCategories(); loadItems(); loadWallpapers(); populateAdapter(); postData()
        onAdapterRefresh()
    }

    /** Runs the loading hooks again (the no-network panel's retry). */
    open fun retryLoad() {
        loadData(); loadCategories()
    }

    override fun onResume() {
        super.onResume()
        if (!shown) {
            shown = true
            onFirstShow(); onViewReady(); onFragmentReady(); onVisible(); onLazyLoad(); lazyLoad()
        }
        onFragmentResume(); onPageStart(); onPageVisible(); onPageRefresh(); refreshDeskEntry(); refreshVipState()
        refreshAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun findViewCached(id: Int): View? = view?.findViewById(id)

    open fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)

    open fun clearViewCache() {}

    // when the view exists
    open fun onViewCreated() {}
    open fun registerEventBus() {}
    open fun registerEvents() {}
    open fun registerActivityObserver() {}
    open fun initObserver() {}

    // data
    open fun initData() {}

    // views (onActivityCreated first: pages fill their views there from the data)
    open fun onActivityCreated() {}
    open fun initView() {}
    open fun initViews() {}
    open fun setupView() {}
    open fun setupViews() {}
    open fun initRecycler() {}
    open fun initRecyclerView() {}
    open fun setupRecyclerView() {}
    open fun initAdapter() {}
    open fun initLoadMore() {}
    open fun setupLoadMore() {}
    open fun setupScrollAndAdapter() {}
    open fun setupScrollListener() {}
    open fun initViewPager() {}
    open fun setupViewPager() {}
    open fun initViewPagerAndTabs() {}
    open fun initFragments() {}
    open fun setupFragments() {}
    open fun initOther() {}

    // listeners
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun initClickListeners() {}
    open fun bindClickListeners() {}
    open fun bindClicks() {}
    open fun setListeners() {}
    open fun setupListeners() {}
    open fun initEvent() {}
    open fun bindEvents() {}
    open fun initViewEvent() {}
    open fun initTabListeners() {}
    open fun setupTabListeners() {}
    open fun addTabListeners() {}
    open fun initAdapterListener() {}
    open fun initAdapterListeners() {}
    open fun bindAdapterListeners() {}
    open fun setupAdapterListeners() {}

    // loading
    open fun loadData() {}
    open fun loadCategories() {}
    open fun requestCategories() {}
    open fun loadItems() {}
    open fun loadWallpapers() {}
    open fun populateAdapter() {}
    open fun postData() {}
    open fun onAdapterRefresh() {}

    // first show, then every resume
    open fun onFirstShow() {}
    open fun onViewReady() {}
    open fun onFragmentReady() {}
    open fun onVisible() {}
    open fun onLazyLoad() {}
    open fun lazyLoad() {}
    open fun onFragmentResume() {}
    open fun onPageStart() {}
    open fun onPageRefresh() {}
    open fun refreshDeskEntry() {}
    open fun refreshVipState() {}
    open fun onPageVisible() {}
    open fun refreshAdapter() {}

    // called by the pages themselves or by their hosts
    open fun onFragmentVisible() {}
    open fun onFragmentHidden() {}
    open fun onPageSelected() {}
    open fun onPageSelected(position: Int) {}
    open fun onPageChanged(position: Int) {}
    open fun onPositionChanged(position: Int) {}
    open fun loadPets() {}
    open fun requestData() {}
    open fun requestMagicList() {}
    open fun refreshList() {}
    open fun refreshCurrentFragment() {}
    open fun refreshSelectedFragment() {}
    open fun reportSelectedCategory() {}
    open fun reportTabExposure() {}
}
