/*
 * Fills a dinosaur-themed XPanel widget layout from one device status snapshot, and recolors it on
 * request. bindWidget is the entry point: it reads a StorageStatus from NewAppWidgetManager and
 * passes it to the four toggle updaters (skipped for XPanel_Dinosaur_22), then to the battery and
 * storage-ring updater, and finally sets the step count. collectTextViews must run before
 * updateTextColor, because that method recolors only the TextViews cached in textViews. The
 * background color and image-alpha methods both act on ivBg.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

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

import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.StepCounter
import unnamed.StorageStatus
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetInfo
import unnamed.WidgetHelper

/**
 * @Description ：X面板恐龙主题小部件逻辑管理类
 * @Note  ：处理恐龙主题小部件的视图绑定、控件更新、背景和文本颜色更新等逻辑
 */
class XPanelDinosaurLogic {
    // 存储需要更新颜色的TextView集合
    private val textViews = mutableListOf<TextView>()

    /**
     * 收集小部件内所有TextView用于后续颜色应用
     * @param binding View对象
     */
    fun collectTextViews(binding: View) {
        // Clearing first keeps repeated calls from piling views from an earlier layout into the
        // cache.
        textViews.clear()
        // The views are gathered into a local list and copied afterwards, so the field is filled
        // only once WidgetHelper has walked the whole hierarchy.
        val views = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(binding, views)
        textViews.addAll(views)
    }

    /**
     * 绑定小部件
     * @param binding View对象
     * @param widgetConfig 小部件配置
     */
    fun bindWidget(binding: View, widgetConfig: WidgetInfo) {
        // One snapshot is read per bind, so every control shows the same moment.
        val status = NewAppWidgetManager.getDeviceStatusData()
        // Only the 22 variant skips the toggle rows; any other code, 42 and 44 included, needs all
        // eight toggle views in its layout, or the non-null calls on a missing view fail.
        if (widgetConfig.code != WidgetType.XPanel_Dinosaur_22.code) {
            updateWifi(binding, status)
            updateCellular(binding, status)
            updateBrightness(binding, status)
            updateBluetooth(binding, status)
        }
        updateBatteryAndProgress(binding, widgetConfig, status)
        updateStepCount(binding)
    }

