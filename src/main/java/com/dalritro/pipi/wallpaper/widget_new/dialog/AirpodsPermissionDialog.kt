package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import unnamed.ActionLogger
import unnamed.AnalyticsEventTracker
import unnamed.DialogManager
import unnamed.ResultCallback
import unnamed.StringDecoder

@SuppressLint("ViewConstructor")
class AirpodsPermissionDialog(
    context: Context,
    private val titleText: String = "",
    private val subtitleText: String = "",
    private val hintText: String = "",
    private val callback: ResultCallback<Int>
) : BaseBottomPopupView(context) {

    override fun setupViews() {
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.addObserver(observer)
        }

        (findCachedViewById(R.id.close) as ImageView).setOnClickListener(::onCloseClick)
        (findCachedViewById(R.id.tvBluetoothOpen) as TextView).setOnClickListener(::onBluetoothOpenClick)
        (findCachedViewById(R.id.tvWindowOpen) as TextView)
            .setOnClickListener(::onWindowOpenClick)
        (findCachedViewById(R.id.tvBluetoothGuide) as TextView)
            .setOnClickListener(::onGuideClick)
        (findCachedViewById(R.id.abSetting) as AddWidgetButton)
            .setOnClickListener(::onSettingClick)
    }

    // 页面显示
    override fun onShowPopup() {
        super.onShowPopup()
        reportEvent(
            s0 = "",
            s1 = StringDecoder.decode(""),
            s2 = StringDecoder.decode(""),
            s3 = if (isOverlayGranted()) StringDecoder.decode("") else "",
        )
    }

    // 页面消失
    override fun onDismissPopup() {
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.removeObserver(observer)
        }
        super.onDismissPopup()
        reportEvent(
            s0 = StringDecoder.decode(""),
            s1 = StringDecoder.decode(""),
            s2 = StringDecoder.decode(""),
            s3 = if (isOverlayGranted()) StringDecoder.decode("") else "",
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_airpods_permission
    }

    private fun isBluetoothPermissionUnneeded(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    }

    private fun isOverlayGranted(): Boolean {
        return Build.VERSION.SDK_INT < 23 || PermissionUtils.isGrantedDrawOverlays()
    }

    private fun updateBluetoothState() {
        val isUnneeded = isBluetoothPermissionUnneeded()
        val view = findCachedViewById(R.id.tvBluetoothOpen) as TextView
        updateButtonStyle(isUnneeded, view)
        // 不需要蓝牙权限时隐藏引导入口
        (findCachedViewById(R.id.tvBluetoothGuide) as TextView).visibility =
            if (isUnneeded) View.GONE else View.VISIBLE
    }

    private fun updateWindowState() {
        val isOverlay = isOverlayGranted()
        val view = findCachedViewById(R.id.tvWindowOpen) as TextView
        updateButtonStyle(isOverlay, view)
        (findCachedViewById(R.id.abSetting) as AddWidgetButton).visibility =
            if (isOverlay) View.VISIBLE else View.GONE
    }

    private fun updateButtonStyle(flag: Boolean, view: TextView) {
        if (flag) {
            view.text = StringDecoder.decode("")
            view.background = null
            view.setTextColor(Color.WHITE)
        } else {
            view.text = StringDecoder.decode("")
            view.setBackgroundResource(R.drawable.bg_white_c14)
            view.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

    private fun reportEvent(
        s0: String,
        s1: String = StringDecoder.decode(""),
        s2: String = "",
        s3: String = "",
        s4: String = StringDecoder.decode(""),
    ) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode(""),
                category = s4,
                action = s0,
                label = s1,
                screen = s2,
                source = hintText,
                type = titleText,
                extra1 = s3,
                extra2 = subtitleText
            )
        )
    }

    private val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            updateBluetoothState()
            updateWindowState()
        }
    }

    private fun onBluetoothOpenClick(v: View) {
        if (isBluetoothPermissionUnneeded()) {
            return
        }
        reportEvent(
            s0 = StringDecoder.decode(""),
            s2 = StringDecoder.decode(""),
            s3 = if (isOverlayGranted()) StringDecoder.decode("") else ""
        )
        postDelayed({ dismiss() }, 200)
    }

    private fun onWindowOpenClick(v: View) {
        if (isOverlayGranted()) {
            return
        }
        reportEvent(
            s0 = StringDecoder.decode(""),
            s2 = StringDecoder.decode(""),
            s3 = if (isOverlayGranted()) StringDecoder.decode("") else ""
        )
        ActionLogger.enableSkipAds()
        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
            }

            override fun onDenied() {
                ToastUtils.showShort(StringDecoder.decode(""))
            }
        })
    }

    private fun onGuideClick(v: View) {
        // 点击教程提示
        DialogManager.show(context)
    }

    private fun onCloseClick(v: View) {
        dismissPopup()
    }

    private fun onSettingClick(v: View) {
        if (isOverlayGranted()) {
            callback.call(0)
            dismissPopup()
        }
    }

    private val views: MutableMap<Int, View> = mutableMapOf()
    override fun clearViews() = views.clear()
    override fun findCachedViewById(id: Int): View? =
        views[id] ?: findViewById<View>(id)?.also { views[id] = it }
}
