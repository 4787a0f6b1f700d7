package com.dalritro.pipi.wallpaper.widget_new.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto
import com.dalritro.pipi.wallpaper.widget_new.act.AirpodsMainAct
import com.dalritro.pipi.wallpaper.widget_new.act.SuperWidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.adapter.WidgetCategoryListAdapter
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener
import kotlinx.android.synthetic.main.fragment_widget_category.*
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.IslandWidgetManager
import unnamed.StringDecoder
import unnamed.WidgetListCallback

class WidgetCategoryFragment : BaseFragment(), WidgetListCallback {

    private var categoryCode: String = ""

    private val adapter by lazy { WidgetCategoryListAdapter.create() }

    private var superWidgetEnabled = false

    fun setSuperWidgetEnabled(z: Boolean) {
        this.superWidgetEnabled = z
    }

    private var superWidgetDetailEnabled = false

    fun setSuperWidgetDetailEnabled(z: Boolean) {
        this.superWidgetDetailEnabled = z
    }

    var selectedWidgetCode: String = ""

    /**
     * 刷新小组件
     */
    private fun refreshWidgets() {
        // 清空已曝光记录
        exposureListener.clearExposedItems()

        presenter.fetchWidgetList(categoryCode)
    }

    fun setCategoryCode(categoryCode: String) {
        this.categoryCode = categoryCode
    }

    fun getCategoryCode(): String = categoryCode

    private val presenter by lazy {
        IslandWidgetManager().also {
            it.setWidgetListCallbackNotNull(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_widget_category
    }

    override fun initView() {
        super.initView()
        srlWidget.setRefreshHeader(ClassicsHeader(requireContext()))

        rvWidget.layoutManager = GridLayoutManager(requireContext(), 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = kotlin.run {
                    val bean = if (position >= adapter.data.size) {
                        return@run 0
                    } else {
                        adapter.data[position]
                    }.let { it as? WidgetInfoBean }
                        ?: return@run 0

                    if (bean.isDesktopIsland) {
                        return@run 3
                    }

                    if (bean.isAirpods) {
                        return@run 3
                    }

                    if (bean.wide == 2 && bean.height == 2) {
                        return@run 2
                    }

                    if (bean.wide == 1 && bean.height == 2) {
                        return@run 2
                    }

                    if (bean.wide == 2 && bean.height == 1) {
                        return@run 2
                    }

                    if (bean.wide == 4 && bean.height == 2) {
                        return@run 4
                    }

                    if (bean.wide == 4 && bean.height == 4) {
                        return@run 3
                    }

                    if (bean.wide == 3 && bean.height == 6) {
                        return@run 3
                    }

                    return@run 6
                }
            }
        }
        rvWidget.adapter = adapter
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        if ((superWidgetDetailEnabled || superWidgetEnabled) && categoryCode == StringDecoder.decode("")) {
            refreshWidgets()
        }
    }

    override fun initListeners() {
        super.initListeners()
        srlWidget.setOnRefreshListener {
            refreshWidgets()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            if (position >= adapter.data.size) return@setOnItemClickListener
            val bean = adapter.data[position] as? WidgetInfoBean ?: return@setOnItemClickListener

            if (bean.widgetCode == StringDecoder.decode("")) {
                return@setOnItemClickListener
            }

            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode(""),
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                    type = buildList {
                        when (bean.vipStatus) {
                            1 -> StringDecoder.decode("")
                            2 -> StringDecoder.decode("")
                            else -> null
                        }?.let(::add)
                        when (bean.label) {
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            StringDecoder.decode("") -> StringDecoder.decode("")
                            else -> null
                        }?.let(::add)
                    }.joinToString(StringDecoder.decode("")),
                    screen = bean.widgetCode.orEmpty()
                )
            )

            when {
                categoryCode == StringDecoder.decode("") || bean.isSuperWidget -> {
                    val superWidgetCode = bean.widgetCode.orEmpty()
                    when {
                        superWidgetEnabled -> {
                            SuperWidgetDetailAct.startForAddWidget(
                                requireContext(),
                                selectedPosition,
                                superWidgetCode
                            )
                        }

                        superWidgetDetailEnabled -> {
                            SuperWidgetDetailAct.startForSmartWidget(
                                requireContext(),
                                superWidgetCode
                            )
                        }

                        else -> {
                            SuperWidgetDetailAct.startForPreview(
                                requireContext(),
                                selectedWidgetCode,
                                superWidgetCode,
                            )
                        }
                    }
                }

                categoryCode == StringDecoder.decode("") || bean.isDesktopIsland -> {
                    DesktopIslandMainActivity.startWithExtra(
                        requireContext(),
                        selectedWidgetCode,
                        bean.widgetCode.orEmpty()
                    )
                }

                categoryCode == StringDecoder.decode("") || bean.isAirpods -> {
                    AirpodsMainAct.startWithMode(
                        requireContext(),
                        selectedWidgetCode,
                        bean.widgetCode.orEmpty()
                    )
                }

                else -> {
                    WidgetDetailAct.startWithWidgetInfo(requireContext(), selectedWidgetCode, bean)
                }
            }
        }

