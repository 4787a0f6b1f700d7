/*
 * Shows a centred popup whose close icon and confirm button both only dismiss it. The confirm
 * button's background depends on login state, and onShow logs a display event built from the
 * EventHelper. The caller constructs and shows this dialog, and it reports no result back.
 */
package com.dalritro.pipi.wallpaper.avatar.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.StringDecoder

/**
 * Function: 头像下载成功弹窗
 */
class AvatarDownloadSuccessDialog(
    context: Context,
    private val eventHelper: EventHelper,
) : BaseCenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_avatar_download_success
    }

    override fun onCreate() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { onConfirmClick(it) }

        // Logged-in users get the nature drawable, and everyone else gets bg_common_button_c35.
        findViewById<TextView>(R.id.tvConfirm)
            .setBackgroundResource(when (AppStateManager.isLoggedIn()) {
                true -> R.drawable.bg_common_button_c35_nature
                else -> R.drawable.bg_common_button_c35
            })
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Does the same as close: it dismisses and returns nothing.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
    }

    /**
     * A null bean gives an empty screen value and the non-VIP source string, because the null-safe
     * comparison with 1 is then false.
     */
    override fun onShow() {
        super.onShow()

        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJWE17u20r2v2raQ"),
                category = StringDecoder.decode("yY6t15Wh0b+g17+y1IyL35Og"),
                action = StringDecoder.decode("y6qt172w"),
                label = eventHelper.objectId,
                screen = eventHelper.bean?.execId ?: "",
                source = if (eventHelper.bean?.execVipFeatures == 1) StringDecoder.decode("e3hg") else StringDecoder.decode("yLS92oyA0o6P16Sn")
            )
        )
    }
}
