package com.dalritro.pipi.wallpaper.widget

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener

import unnamed.AdapterBinder
import unnamed.AnalyticsEventTracker
import unnamed.ResultCallback
import unnamed.StatusBarHelper
import unnamed.StringDecoder
import unnamed.WidgetPresenter
import unnamed.WidgetView

class MyWidgetAct : BaseActivity(), WidgetView {
    var page = 1
    var pageSize = 20
    var widgetId = -1
    var colNum = 2
    var rowNum = 2

    private var presenter = WidgetPresenter()

    private val exposureListener = object : ItemExposureOnScrollListener<Int>() {
        override fun onItemExposed(pos: Int, item: Int) {
            reportItemExposure(pos, item)
        }
        
        override fun getExposureThreshold(): Int = adapter.data.size

        override fun evaluateItem(pos: Int): Pair<Boolean, Int?> {
            return if (pos in adapter.data.indices) {
                true to pos
            } else {
                false to null
            }
        }
        
        private fun reportItemExposure(pos: Int, index: Int) {
            if (pos in adapter.data.indices) {
                val widget = adapter.data[pos]
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        screen = "${widget.colNum}*${widget.rowNum}",
                        source = widget.code ?: ""
                    )
                )
            }
        }
    }

    val adapter: WidgetListAdapter by lazy {
        WidgetListAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_widget
    }

    override fun onCreate() {
        super.onCreate()
        StatusBarHelper.applyStatusBar(this)
        parseIntent(intent)
        presenter.attach(this)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun initViews() {
        super.initViews()
        adapter.loadMoreModule.loadMoreView = AdapterBinder(this, getPageTag())
        findViewById<View>(R.id.titleLine).visibility = View.GONE
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")
        findViewById<SmartRefreshLayout>(R.id.srlMyWidget).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.rcvList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
    }

    override fun setListeners() {
        super.setListeners()
        findViewById<SmartRefreshLayout>(R.id.srlMyWidget).setOnRefreshListener {
            exposureListener.clearExposedItems()
            page = 1
            loadData()
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        adapter.callback = object : ResultCallback<Int> {
            override fun call(resultCode: Int) {
                if (resultCode == 300) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    finish()
                }
            }
        }

        findViewById<LinearLayout>(R.id.llBackTitle).setOnClickListener {
            onBackPressed()
        }

        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(exposureListener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        adapter.setNewData(ArrayList())
        parseIntent(intent)
        page = 1
        loadData()
    }

    override fun onDataLoaded(dataList: ArrayList<WidgetBean>) {
        if (page == 1) {
            finishRefreshing()
            adapter.setNewData(dataList)
            if (dataList.size == 0) {
                try {
                    val view = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                    adapter.setEmptyView(view)
                } catch (e: Exception) {
                }
            }
            
            exposureListener.refreshExposureDelayed(findViewById(R.id.rcvList))
        } else {
            adapter.addData(dataList)
        }
        if (dataList.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onStateChanged(state: Int) {
    }

    override fun loadData() {
        super.loadData()
        presenter.reportPage(colNum.toString(), rowNum.toString(), page.toString(), pageSize.toString())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    private fun finishRefreshing() {
        findViewById<SmartRefreshLayout>(R.id.srlMyWidget)?.finishRefresh()
    }

    private fun parseIntent(intent: Intent?) {
        widgetId = intent?.getIntExtra(StringDecoder.decode(""), -1) ?: -1
        colNum = intent?.getIntExtra(StringDecoder.decode(""), 2) ?: 2
        rowNum = intent?.getIntExtra(StringDecoder.decode(""), 2) ?: 2
        Tag.printLog(StringDecoder.decode("") + colNum + StringDecoder.decode("") + rowNum + StringDecoder.decode("") + widgetId)
        adapter.position = widgetId
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )
        )
        
        exposureListener.refreshExposureDelayed(findViewById(R.id.rcvList))
    }

    private fun getPageTag(): String {
        return StringDecoder.decode("")
    }
}
