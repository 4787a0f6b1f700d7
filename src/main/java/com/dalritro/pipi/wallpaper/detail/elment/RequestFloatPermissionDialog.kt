package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

/**
 * 浮窗权限申请弹窗
 */
class RequestFloatPermissionDialog(
    context: Context,
    var callback: RequestFloatPermissionCallback? = null,
    var sceneType: Int = -1
) : BaseCenterPopupView(context) {

    var mContext: Context = context
    override fun getImplLayoutId(): Int {
        return R.layout.layout_request_float_permission_dialog
    }

    override fun initView() {
        super.initView()
        implView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            if (sceneType == 0) {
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
            dismissDialog()
        }
        implView.findViewById<TextView>(R.id.tvOpen).setOnClickListener {
            if (sceneType == 0) {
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
            dismissDialog()
            VoiceHintHelper.playVoiceHint(context, VoiceHintHelper.SceneType.FLOAT)
            callback?.onOpen()
        }
    }

    override fun onDialogShow() {
        super.onDialogShow()
        if (sceneType == 0) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    action = StringDecoder.decode("")
                )
            )
        }
    }

    interface RequestFloatPermissionCallback {
        fun onOpen()
    }
}