    /**
     * 更新Wi-Fi开关图标和文字
     */
    fun updateWifi(binding: View, status: StorageStatus) {
        // Each toggle updater works the same way: one status field picks the open or closed icon
        // and one of two encoded labels, and the open icon always goes with the same label in all
        // four.
        val ivWifi = binding.findViewById<ImageView>(R.id.ivWifi)
        val tvWifi = binding.findViewById<TextView>(R.id.tvWifi)
        if (status.isEnabled) {
            ivWifi.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_wifi_open)
            tvWifi.text = StringDecoder.getString("Yn8=")
        } else {
            ivWifi.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_wifi)
            tvWifi.text = StringDecoder.getString("Ynd2")
        }
    }

    /**
     * 更新蜂窝网络开关图标和文字
     */
    fun updateCellular(binding: View, status: StorageStatus) {
        val ivCellular = binding.findViewById<ImageView>(R.id.ivCellular)
        val tvCellular = binding.findViewById<TextView>(R.id.tvCellular)
        if (status.isVisible) {
            ivCellular.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_4g_open)
            tvCellular.text = StringDecoder.getString("Yn8=")
        } else {
            ivCellular.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_4g)
            tvCellular.text = StringDecoder.getString("Ynd2")
        }
    }

    /**
     * 更新亮度开关图标和文字
     */
    fun updateBrightness(binding: View, status: StorageStatus) {
        val ivBrightness = binding.findViewById<ImageView>(R.id.ivBrightness)
        val tvBrightness = binding.findViewById<TextView>(R.id.tvBrightness)
        // Brightness counts as on for any positive height; zero or a negative value shows the
        // closed icon.
        if (status.height > 0) {
            ivBrightness.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_light_open)
            tvBrightness.text = StringDecoder.getString("Yn8=")
        } else {
            ivBrightness.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_light)
            tvBrightness.text = StringDecoder.getString("Ynd2")
        }
    }

    /**
     * 更新蓝牙开关图标和文字
     */
    fun updateBluetooth(binding: View, status: StorageStatus) {
        val tvBluetooth = binding.findViewById<TextView>(R.id.tvBluetooth)
        val ivBluetooth = binding.findViewById<ImageView>(R.id.ivBluetooth)
        if (status.isLocked) {
            ivBluetooth.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_blueteeth_open)
            tvBluetooth.text = StringDecoder.getString("Yn8=")
        } else {
            ivBluetooth.setImageResource(R.mipmap.ic_widget_xpanel_dinosaur_blueteeth)
            tvBluetooth.text = StringDecoder.getString("Ynd2")
        }
    }

    /**
     * 更新电池和进度条
     */
    fun updateBatteryAndProgress(binding: View, widgetConfig: WidgetInfo, status: StorageStatus) {
        // width drives both the drawable level and the label, e.g. 57 gives level 57 and the text
        // 57%.
        binding.findViewById<ImageView>(R.id.ivBattery).setImageLevel(status.width)
        binding.findViewById<TextView>(com.elvitor.cydtbz.R.id.tvBattery).text = status.width.toString() + "%"
        // Only the 44 variant has the memory ring, while the storage ring below is drawn for both
        // 42 and 44.
        if (widgetConfig.code == WidgetType.XPanel_Dinosaur_44.code) {
            val circularProgressBar = binding.findViewById<CircularProgressBar>(R.id.pbMemory)
            val total = status.externalStorage
            // percent is the used share of externalStorage, e.g. 3 GB used of 12 GB gives 25f.
            val percent = (total.used * 100f / total.total)
            // The ring shows the free share, so 25f used draws 75, while the text shows the used
            // share truncated by toInt, e.g. 25.9 becomes 25.
            circularProgressBar.progress = 100f - percent
            binding.findViewById<TextView>(R.id.tvMemory).text = percent.toInt().toString() + "%"
            // Each label is a decoded prefix followed by a size formatted by WidgetHelper; the
            // used amount goes into the tvLast view and the total into the tvTotal view.
            binding.findViewById<TextView>(R.id.tvLastMemory).text = StringDecoder.getString("yLiZ1oWg2Iuq") + WidgetHelper.formatFileSize(total.used)
            binding.findViewById<TextView>(R.id.tvTotalMemory).text = StringDecoder.getString("y7GL27+22Iuq") + WidgetHelper.formatFileSize(total.total)
        }
        if (widgetConfig.code == WidgetType.XPanel_Dinosaur_42.code || widgetConfig.code == WidgetType.XPanel_Dinosaur_44.code) {
            val circularProgressBar = binding.findViewById<CircularProgressBar>(R.id.pbStorage)
            val internal = status.internalStorage
            // Same rule as the memory ring but for internalStorage: percent used, e.g. 48 GB of
            // 64 GB gives 75f, and a zero total yields NaN or Infinity.
            val percent = (internal.used * 100f / internal.total)
            circularProgressBar.progress = 100f - percent
            binding.findViewById<TextView>(R.id.tvStorage).text = percent.toInt().toString() + "%"
            binding.findViewById<TextView>(R.id.tvLastStorage).text = StringDecoder.getString("yLiZ1oWg2Iuq") + WidgetHelper.formatFileSize(internal.used)
            binding.findViewById<TextView>(R.id.tvTotalStorage).text = StringDecoder.getString("y7GL27+22Iuq") + WidgetHelper.formatFileSize(internal.total)
        }
    }

    /**
     * 更新步数显示
     */
    fun updateStepCount(binding: View) {
        // The count is fetched fresh on every call rather than taken from the status snapshot.
        val stepCount = StepCounter.todaySteps()
        binding.findViewById<TextView>(R.id.tvStep).text = stepCount.toString()
    }

    /**
     * 更新背景颜色
     */
    fun updateBackgroundColor(binding: View, event: BackgroundColorChoose, widgetConfig: WidgetInfo) {
        val context = binding.context
        val imgBgView: ImageView? = binding.findViewById(com.elvitor.cydtbz.R.id.ivBg)
        // A layout without ivBg leaves the background unchanged.
        imgBgView ?: return
        // The default config for this widget code supplies the fallback lambda given to
        // BackgroundColorApplier, which resets ivBg to that code's default background resource.
        val defaultConfig = XPanelConfig.createForCode(widgetConfig.code)
        BackgroundColorApplier.apply(context, imgBgView, event) {
            imgBgView.setBackgroundResource(defaultConfig.backgroundColor.resId)
        }
    }

    /**
     * 更新文本颜色
     */
    fun updateTextColor(event: ColorBean, widgetConfig: WidgetInfo) {
        // Only the cached views are recolored, so nothing changes if collectTextViews has not run;
        // the fallback lambda restores each view to the code's default text color.
        val defaultConfig = XPanelConfig.createForCode(widgetConfig.code)
        textViews.forEach {
            TextColorApplier.apply(it, event) {
                it.setTextColor(defaultConfig.textColor.color)
            }
        }
    }

    /**
     * 更新背景图片
     */
    fun updateBackgroundImage(binding: View, alpha: Int) {
        val imgBgView: ImageView? = binding.findViewById(com.elvitor.cydtbz.R.id.ivBg)
        // A missing ivBg makes this do nothing; otherwise alpha is passed to AlphaApplier
        // unchanged.
        imgBgView?.let { AlphaApplier.apply(it, alpha) }
    }
}
