/*
 * Fills a home-screen widget view with one device-status snapshot for several layout variants,
 * choosing the variant by comparing info.code with WidgetType codes. bindWidget fetches the
 * snapshot from NewAppWidgetManager and passes it to the per-indicator update methods, then to
 * updateStats. Text colouring works on a cached list of TextViews, so refreshTextViews must run on
 * the current view before updateTextColors has anything to colour. Background alpha and colour act
 * only on ivBg and do nothing when the layout has no such view.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar

import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.StorageStatus
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

class XPanelFatSharkLogic {
    /**
     * Holds the TextViews collected from the last view given to refreshTextViews. It stays empty
     * until that call and keeps old entries if a new view is bound without another refresh.
     */
    private val textViews = mutableListOf<TextView>()

    /**
     * These IDs are coloured white. The when in updateTextColors checks this list first, so an ID
     * that appears in several lists takes this colour.
     */
    private val timeIds = listOf<Int>(
        com.elvitor.cydtbz.R.id.tvTime, com.elvitor.cydtbz.R.id.tvDate, com.elvitor.cydtbz.R.id.tvBattery,
        R.id.tvBrightness, R.id.tvWeekDay
    )
    /**
     * IDs that get a fixed colour parsed from a decoded string instead of the configured text
     * colour.
     */
    private val storageIds = listOf<Int>(
        R.id.tvStorage, R.id.tvLastStorage,
        R.id.tvMemory, R.id.tvLastMemory
    )
    private val networkIds = listOf<Int>(
        R.id.tvBluetoothTitle, R.id.tvBluetooth,
        R.id.tvCellularTitle, R.id.tvCellular,
        R.id.tvWifiTitle, R.id.tvWifi
    )

    /**
     * A layout without ivBg is skipped silently rather than failing.
     */
    fun setBackgroundAlpha(view: View, alpha: Int) {
        val ivBg = view.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)
        if (ivBg != null) {
            AlphaApplier.apply(ivBg, alpha)
        }
    }

    /**
     * status.width serves as the battery percentage. Each circular bar shows the unused share:
     * with 48 used of 64 total, usage is 75f, so progress becomes 25f.
     */
    fun updateStats(view: View, info: WidgetInfo, status: StorageStatus) {
        val pbBattery = view.findViewById<SimpleHorizontalProgressBar>(R.id.ivBattery)
        pbBattery.progress = status.width
        val tvBattery = view.findViewById<TextView>(com.elvitor.cydtbz.R.id.tvBattery)
        tvBattery.text = "${status.width}%"

        // Only the 44 layout reads external storage, through pbMemory and tvLastMemory.
        if (info.code == WidgetType.XPanel_Fat_Shark_44.code) {
            val pbMemory = view.findViewById<CircularProgressBar>(R.id.pbMemory)
            val memoryUsage =
                status.externalStorage.used * 100f / status.externalStorage.total
            pbMemory.progress = 100f - memoryUsage
            val tvLastMemory = view.findViewById<TextView>(R.id.tvLastMemory)
            tvLastMemory.text = formatGigabytes(
                status.externalStorage.used,
                status.externalStorage.total
            )
        }

        // Both the 42 and 44 layouts show internal storage. The 44 layout therefore fills both
        // storage rings.
        if (info.code == WidgetType.XPanel_Fat_Shark_42.code ||
            info.code == WidgetType.XPanel_Fat_Shark_44.code
        ) {
            val pbStorage = view.findViewById<CircularProgressBar>(R.id.pbStorage)
            val lastStorageUsage =
                status.internalStorage.used * 100f / status.internalStorage.total
            pbStorage.progress = 100f - lastStorageUsage
            val tvLastStorage = view.findViewById<TextView>(R.id.tvLastStorage)
            tvLastStorage.text = formatGigabytes(
                status.internalStorage.used,
                status.internalStorage.total
            )
        }
    }

    /**
     * One snapshot feeds every update method, so all the indicators describe the same moment.
     */
    fun bindWidget(view: View, info: WidgetInfo) {
        val status = NewAppWidgetManager.getDeviceStatusData()
        // The 22 layout receives only the battery and storage stats. The wifi, cellular,
        // brightness and bluetooth updates are skipped for it.
        if (info.code != WidgetType.XPanel_Fat_Shark_22.code) {
            updateWifi(view, info, status)
            updateCellular(view, info, status)
            updateBrightness(view, info, status)
            updateBluetooth(view, info, status)
        }
        updateStats(view, info, status)
    }

    /**
     * The icon depends only on whether status.height is above zero. The percentage text is written
     * only for the 42 layout.
     */
    fun updateBrightness(view: View, info: WidgetInfo, status: StorageStatus) {
        val ivBrightness = view.findViewById<ImageView>(R.id.ivBrightness)
        if (status.height > 0)
            ivBrightness.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_light)
        else
            ivBrightness.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_light_open)

        if (info.code == WidgetType.XPanel_Fat_Shark_42.code) {
            val tvBrightness = view.findViewById<TextView>(R.id.tvBrightness)
            tvBrightness.text = "${status.height}%"
        }
    }

    /**
     * Passes each cached TextView and the bean to TextColorApplier. The block chooses a colour by
     * which ID list holds the view's id and otherwise uses the text colour from XPanelConfig for
     * this widget code.
     */
    fun updateTextColors(bean: ColorBean, info: WidgetInfo) {
        val config = XPanelConfig.createForCode(info.code)
        textViews.forEach { textView ->
            TextColorApplier.apply(textView, bean) {
                val color = when {
                    timeIds.contains(textView.id) -> Color.WHITE
                    storageIds.contains(textView.id) -> Color.parseColor(StringDecoder.decode("DgJ0AXwKcw=="))
                    networkIds.contains(textView.id) -> Color.parseColor(StringDecoder.decode("DnV2d3x/Dw=="))
                    else -> config.textColor.color
                }
                textView.setTextColor(color)
            }
        }
    }

    /**
     * status.isLocked picks both the icon and, on the 42 layout, the decoded label.
     */
    fun updateBluetooth(view: View, info: WidgetInfo, status: StorageStatus) {
        val ivBluetooth = view.findViewById<ImageView>(R.id.ivBluetooth)
        if (info.code == WidgetType.XPanel_Fat_Shark_42.code) {
            val tvBluetooth = view.findViewById<TextView>(R.id.tvBluetooth)
            tvBluetooth.text = StringDecoder.decode(if (status.isLocked) "Yn8=" else "Ynd2")
        }
        if (status.isLocked)
            ivBluetooth.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_blueteeth_open)
        else
            ivBluetooth.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_blueteeth)
    }

    /**
     * Returns early when ivBg is missing. The block given to BackgroundColorApplier paints ivBg
     * with the config background colour for this code.
     */
    fun updateBackgroundColor(view: View, choose: BackgroundColorChoose, info: WidgetInfo) {
        val context = view.context
        val ivBg = view.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg) ?: return
        val config = XPanelConfig.createForCode(info.code)
        BackgroundColorApplier.apply(context, ivBg, choose) {
            val color = Color.parseColor(config.backgroundColor.color)
            ivBg.setBackgroundColor(color)
        }
    }

    /**
     * status.isEnabled drives the wifi icon and, on the 42 layout only, the decoded label.
     */
    fun updateWifi(view: View, info: WidgetInfo, status: StorageStatus) {
        val ivWifi = view.findViewById<ImageView>(R.id.ivWifi)
        if (info.code == WidgetType.XPanel_Fat_Shark_42.code) {
            val tvWifi = view.findViewById<TextView>(R.id.tvWifi)
            tvWifi.text = StringDecoder.decode(if (status.isEnabled) "Yn8=" else "Ynd2")
        }
        if (status.isEnabled)
            ivWifi.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_wifi_open)
        else
            ivWifi.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_wifi)
    }

    /**
     * The list is cleared first, so repeated calls replace the entries instead of appending
     * duplicates.
     */
    fun refreshTextViews(view: View) {
        textViews.clear()
        val list = ArrayList<TextView>()
        WidgetHelper.collectTextViews(view, list)
        textViews.addAll(list)
    }

    /**
     * status.isVisible selects the cellular icon and, only for the 42 layout, its decoded label.
     */
    fun updateCellular(view: View, info: WidgetInfo, status: StorageStatus) {
        val ivCellular = view.findViewById<ImageView>(R.id.ivCellular)
        if (info.code == WidgetType.XPanel_Fat_Shark_42.code) {
            val tvCellular = view.findViewById<TextView>(R.id.tvCellular)
            tvCellular.text = StringDecoder.decode(if (status.isVisible) "Yn8=" else "Ynd2")
        }
        if (status.isVisible)
            ivCellular.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_4g_open)
        else
            ivCellular.setImageResource(R.mipmap.img_widget_xpanel_fat_shark_4g)
    }

    /**
     * Long division truncates both values to whole GiB before Math.ceil sees them. For example,
     * 6.9 GiB used of 64 GiB formats as 6/64 followed by the decoded suffix.
     */
    private fun formatGigabytes(usedBytes: Long, totalBytes: Long): String {
        // 1024³ is 1,073,741,824, which still fits in an Int. It is widened to Long in the
        // divisions below.
        val gb = 1024 * 1024 * 1024
        val used = usedBytes / gb
        val total = totalBytes / gb
        val usedStr = Math.ceil(used.toDouble()).toInt()
        val totalStr = Math.ceil(total.toDouble()).toInt()
        return "$usedStr/$totalStr" + StringDecoder.decode(
            "anM="
        )
    }
}
