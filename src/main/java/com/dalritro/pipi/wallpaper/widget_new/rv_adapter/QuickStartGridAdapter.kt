/*
 * Renders a home-screen quick-start app grid widget in two layers. onUpdate inflates a
 * size-specific background view, tints its imgBg from the config, and fills its rcvList
 * RecyclerView with the configured apps through QuickStartGridListAdapter. updateWidget then draws
 * that view to a bitmap at the widget's size and places it in a RemoteViews chosen by widget code
 * and column count. It binds one launch intent per app slot plus a root click, and pushes the
 * result through AppWidgetManager. The context and view fields are filled in onUpdate and read by
 * every later step, so onUpdate must run first.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppWidgetOptions
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetProvider
import unnamed.DeviceStatusEvent
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.WidgetInfo

/**
 * 快速启动宫格组件适配器
 * 支持多种宫格布局：44、42、22
 */
class QuickStartGridAdapter(
    widgetId: Int,
    widgetInfo: WidgetInfo
) : BaseWidgetProvider(widgetId, widgetInfo) {

    /**
     * Carries the inflated layer-one view from onUpdate to setupAppGrid and updateWidget; while
     * null, updateWidget does nothing.
     */
    private var view: View? = null
    /**
     * Assigned at the start of each onUpdate; reading it before the first update throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Null when widgetInfo holds no grid config. Each step that reads it then skips its work: no
     * tint, no grid items, no slot clicks. The layout choice in createWidgetViews also falls to
     * its else branches.
     */
    private var config: QuickStartGridConfig? = null
    /**
     * Derived once from the widget code at construction.
     */
    private lateinit var xpanelConfig: XPanelConfig

    // 各宫格位置对应的TextView ID
    private var tvIndexIds: List<Int>

    /**
     * In tvIndexIds, list position is slot position: the app at appList index i gets its click on
     * tvIndexIds[i]. This means 25 ids bound the number of clickable slots.
     */
    init {
        config = widgetInfo.getConfig(QuickStartGridConfig::class.java)
        xpanelConfig = XPanelConfig.createForCode(widgetInfo.code)

        // 初始化TextView IDs列表，支持所有布局类型的索引
        tvIndexIds = listOf(
            R.id.tvIndex1,
            R.id.tvIndex2,
            R.id.tvIndex3,
            R.id.tvIndex4,
            R.id.tvIndex5,
            R.id.tvIndex6,
            R.id.tvIndex7,
            R.id.tvIndex8,
            R.id.tvIndex9,
            R.id.tvIndex10,
            R.id.tvIndex11,
            R.id.tvIndex12,
            R.id.tvIndex13,
            R.id.tvIndex14,
            R.id.tvIndex15,
            R.id.tvIndex16,
            R.id.tvIndex17,
            R.id.tvIndex18,
            R.id.tvIndex19,
            R.id.tvIndex20,
            R.id.tvIndex21,
            R.id.tvIndex22,
            R.id.tvIndex23,
            R.id.tvIndex24,
            R.id.tvIndex25
        )
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        newOptions: AppWidgetOptions,
        widgetInfo: WidgetInfo
    ) {
        // Stored before the helpers run because setupAppGrid and updateWidget read this field
        // rather than the parameter.
        this.context = context
        // Reloaded from the base class's widgetInfo on every update, so a value passed to
        // setConfig lasts only until the next onUpdate.
        config = this.widgetInfo.getConfig(QuickStartGridConfig::class.java)

        // 构建第一层（背景层）
        val appView = when (widgetInfo.code) {
            // Each grid size inflates its own layer-one layout; the 44 type falls to the else
            // branch.
            WidgetType.Quick_Start_Grid_22.code -> {
                View.inflate(context, R.layout.view_widget_quick_start_grid_22_layer1, null)
            }

            WidgetType.Quick_Start_Grid_42.code -> {
                View.inflate(context, R.layout.view_widget_quick_start_grid_42_layer1, null)
            }

            else -> { // 其他类型
                View.inflate(context, R.layout.view_widget_quick_start_grid_44_layer1, null)
            }
        }

        // 更新背景色
        config?.backgroundColor?.let { backgroundColor ->
            val imgBg = appView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.imgBg)
            // The trailing lambda paints imgBg plain white; BackgroundColorApplier decides when it
            // is invoked.
            BackgroundColorApplier.apply(
                context,
                imgBg,
                backgroundColor
            ) {
                imgBg.setBackgroundColor(Color.WHITE)
            }
        }

        // Must be saved before setupAppGrid, which finds rcvList through this field.
        this.view = appView

        // 构建第二层：应用网格
        setupAppGrid()

        // 更新组件
        updateWidget()
    }

    private fun updateWidget() {
        val v = view ?: return

        val rlt: RemoteViews = createWidgetViews()

        // 更新背景图
        val (widthDp, heightDp) = WidgetHelper.getWidgetDimensions(context, widgetInfo)
        // RemoteViews cannot host a RecyclerView, so the inflated grid reaches the home screen
        // only as this bitmap, drawn at the widget's dp size.
        val bitmap =
            WidgetHelper.drawViewToBitmap(v, widthDp, heightDp)
        rlt.setImageViewBitmap(com.elvitor.cydtbz.R.id.bg, bitmap)

        // 设置快捷方式点击
        bindAppClickIntents(rlt, config?.appList)

        // Any tap not taken by a slot's own intent lands on rootView, whose intent comes from the
        // base class's createPendingIntent.
        run {
            rlt.setOnClickPendingIntent(
                com.elvitor.cydtbz.R.id.rootView,
                createPendingIntent(context, appWidgetId)
            )
        }

        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Sends the complete RemoteViews, replacing the widget's previous layout rather than
        // merging into it.
        appWidgetManager.updateAppWidget(appWidgetId, rlt)
    }

    /**
     * 设置快捷方式点击事件
     */
    private fun bindAppClickIntents(rlt: RemoteViews, appList: List<QuickStartApp4DbBean>?) {
        // Without a config, no slot becomes clickable.
        if (appList == null) {
            return
        }
        appList.forEachIndexed { index, appBean ->
            val shortcutIntent = WidgetHelper.createShortcutIntent(appBean.appPackName)
            if (shortcutIntent != null) {
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    appWidgetId,
                    shortcutIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                // appList must hold at most 25 entries; index 25 or above throws
                // IndexOutOfBoundsException. For example, the third app (index 2) binds to
                // tvIndex3.
                rlt.setOnClickPendingIntent(tvIndexIds[index], pendingIntent)
            }
        }
    }

    /**
     * 根据当前widgetInfo类型和列数配置创建对应的RemoteViews
     */
    private fun createWidgetViews(): RemoteViews {
        // Example: with the 42 code and curNum 5, the 42 column5 layout is used; with curNum 3 or
        // a null config, the 42 column6 layout is used through else. The 44 code gets the column5
        // layout for every column count.
        return when (widgetInfo.code) {
            WidgetType.Quick_Start_Grid_44.code -> {
                val iconColumnNum = config?.iconColumnNum?.curNum
                when (iconColumnNum) {
                    5 -> createRemoteViews(
                        context,
                        R.layout.view_widget_quick_start_grid_44_layer2_column5
                    )

                    else -> createRemoteViews(
                        context,
                        R.layout.view_widget_quick_start_grid_44_layer2_column5
                    )
                }
            }
            WidgetType.Quick_Start_Grid_42.code -> {
                val iconColumnNum = config?.iconColumnNum?.curNum
                when (iconColumnNum) {
                    4 -> createRemoteViews(
                        context,
                        R.layout.view_widget_quick_start_grid_42_layer2_column4
                    )

                    5 -> createRemoteViews(
                        context,
                        R.layout.view_widget_quick_start_grid_42_layer2_column5
                    )

                    6 -> createRemoteViews(
                        context,
                        R.layout.view_widget_quick_start_grid_42_layer2_column6
                    )

                    else -> createRemoteViews(
                        context,
                        R.layout.view_widget_quick_start_grid_42_layer2_column6
                    )
                }
            }
            // 其他类型使用22宫格布局
            else -> {
                // Any code other than 44 or 42 lands here and uses a 22 layout; a null config or
                // an unlisted count gives column4.
                val iconColumnNum = config?.iconColumnNum?.curNum
                when (iconColumnNum) {
                    2 -> createRemoteViews(
                        context,
                        R.layout.view_widget_quick_start_grid_22_layer2_column2
                    )

                    3 -> createRemoteViews(
                        context,
                        R.layout.view_widget_quick_start_grid_22_layer2_column3
                    )

                    4 -> createRemoteViews(
                        context,
                        R.layout.view_widget_quick_start_grid_22_layer2_column4
                    )

                    else -> createRemoteViews(
                        context,
                        R.layout.view_widget_quick_start_grid_22_layer2_column4
                    )
                }
            }
        }
    }

    /**
     * 设置应用网格
     */
    private fun setupAppGrid() {

        // A null config leaves rcvList without an adapter, so the drawn background shows no apps.
        config?.let { config ->

            // 转换为Bean对象
            val appList = mutableListOf<QuickStartAppBean>()
            // Order is preserved, so grid cell i shows the same app whose launch intent
            // bindAppClickIntents puts on tvIndexIds[i].
            config.appList.forEach { appDao ->
                appList.add(appDao.toBean())
            }

            // 设置RecyclerView
            val rcvList = view?.findViewById<RecyclerView>(com.elvitor.cydtbz.R.id.rcvList)
            // The return leaves setupAppGrid itself, not just the let block, when view is null or
            // the layout has no rcvList.
            if (rcvList == null) {
                return
            }
            Tag.logDefaultTag(
                StringDecoder.decode("yoyh1JiF0oib1Lia1KCd3bOf0Kq23Ki814+W3Jmp1I+myJ6J2omYDRcQEg==") + config
            )
            // curNum serves both as the GridLayoutManager span and as the adapter's item size
            // input. For example, 4 gives four cells per row, each sized for four columns.
            val spanCount = config.iconColumnNum.curNum
            val cornerUnit = config.iconCorner.corner

            rcvList.layoutManager = GridLayoutManager(context, spanCount)
            // A new adapter is built on every update, so nothing from the previous render's items
            // carries over.
            val adapter = QuickStartGridListAdapter(context, widgetInfo)
            rcvList.adapter = adapter
            adapter.setItemSize(spanCount)
            adapter.setCornerUnit(cornerUnit)
            adapter.setList(appList)
        }
    }

    /**
     * 设备状态变化消息监听
     *
     * @param event 设备状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
    }

    fun getConfig(): QuickStartGridConfig? {
        return config
    }

    /**
     * The value set here is overwritten when onUpdate reloads the config from widgetInfo.
     */
    fun setConfig(config: QuickStartGridConfig?) {
        this.config = config
    }
}
