package com.dalritro.pipi.wallpaper.widget_new.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.dialog.CustomDialog
import com.dalritro.pipi.wallpaper.launcher.MyLauncherActivity
import com.dalritro.pipi.wallpaper.main.MainActivity
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.adapter.MyWidgetAdapter
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.DialogManager
import unnamed.IslandWidgetManager
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.WidgetConfig2
import unnamed.WidgetEvent
import unnamed.WidgetHelper
import unnamed.WidgetInfo
import unnamed.WidgetItemsCallback
import unnamed.WidgetSizes

/**
 * 组件列表Fragment，分预览与已安装两种模式
 */
class MyWidgetFragment : BaseFragment(), WidgetItemsCallback {

    companion object {
        @JvmField
        val MODE_PREVIEW = StringDecoder.decode("")

        @JvmField
        val MODE_INSTALLED = StringDecoder.decode("")
    }

    var source: String = StringDecoder.decode("")
    private var mode: String = StringDecoder.decode("")

    var selectedPosition = 0

    private val presenter by lazy {
        IslandWidgetManager().apply {
            setListCallbackNotNull(this@MyWidgetFragment)
        }
    }

    private val adapter by lazy { MyWidgetAdapter(source) }

    private fun returnToHome() {
        val intent = Intent(StringDecoder.decode("")).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(StringDecoder.decode(""))
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // 请求固定组件后超时未收到事件时执行
    private val pinOverTimeRunnable by lazy {
        Runnable {
            if (mode == MODE_INSTALLED) {
                DialogManager.showDialog(requireContext())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacks(pinOverTimeRunnable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WidgetEvent) {
        mainHandler.removeCallbacks(pinOverTimeRunnable)
    }

    override fun registerEvents() {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(config: WidgetConfig2) {
        if (WidgetSizes.isTypeMatch(config, source)) {
            refreshList()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_my_widget
    }

    override fun onItemsLoaded(list: ArrayList<WidgetInfo>) {
        if (mode == MODE_PREVIEW) list.add(
            WidgetInfo(
                code = StringDecoder.decode(""),
                name = StringDecoder.decode("")
            )
        )
        if (list.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvWidget).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvWidget).visibility = View.VISIBLE
        }
        adapter.setNewData(list)
    }

    override fun refreshList() {
        when (mode) {
            MODE_PREVIEW -> {
                presenter.searchWidgets(source)
            }

            else -> {
                presenter.queryWidgetsByKeyword(source)
            }
        }
    }

    fun enterEditMode() {
        mode = MODE_PREVIEW
        adapter.setEditMode(true)
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        requireView().findViewById<RecyclerView>(R.id.rvWidget).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvWidget).adapter = adapter
    }

    override fun bindListeners() {
        adapter.addChildClickViewIds(R.id.tvInstallation, R.id.ivDelete, R.id.tvWatchMore)
        adapter.setOnItemClickListener { adapter, view, position ->
            val list = adapter.data
            // 处理点击事件
            when (mode) {
                MODE_PREVIEW -> {
                    if (selectedPosition != 0) {
                        if (position >= list.size) return@setOnItemClickListener
                        val item = list[position] as? WidgetInfo ?: return@setOnItemClickListener
                        //上报被点击
                        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            screen = WidgetSizes.getLabel(source),
                            source = item.code
                        ))
                        NewAppWidgetManager.addWidget(requireContext(), item, selectedPosition)
                        returnToHome()
                    }
                }

                MODE_INSTALLED -> {
                    if (position >= list.size) return@setOnItemClickListener
                    val item = list[position] as? WidgetInfo ?: return@setOnItemClickListener
                    //上报被点击
                    AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        screen = item.code
                    ))
                    WidgetDetailAct.startWithAppWidget(requireContext(), item)
                }
            }
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val list = adapter.data
            // 处理子控件点击事件
            val item = list[position] as? WidgetInfo ?: return@setOnItemChildClickListener

            when (view.id) {
                R.id.tvWatchMore -> {
                    if (mode == MODE_PREVIEW) {
                        //上报被点击
                        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        ))

                        if (MainActivity.isStarted()) {
                            // 如果主界面已经启动
                            val intent = Intent(requireContext(), MainActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            }
                            startActivity(intent)
                        } else {
                            // 否则从启动页进入
                            val intent = Intent(requireContext(), MyLauncherActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            }
                            startActivity(intent)

                        }
                    }
                }

                R.id.tvInstallation -> {
                    if (mode == MODE_INSTALLED) {
                        //上报被点击
                        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            item.category,
                            source = item.code
                        ))

                        // 尝试直接添加
                        if (WidgetHelper.isPinWidgetSupported()) {
                            NewAppWidgetManager.requestPinWidget(requireContext(), item)
                            mainHandler.postDelayed(pinOverTimeRunnable, 5000)
                        } else {
                            DialogManager.showDialog(requireContext())
                        }
                    }
                }
                R.id.ivDelete -> {
                    if (mode == MODE_INSTALLED) {
                        //上报被点击
                        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            item.category,
                            source = item.code
                        ))

                        XPopup.Builder(requireContext())
                            .asCustom(
                                CustomDialog(
                                    requireActivity(),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    object : ResultCallback<Int> {
                                        override fun call(result: Int) {
                                            if (result == 0) {
                                                //上报被点击
                                                AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                                                    StringDecoder.decode(""),
                                                    StringDecoder.decode(""),
                                                    StringDecoder.decode(""),
                                                    StringDecoder.decode(""),
                                                    item.category,
                                                    source = item.code
                                                ))
                                                presenter.refreshWidgetList(item, source)
                                            } else {
                                                //上报被点击
                                                AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                                                    StringDecoder.decode(""),
                                                    StringDecoder.decode(""),
                                                    StringDecoder.decode(""),
                                                    StringDecoder.decode(""),
                                                    item.category,
                                                    source = item.code
                                                ))
                                            }
                                        }
                                    }
                                )
                            ).show()
                    }
                }
            }

        }

        requireView().findViewById<TextView>(R.id.tvGoToAdd).setOnClickListener {
            if (mode == MODE_INSTALLED) {
                AnalyticsEventTracker.trackEvent(StringDecoder.decode(""), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    screen = WidgetSizes.getLabel(source)
                ))
            }
            requireActivity().onBackPressed()
        }

        // 预览模式下上报条目曝光
        if (mode == MODE_PREVIEW)
            requireView().findViewById<RecyclerView>(R.id.rvWidget).addOnScrollListener(object : ItemExposureOnScrollListener<Int>() {
                override fun getExposureThreshold(): Int {
                    return adapter.data.size
                }

                override fun evaluateItem(position: Int): Pair<Boolean, Int?> {
                    if (position !in 0 until adapter.data.size) return Pair(false, null)

                    val item = adapter.data[position]
                    if (item.code == StringDecoder.decode("")) {
                        return Pair(false, null)
                    }
                    return Pair(true, item.id)

                }


                override fun onItemExposed(position: Int, data: Int) {
                    if (position in 0 until adapter.data.size) {
                        val item = adapter.data[position]

                        AnalyticsEventTracker.trackEvent(StringDecoder.decode(""),
                            AnalyticsEventTracker.buildJson(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                screen = WidgetSizes.getLabel(source),
                                source = item.code
                            ))
                    }
                }

            })

    }

    override fun onPageSelected(selectedPosition: Int) {

    }
}
