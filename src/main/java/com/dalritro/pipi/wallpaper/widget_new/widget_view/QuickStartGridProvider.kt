/*
 * Configuration page for a quick-start app grid widget. It reads the saved grid config from the
 * widget settings, or the default for the widget's type code. It builds the full app list and
 * shows the first few entries in a RecyclerView grid. Edits to columns, corners, alpha,
 * background, photos and app choice all update the shared `config` and the adapter.
 * `getWidgetCode` serializes `config` together with the adapter's current items as JSON.
 * `refreshView` must run first to create the adapter; until then every `adapter?.` call does
 * nothing.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.adapter.QuickStartGridListAdapter
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartApp4DbBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartGridConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import unnamed.AdListener3
import unnamed.AlphaApplier
import unnamed.AnalyticsEventTracker
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.WidgetInfo
import java.util.ArrayList
import java.util.HashSet

class QuickStartGridProvider(awi: WidgetInfo) : BaseWidgetConfigPage(awi) {

    /**
     * Saved settings win; a widget with no saved config gets the defaults for its type code.
     */
    private var config: QuickStartGridConfig =
        getWidgetSettings().getConfig(QuickStartGridConfig::class.java)
            ?: QuickStartGridConfig.forWidgetType(getWidgetSettings().code)
    /**
     * Initializers run in declaration order, so `config` is ready here. `loadAppList` still reads
     * the settings again on its own rather than using `config`.
     */
    private var allApps: ArrayList<QuickStartAppBean> = loadAppList()

    private var adapter: QuickStartGridListAdapter? = null
    private var listener: AdListener3? = null

    private fun getVisibleApps(): ArrayList<QuickStartAppBean> {
        val count = getMaxIconCount()
        // The count depends on the type and column number, so a 2x2 grid with 3 columns shows the
        // first 9 apps. Copying the sublist into a new ArrayList detaches the adapter's data from
        // `allApps`.
        return ArrayList(allApps.subList(0, count))
    }

    /**
     * Merges saved apps with the type defaults. Saved entries come first, in saved order, and then
     * each default whose package name is not already present. Saved [A,B] with defaults [B,C]
     * gives [A,B,C]. Duplicates inside the saved list are kept, because `seen` only filters the
     * defaults.
     */
    private fun loadAppList(): ArrayList<QuickStartAppBean> {
        val current = getWidgetSettings().getConfig(QuickStartGridConfig::class.java)
        val configuredApps: List<QuickStartApp4DbBean>? = current?.appList
        val result = ArrayList<QuickStartAppBean>()
        val seen = HashSet<String>()
        val defaults = QuickStartGridConfig.forWidgetType(getWidgetSettings().code).appList
        if (configuredApps != null) {
            for (entry in configuredApps) {
                result.add(entry.toBean())
                seen.add(entry.appPackName)
            }
        }
        for (defaultApp in defaults) {
            if (!seen.contains(defaultApp.appPackName)) {
                result.add(defaultApp.toBean())
            }
        }
        return result
    }

    private fun initAdapter(context: Context) {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.rcvList)
        // The grid's span count equals the configured column count.
        recyclerView.layoutManager = GridLayoutManager(context, config.iconColumnNum.curNum)
        val gridAdapter = QuickStartGridListAdapter(context, getWidgetSettings())
        // Items become selectable only on the widget detail scene.
        if (scene == WidgetProviderScene.WIDGET_DETAIL) {
            gridAdapter.setSelectionMode(true)
        }
        gridAdapter.setItemSize(config.iconColumnNum.curNum)
        gridAdapter.setCornerUnit(config.iconCorner.corner)
        adapter = gridAdapter
        recyclerView.adapter = gridAdapter

        adapter!!.setNewData(getVisibleApps())

        // Marks the tapped cell as selected and then redraws every row so the previous highlight
        // clears. Only after that is the tapped app passed to the listener, if one is bound.
        adapter!!.setOnItemClickListener { baseAdapter, _, position ->
            val clicked = baseAdapter.data[position] as QuickStartAppBean
            adapter!!.setSelectedPosition(position)
            adapter!!.notifyDataSetChanged()
            listener?.onAppAdded(clicked)
        }
    }

    /** Number of icons shown for the widget size and the chosen column count. */
    private fun getMaxIconCount(): Int {
        val colNum = config.iconColumnNum.curNum
        val type = getWidgetSettings().code
        // Unlisted combinations fall back to 4. A 4x2 grid with 6 columns gives 18, a 4x4 grid
        // with anything but 5 columns gives 4, and an unknown type gives 4.
        return when {
            type == WidgetType.Quick_Start_Grid_22.code -> when (colNum) {
                3 -> 9
                4 -> 16
                else -> 4
            }
            type == WidgetType.Quick_Start_Grid_42.code -> when (colNum) {
                5 -> 10
                6 -> 18
                else -> 4
            }
            type == WidgetType.Quick_Start_Grid_44.code -> when (colNum) {
                5 -> 25
                else -> 4
            }
            else -> 4
        }
    }

    override fun getWidgetCode(): String {
        val appList = mutableListOf<QuickStartApp4DbBean>()
        // Before `refreshView` the adapter is null, so `appList` is saved as empty. Calling this
        // also overwrites `config.appList` as a side effect.
        adapter?.data?.forEach { bean -> appList.add(bean.toDbBean()) }
        config.appList = appList
        return GsonUtils.toJson(config)
    }

    /**
     * Replaces the item at the selected position in place. If that position is outside the list,
     * the exception is printed and the data stays unchanged.
     */
    override fun onAppAdded(appBean: QuickStartAppBean) {
        adapter?.let {
            try {
                val pos = it.getSelectedPosition()
                it.data[pos] = appBean
                it.notifyItemChanged(pos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setListener(l: AdListener3?) {
        this.listener = l
    }

    /**
     * The corner is stored in `config`, so it is serialized, and it is pushed to the adapter with
     * a full redraw.
     */
    override fun setIconCorner(cornerUnit: EditConfig.IconCorner) {
        config.iconCorner = cornerUnit
        adapter?.setCornerUnit(cornerUnit.corner)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The value is stored as `config.alpha` and applied as alpha to the background image. The
     * lookup is nullable, so layouts without `imgBg` skip that step.
     */
    override fun setIconSize(value: Int) {
        super.setIconSize(value)
        config.alpha = value
        val imgBg = rootView.findViewById<ImageView?>(com.elvitor.cydtbz.R.id.imgBg)
        imgBg?.let { AlphaApplier.apply(it, value) }
    }

    fun getListener(): AdListener3? {
        return listener
    }

    override fun bindListener(l: AdListener3) {
        this.listener = l
    }

    override fun getAppList2(): ArrayList<QuickStartAppBean> =
         QuickStartWidgetHelper.getAllAppBeans()

    override fun getEditConfigs(): List<EditConfig> {
        // The 4x4 type leaves out the column-count editor. With no selected app, the photo editor
        // gets an empty path.
        return if (getWidgetSettings().code == WidgetType.Quick_Start_Grid_44.code) {
            listOf(
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.PhotoSelect(selectedApp?.fileUrl ?: ""),
                EditConfig.Alpha(config.alpha),
                config.iconCorner,
                EditConfig.AppSelect(selectedApp)
            )
        } else {
            listOf(
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.PhotoSelect(selectedApp?.fileUrl ?: ""),
                EditConfig.Alpha(config.alpha),
                EditConfig.IconColumnNum(config.iconColumnNum),
                config.iconCorner,
                EditConfig.AppSelect(selectedApp)
            )
        }
    }

    /**
     * First saves an icon for every item currently in the grid. It then sends one analytics event
     * with three name lists: all installed apps, the apps now in the grid, and the grid apps that
     * have a custom photo. The lists are joined with the same decoded separator, and corner,
     * columns and type code are attached.
     */
    fun saveIconOnSaveMyWidget() {
        adapter?.data?.forEach { app ->
            WidgetHelper.saveAppIcon(rootView.context, app)
        }
        val before = QuickStartWidgetHelper.getAllAppBeans().joinToString(StringDecoder.decode("wo28")) { it.appName }
        val now = adapter?.data?.joinToString(StringDecoder.decode("wo28")) { it.appName } ?: ""
        val pic = adapter?.data?.filter { it.fileUrl.isNotEmpty() }?.joinToString(StringDecoder.decode("wo28")) { it.appName } ?: ""
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xYe11YKe0Iy01o6b"),
                StringDecoder.decode("yoq01oOP3paF26iP"),
                StringDecoder.decode("yI6b1LWO0qef17+F1ou23IKBdmBi"),
                before,
                now,
                pic,
                type = config.iconCorner.corner.toString(),
                extra1 = config.iconColumnNum.curNum.toString(),
                extra2 = getWidgetSettings().code
            )
        )
    }

    /**
     * After the adapter is rebuilt, the stored background and alpha are reapplied so the preview
     * matches `config`.
     */
    override fun refreshView(context: Context) {
        initAdapter(context)

        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
    }

    /**
     * Unknown type codes fall back to the 2x2 layout.
     */
    override fun getLayoutId(typeCode: String): Int {
        return when (typeCode) {
            WidgetType.Quick_Start_Grid_22.code -> R.layout.view_widget_quick_start_grid_22_layer1
            WidgetType.Quick_Start_Grid_42.code -> R.layout.view_widget_quick_start_grid_42_layer1
            WidgetType.Quick_Start_Grid_44.code -> R.layout.view_widget_quick_start_grid_44_layer1
            else -> R.layout.view_widget_quick_start_grid_22_layer1
        }
    }

    override fun setIconColumn(item: IconColumnNumBean) {
        config.iconColumnNum = item
        // A new GridLayoutManager is needed because the span count is fixed when the manager is
        // created.
        rootView.findViewById<RecyclerView>(R.id.rcvList).layoutManager =
            GridLayoutManager(rootView.context, item.curNum)
        adapter?.setItemSize(item.curNum)
        val newCount = getMaxIconCount()
        val existing = adapter?.data ?: java.util.ArrayList<QuickStartAppBean>()
        val merged = java.util.ArrayList<QuickStartAppBean>()
        val seen = java.util.HashSet<String>()
        // The current grid items keep their order and any replaced apps. Unused apps from
        // `allApps` then fill in behind them before the list is cut to the new count. Moving a 2x2
        // grid from 3 to 4 columns keeps the 9 shown apps and appends the next 7 unseen ones.
        // Going back to 3 keeps the first 9.
        for (app in existing) {
            merged.add(app)
            seen.add(app.appPackName)
        }
        for (app in allApps) {
            if (!seen.contains(app.appPackName)) {
                merged.add(app)
            }
        }
        adapter?.setNewData(ArrayList(merged.subList(0, newCount)))
        adapter?.notifyDataSetChanged()
    }

    /**
     * Null when there is no adapter or when the adapter reports a negative selection.
     */
    private val selectedApp: QuickStartAppBean?
        get() {
            val list = adapter?.data
            val index = adapter?.getSelectedPosition() ?: -1
            if (index < 0) return null
            return list?.get(index)
        }

    /**
     * Sets the custom image path on the selected item itself, so `getWidgetCode` and the analytics
     * photo list pick it up. A bad position is printed and ignored.
     */
    override fun setPhotoPath(subtitle: String) {
        adapter?.let {
            try {
                val pos = it.getSelectedPosition()
                it.data[pos].fileUrl = subtitle
                it.notifyItemChanged(pos)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The choice is stored in `config` before it is applied. The lambda sets an opaque white
     * background, and when it runs is decided by `BackgroundColorApplier`.
     */
    override fun onBackgroundChosen(selectedBgBean: BackgroundColorChoose) {
        config.backgroundColor = selectedBgBean
        val imgBg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.imgBg)
        BackgroundColorApplier.apply(rootView.context, imgBg, selectedBgBean) {
            imgBg.setBackgroundColor(0xFFFFFFFF.toInt())
        }
    }
}
