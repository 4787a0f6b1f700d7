/*
 * Drives the view tree of one classic X panel widget. bindView stores the root view and collects
 * its text views, and each update method looks up child views in that root and does nothing while
 * it is null. updateSystemInfo takes one device-status snapshot from NewAppWidgetManager and
 * passes it to the Wi-Fi, cellular, battery/storage, brightness and Bluetooth updates. It then
 * fills the system and model text for the 42 and 44 sizes. The widget code in dataProvider decides
 * which sections are updated: the 22 size skips Bluetooth and brightness, and only the 44 size
 * fills the external-storage views.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.DeviceUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.elvitor.cydtbz.R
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

class XPanelClassicWhiteLogic(private var dataProvider: WidgetInfo) {

    var rootView: View? = null
    /**
     * Built once from the constructor's code. bindView replaces dataProvider but does not rebuild
     * config, so the fallback colors keep following the first code.
     */
    var config: XPanelConfig = XPanelConfig.createForCode(dataProvider.code)
    private val textViews = mutableListOf<TextView>()

    fun bindView(view: View, dataProvider: WidgetInfo) {
        rootView = view
        // Clearing first means a rebind to a new tree does not keep recoloring text views from the
        // old one.
        textViews.clear()
        val foundTextViews = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(view, foundTextViews)
        textViews.addAll(foundTextViews)
        this.dataProvider = dataProvider
    }

    /**
     * 更新背景颜色
     * @param backgroundColorBean 颜色信息
     */
    fun updateBackgroundColor(backgroundColorBean: BackgroundColorChoose) {
        rootView ?.let {
            val context = it.context
            val bgImageView = it.findViewById<ImageView>(R.id.ivBg)
            // A layout without ivBg gets no background color, and nothing else is touched.
            if (bgImageView == null) return
            // The trailing lambda paints config.backgroundColor. Whether and when it runs is
            // decided inside BackgroundColorApplier.
            BackgroundColorApplier.apply(
                context, bgImageView,
                backgroundColorBean
            ) {
                bgImageView.setBackgroundColor(Color.parseColor(config.backgroundColor.color))
            }
        }
    }

    /**
     * 更新前景文本颜色
     * @param textColorBean 颜色信息
     */
    fun updateTextColor(textColorBean: ColorBean) {
        // Wi-Fi, cellular and Bluetooth title views are skipped only when their tag equals false,
        // so they keep their current color. With any other tag, including null, they are recolored
        // like the rest.
        textViews.forEach { textView ->
            if ((textView.id == com.dalritro.pipi.wallpaper.R.id.tvWifiTitle && textView.tag == false)
                || (textView.id == com.dalritro.pipi.wallpaper.R.id.tvCellularTitle && textView.tag == false)
                || (textView.id == com.dalritro.pipi.wallpaper.R.id.tvBluetoothTitle && textView.tag == false)
            ) {
                return@forEach
            }
            TextColorApplier.apply(
                textView, textColorBean
            ) {
                // The fallback lambda uses the config's text color, not textColorBean.
                textView.setTextColor(config.textColor.color)
            }
        }
    }

    /**
     * 更新蓝牙信息
     */
    fun updateBluetooth(info: StorageStatus) {
        // The 22 size gets no Bluetooth update at all.
        if (dataProvider.code == WidgetType.XPanel_Classic_22.code) return
        rootView?.let {
            val ivBluetooth = it.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivBluetooth)
            // The icon and the label both follow isLocked.
            if (info.isLocked) {
                ivBluetooth.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_blueteeth_28d4cf_open)
            } else {
                ivBluetooth.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_blueteeth_gray)
            }
            val tvBluetooth = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBluetooth)
            // Only the label is null-checked, so a layout without tvBluetooth still gets its icon
            // set.
            if (tvBluetooth != null) {
                tvBluetooth.text = if (info.isLocked) StringDecoder.decode("Yn8=") else StringDecoder.decode("Ynd2")
            }
        }
    }

    /**
     * 更新移动网络
     */
    fun updateCellular(info: StorageStatus) {
        rootView ?.let {
            val ivCellular = it.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivCellular)
            val tvCellular = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvCellular)
            // Each toggle reads a different flag of the shared StorageStatus: cellular uses
            // isVisible, Wi-Fi uses isEnabled and Bluetooth uses isLocked.
            if (info.isVisible) {
                ivCellular.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_cellular_28d4cf_open)
                tvCellular.text = StringDecoder.decode("Yn8=")
            } else {
                ivCellular.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_cellular_gray_open)
                tvCellular.text = StringDecoder.decode("Ynd2")
            }
        }
    }

    /**
     * 更新电池 & 存储信息
     */
    fun updateBatteryAndStorage(info: StorageStatus) {
        rootView ?.let {
            val pbBattery = it.findViewById<SimpleHorizontalProgressBar>(R.id.pbBattery)
            // width holds the battery value here. For example, 57 sets the bar to 57 and the label
            // ends in "57%".
            pbBattery.setProgress(info.width)
            val tvBattery = it.findViewById<TextView>(R.id.tvBattery)
            tvBattery.text = StringDecoder.decode("yqWF27+22Iuq") + "${info.width}%"
            val pbStorage = it.findViewById<CircularProgressBar>(com.dalritro.pipi.wallpaper.R.id.pbStorage)
            // The ring shows the share left rather than the share used. For example, used 32 and
            // total 128 give 100 - 3200 / 128 = 100 - 25 = 75.
            pbStorage.progress = 100 - info.internalStorage.used * 100.0f / info.internalStorage.total
            val tvLastStorage = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvLastStorage)
            // The label shows the used size as formatted by WidgetHelper.formatFileSize, not the
            // remaining size the ring shows.
            tvLastStorage.text = StringDecoder.decode("yLiZ3YSj") + WidgetHelper.formatFileSize(info.internalStorage.used)
            // The memory ring and its two labels are looked up only for the 44 size.
            if (dataProvider.code == WidgetType.XPanel_Classic_44.code) {
                val pbMemory = it.findViewById<CircularProgressBar>(com.dalritro.pipi.wallpaper.R.id.pbMemory)
                // Same formula as the storage ring, but applied to externalStorage.
                pbMemory.progress = 100 - info.externalStorage.used * 100.0f / info.externalStorage.total
                val tvLastMemory = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvLastMemory)
                val tvTotalMemory = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvTotalMemory)
                tvLastMemory.text = StringDecoder.decode("yLiZ1oWg2Iuq") + WidgetHelper.formatFileSize(info.externalStorage.used)
                // Both labels get the same decoded prefix. The first shows used bytes and the
                // second shows total bytes.
                tvTotalMemory.text = StringDecoder.decode("yLiZ1oWg2Iuq") + WidgetHelper.formatFileSize(info.externalStorage.total)
            }
        }
    }


    /**
     * 更新背景透明度
     * @param b 透明度
     */
    fun updateBackgroundAlpha(b: Int) {
        rootView ?.let {
            // The elvis return leaves the whole method when the layout has no ivBg, so
            // AlphaApplier is never called with a missing view.
            val bgImageView = it.findViewById<ImageView>(R.id.ivBg) ?: return
            // b is passed through unchanged, so its range is whatever AlphaApplier accepts.
            AlphaApplier.apply(bgImageView, b)
        }
    }

    /**
     * 转换
     */
    fun resolveColor(bean: ColorBean): Int = if (bean.disable) Color.BLACK else bean.color


    /**
     * 更新WiFi
     */
    fun updateWifi(info: StorageStatus) {
        rootView ?.let {
            val ivWifi = it.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivWifi)
            val tvWifi = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvWifi)
            // An enabled state shows the open icon and one decoded label. Any other state shows
            // the gray icon and the other label.
            if (info.isEnabled) {
                ivWifi.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_wifi_28d4cf_open)
                tvWifi.text = StringDecoder.decode("Yn8=")
            } else {
                ivWifi.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_wifi_gray_open)
                tvWifi.text = StringDecoder.decode("Ynd2")
            }
        }
    }

    /**
     * 更新系统信息
     */
    fun updateSystemInfo() {
        // One snapshot feeds every section, so all of them reflect the same reading.
        val data = NewAppWidgetManager.getDeviceStatusData()
        updateWifi(data)
        updateCellular(data)
        updateBatteryAndStorage(data)
        updateBrightness(data)
        // Bluetooth comes last but has no dependency on the earlier calls. Each update reads only
        // data and rootView.
        updateBluetooth(data)

        val widgetCode = dataProvider.code
        val view = rootView
        // If no view is bound, the calls above have already done nothing, and the device text is
        // skipped too.
        if (view == null) return
        // Only the 42 and 44 layouts are expected to have tvSystemType and tvDeviceType.
        if (widgetCode == WidgetType.XPanel_Classic_42.code || widgetCode == WidgetType.XPanel_Classic_44.code) {
            view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvSystemType).text = WidgetHelper.getRomVersion()
            view.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvDeviceType).text = DeviceUtils.getModel()
        }
    }

    /**
     * 更新亮度
     */
    fun updateBrightness(info: StorageStatus) {
        // Like Bluetooth, brightness is skipped for the 22 size.
        if (dataProvider.code == WidgetType.XPanel_Classic_22.code) return
        rootView ?.let {
            val ivBrightness = it.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivBrightness)
            // height holds the brightness percentage. A value of 0 or below shows the gray icon
            // and any positive value shows the colored one, while the label prints the raw number,
            // e.g. 0 gives "0%".
            if (info.height > 0) {
                ivBrightness.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_brightness_28d4cf_open)
            } else {
                ivBrightness.setImageResource(com.dalritro.pipi.wallpaper.R.mipmap.ic_brightness_gray)
            }
            val tvHere = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBrightness)
            if (tvHere != null) {
                tvHere.text = "${info.height}%"
            }
        }
    }

}