        // 添加曝光监听器
        rvWidget.addOnScrollListener(exposureListener)
    }

    // 曝光上报监听器
    private val exposureListener = object : ItemExposureOnScrollListener<String>() {
        override fun getExposureThreshold(): Int {
            return adapter.data.size
        }

        override fun evaluateItem(position: Int): Pair<Boolean, String?> {
            if (position < 0 || position >= adapter.data.size) {
                return Pair(false, null)
            }
            val item = adapter.data[position]
            val widgetCode = item.widgetCode.orEmpty()

            val shouldExpose = widgetCode != StringDecoder.decode("")

            return Pair(shouldExpose, widgetCode)
        }

        override fun onItemExposed(position: Int, data: String) {
            if (position < 0 || position >= adapter.data.size) {
                return
            }
            val item = adapter.data[position]
            val type = mutableListOf<String>().apply {
                when (item.vipStatus) {
                    1 -> StringDecoder.decode("")
                    2 -> StringDecoder.decode("")
                    else -> null
                }?.let { add(it) }

                when (item.label) {
                    StringDecoder.decode("") -> StringDecoder.decode("")
                    StringDecoder.decode("") -> StringDecoder.decode("")
                    else -> null
                }?.let { add(it) }
            }
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    event_name = StringDecoder.decode(""),
                    category = StringDecoder.decode(""),
                    action = StringDecoder.decode(""),
                    label = StringDecoder.decode(""),
                    type = type.joinToString(StringDecoder.decode("")),
                    screen = item.widgetCode.orEmpty()
                )
            )
        }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode(""),
                category = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = selectedWidgetCode
            )
        )
        if (view == null || rvWidget == null) return
        exposureListener.refreshExposureDelayed(rvWidget)
    }

    val isSuperWidgetEnabled: Boolean
        get() = superWidgetEnabled

    val isSuperWidgetDetailEnabled: Boolean
        get() = superWidgetDetailEnabled

    override fun onListLoaded(dto: WidgetListDto) {
        srlWidget.finishRefresh()
        setWidgetList(
            dto.widgetInfoList?.firstOrNull { it.categoryCode == getCategoryCode() }?.widgetList ?: emptyList()
        )

        // 更新曝光监听器
        exposureListener.refreshExposureDelayed(rvWidget)
    }

    fun setWidgetList(widgetList: List<WidgetInfoBean>) {
        adapter.setNewData(
            (if (AppStateManager.isVipUser()) widgetList.filter {
                it.widgetCode != StringDecoder.decode("")
            } else widgetList).toMutableList()
        )
    }

    var selectedPosition = -1
}
