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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.StorageStatus
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

class XPanelCoolViewLogic(private var widgetConfig: WidgetInfo) {

    //根节点
    var rootView: View? = null

    //所有的TextView，方便后期切换颜色可以遍历一遍
    private val textViews = mutableListOf<TextView>()

    //选中状态下的颜色
    private val activeColor = Color.parseColor(StringDecoder.encodedString01(""))

    //非选中状态下的颜色
    private val inactiveColor = Color.parseColor(StringDecoder.encodedString01(""))

    /**
     * 更新电池和存储状态
     */
    fun updateBattery(status: StorageStatus) {
        rootView?.let {
            it.findViewById<ImageView>(R.id.pbBattery).setImageLevel(status.width)
            it.findViewById<TextView>(R.id.tvBattery).text = "${status.width}%"

            val storageProgressBar = it.findViewById<CircularProgressBar>(com.dalritro.pipi.wallpaper.R.id.pbStorage)
            storageProgressBar.progress =
                100f - (status.internalStorage.available * 100f) / status.internalStorage.total
            val storageTextView = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvLastStorage)
            storageTextView.text = formatSize(status.internalStorage.available)
        }
    }

    /**
     * 跟新电信状态
     */
    fun updateCellular(status: StorageStatus) {
        rootView?.let {
            val ivCellular = it.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivCellular)
            val tvCellularTitle = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvCellularTitle)
            ivCellular.isSelected = status.isVisible
            tvCellularTitle.setTextColor(if (status.isVisible) activeColor else inactiveColor)
            tvCellularTitle.tag = status.isVisible
            it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvCellular)?.apply {
                setTextColor(if (status.isVisible) activeColor else inactiveColor)
                text =
                    StringDecoder.encodedString01(if (status.isVisible) "" else "")
            }
        }
    }

    /**
     * 更新wifi状态
     */
    fun updateWifi(status: StorageStatus) {
        rootView?.let {
            val ivWifi = it.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivWifi)
            val tvWifiTitle = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvWifiTitle)
            ivWifi.isSelected = status.isEnabled
            tvWifiTitle.setTextColor(if (status.isEnabled) activeColor else inactiveColor)
            tvWifiTitle.tag = status.isEnabled
            it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvWifi)?.apply {
                setTextColor(if (status.isEnabled) activeColor else inactiveColor)
                text =
                    StringDecoder.encodedString01(if (status.isEnabled) "" else "")
            }
        }
    }

    /**
     * 更新蓝牙状态
     */
    fun updateBluetooth(status: StorageStatus) {
        if(widgetConfig.code==WidgetType.XPanel_Cool_22.code) return
        rootView?.let {
            val ivBluetooth = it.findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.ivBluetooth)
            val tvBluetoothTitle = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBluetoothTitle)
            ivBluetooth.isSelected = status.isLocked
            tvBluetoothTitle.setTextColor(if (status.isLocked) activeColor else inactiveColor)
            tvBluetoothTitle.tag = status.isLocked
            it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBluetooth)?.apply {
                setTextColor(if (status.isLocked) activeColor else inactiveColor)
                text =
                    StringDecoder.encodedString01(if (status.isLocked) "" else "")
            }
        }
    }

    /**
     * 更新亮度
     */
    fun updateBrightness(status: StorageStatus) {
        if(widgetConfig.code==WidgetType.XPanel_Cool_22.code) return
        rootView?.let {
            it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvBrightness).text = "${status.height}%"
        }
    }

    /**
     * 绑定小部件
     */
    fun bind(view: View, info: WidgetInfo) {
        rootView = view
        textViews.clear()
        val list = mutableListOf<TextView>()
        WidgetHelper.collectTextViews(view, list)
        textViews.addAll(list)
        widgetConfig = info
    }

    /**
     * 更新背景颜色
     */
    fun updateBackgroundColor(backgroundColorChoose: BackgroundColorChoose) {
        val view = rootView ?: return
        val context = view.context
        val ivBg = view.findViewById<ImageView>(R.id.ivBg) ?: return
        BackgroundColorApplier.apply(
            context,
            ivBg,
            backgroundColorChoose
        ) {
            ivBg.setBackgroundResource(com.dalritro.pipi.wallpaper.R.mipmap.bg_widget_xpanel_cool_22_2)
        }
    }

    /**
     * 更新字体颜色
     * //避免处理字体颜色后还要重新设置一遍一些特殊颜色
     */
    fun updateTextColor(bean: ColorBean) {
        textViews.forEach { textView ->
            if (!(listOf(
                    com.dalritro.pipi.wallpaper.R.id.tvWifiTitle,
                    com.dalritro.pipi.wallpaper.R.id.tvRemainingBattery,
                    com.dalritro.pipi.wallpaper.R.id.tvCellularTitle,
                    com.dalritro.pipi.wallpaper.R.id.tvBluetoothTitle
                ).contains(textView.id) && (textView.id == com.dalritro.pipi.wallpaper.R.id.tvRemainingBattery || textView.tag == false))
            ) {
                TextColorApplier.apply(
                    textView,
                    bean
                ) { textView.setTextColor(activeColor) }
            }
        }
    }

    /**
     * 禁用时使用选中颜色，否则使用配置的颜色
     */
    fun getTextColor(bean: ColorBean): Int {
        return if (bean.disable) activeColor else bean.color
    }

    /**
     * 设置透明度
     */
    fun setBackgroundAlpha(alpha: Int) {
        val view = rootView ?: return
        val ivBattery = view.findViewById<ImageView>(R.id.ivBg)
        ivBattery?.let {
            AlphaApplier.apply(
                it,
                alpha
            )
        }
    }

    private fun formatSize(size: Long): String {
        val units = arrayOf(StringDecoder.encodedString01(""), StringDecoder.encodedString01(""), StringDecoder.encodedString01(""), StringDecoder.encodedString01(""), StringDecoder.encodedString01(""))
        var index = 0
        var convertedSize = size.toDouble()
        while (convertedSize >= 1024 && index < units.size - 1) {
            convertedSize /= 1024
            index++
        }
        return StringDecoder.encodedString01("").format(convertedSize.toInt(), units[index])
    }

    /**
     * 通过缓存拿到当前所有数据
     */
    fun refresh() {
        val status = NewAppWidgetManager.getDeviceStatusData()
        updateBattery(status);
        updateCellular(status);
        updateWifi(status);
        updateBluetooth(status);
        updateBrightness(status)
        if(rootView==null)return
        if (widgetConfig.code == WidgetType.XPanel_Cool_42.code|| widgetConfig.code == WidgetType.XPanel_Cool_44.code) {
            rootView?.let {
                val systemType = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvSystemType)
                systemType.text = WidgetHelper.getRomVersion()
                val deviceType = it.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvDeviceType)
                deviceType.text = DeviceUtils.getModel()
            }
        }
    }

}
