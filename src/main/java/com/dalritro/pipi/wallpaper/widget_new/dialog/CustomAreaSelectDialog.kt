package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationSelectBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

/**
 * 自定义区域选择弹窗。
 * 支持本地区域搜索，并提供热门区域和当前选择的区域入口。
 */
@SuppressLint("ViewConstructor")
class CustomAreaSelectDialog(
    context: Context,
    private val listener: OnLocationSelectedListener
) : BaseBottomPopupView(context) {

    interface OnLocationSelectedListener {
        fun onLocationSelected(location: LocationBean)
    }

    private val allAreas = mutableListOf<LocationSelectBean>()
    private val hotAdapter = HotAreaAdapter()
    private val searchAdapter = SearchAreaAdapter()
    private var selectedLocation: LocationBean? = null

    override fun getImplLayoutId() = R.layout.dialog_widget_area_select

    override fun onReset() {
        super.onReset()
        filterAreas("")
        findViewById<CustomEditText>(R.id.etSearch).setText("")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rvHot).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = hotAdapter
        }
        findViewById<RecyclerView>(R.id.rvSearch).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchAdapter
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<CustomEditText>(R.id.etSearch).apply {
            setOnTextChangeListener(object : CustomEditText.TextChangeListener {
                override fun onTextChange(text: String) {
                    filterAreas(text)
                }
            })
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    openDetailPage(StringDecoder.decode(""))
                }
                false
            }
        }
        hotAdapter.setOnItemClickListener { _, _, position ->
            val bean = hotAdapter.data[position]
            saveLocation(bean, 2)
            dismiss()
            openDetailPage(StringDecoder.decode(""), city = bean.districtCn)
        }
        searchAdapter.setOnItemClickListener { _, _, position ->
            val bean = searchAdapter.data[position]
            saveLocation(bean, 3)
            dismiss()
        }
        loadHotAreas()
        loadAllAreas()
        setSearchMode(false)
    }

    // ==================== 加载数据 ====================

    private fun loadHotAreas() {
        val json = ResourceUtils.readAssets2String(StringDecoder.decode(""))
        hotAdapter.setNewData(ArrayList(GsonUtils.fromJson<List<LocationSelectBean>>(json, object : TypeToken<List<LocationSelectBean>>() {}.type)))
    }

    private fun loadAllAreas() {
        val json = ResourceUtils.readAssets2String(StringDecoder.decode(""))
        allAreas.clear()
        allAreas.addAll(GsonUtils.fromJson(json, object : TypeToken<List<LocationSelectBean>>() {}.type))
    }

    // ==================== 搜索逻辑 ====================

    private fun filterAreas(keyword: String) {
        if (keyword.isEmpty()) {
            setSearchMode(false)
            searchAdapter.setNewData(ArrayList())
            return
        }
        setSearchMode(true)
        val filtered = allAreas.filter { it.searchCn.contains(keyword) }
        searchAdapter.setNewData(ArrayList(filtered))
    }

    // ==================== 生命周期 ====================

    override fun onShow() {
        super.onShow()
        openDetailPage(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    // ==================== 内部方法 ====================

    private fun saveLocation(bean: LocationSelectBean, sourceType: Int) {
        listener.onLocationSelected(bean.toLocationBean(sourceType))
    }

    /**
     * 切换搜索模式和默认模式的 UI。
     */
    private fun setSearchMode(isSearchMode: Boolean) {
        if (isSearchMode) {
            findViewById<Group>(R.id.gpHot).visibility = GONE
            findViewById<Group>(R.id.gpSearch).visibility = VISIBLE
        } else {
            findViewById<Group>(R.id.gpHot).visibility = VISIBLE
            findViewById<Group>(R.id.gpSearch).visibility = GONE
            findViewById<ConstraintLayout>(R.id.cl1).visibility = if (selectedLocation != null) VISIBLE else GONE
            selectedLocation?.let { findViewById<TextView>(R.id.tvCurrent).text = StringDecoder.decode("") + it.cityAndDistrict() }
        }
    }

    fun setSelectedLocation(location: LocationBean) {
        selectedLocation = location
        if (isShown) setSearchMode(false)
    }

    /**
     * 发送地点选择器相关的埋点事件。
     *
     * @param eventLabel 事件名称
     */
    private fun openDetailPage(eventLabel: String, district: String = StringDecoder.decode(""), city: String = "") {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                eventLabel,
                district,
                city,
                WidgetDetailAct.pendingUnlock?.unlockWay ?: "",
                type = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                extra1 = WidgetDetailAct.pendingUnlock?.currentWidgetCode ?: ""
            )
        )
    }

    class HotAreaAdapter : BaseQuickAdapter<LocationSelectBean, BaseViewHolder>(R.layout.item_widget_area_select_hot) {
        override fun convert(helper: BaseViewHolder, item: LocationSelectBean) {
            (helper.itemView as? TextView)?.text = item.districtCn
        }
    }

    class SearchAreaAdapter : BaseQuickAdapter<LocationSelectBean, BaseViewHolder>(R.layout.item_widget_area_select_search) {
        override fun convert(helper: BaseViewHolder, item: LocationSelectBean) {
            (helper.itemView as? TextView)?.text = item.searchCn
        }
    }
}
