/*
 * Shows a centred popup with an avatar preview and a download button. The companion's show
 * dismisses the previously tracked dialog, builds a new one, shows it through XPopup and remembers
 * it in a weak reference. onCreate wires the close and download clicks, loads the preview with
 * Glide, and picks the corner radius, button icon and button background from variant, the bean's
 * VIP flag, login state and channel. The download tap logs an analytics event and passes true to
 * the callback, and onShow logs a display event.
 */
package com.dalritro.pipi.wallpaper.avatar.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.ClickUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.AvatarBean
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import java.lang.ref.WeakReference
import unnamed.AnalyticsEventTracker
import unnamed.AppContextHolder
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import com.bumptech.glide.Glide
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * Function: 头像下载弹窗
 */
@SuppressLint("ViewConstructor")
class AvatarDownloadDialog(
    context: Context,
    private val avatarBean: AvatarBean,
    private val eventHelper: EventHelper,
    private val variant: Int, // 0: small corner radius on the avatar, otherwise a large one
    private val callback: ResultCallback<Boolean>,
) : BaseCenterPopupView(context) {

    companion object {
        /**
         * Weak, so this static field does not keep the dialog or its Context alive; once the
         * reference is cleared, dismissCurrent can no longer close that popup.
         */
        private var currentDialog: WeakReference<AvatarDownloadDialog>? = null

        fun show(
            context: Context,
            bean: AvatarBean,
            helper: EventHelper,
            variant: Int,
            bk: ResultCallback<Boolean>,
        ) {
            // 如果已经有弹窗显示，先关闭它
            if (currentDialog != null) {
                // dismissCurrent also sets the field to null, so a reference that was already
                // cleared is simply dropped.
                dismissCurrent()
            }

            val dialog = AvatarDownloadDialog(
                context = context,
                avatarBean = bean,
                eventHelper = helper,
                variant = variant,
                callback = bk,
            )

            // Built with cancelable turned off; the popup is shown before it is stored as the
            // current dialog.
            XPopup.Builder(context)
                .setCancelable(false)
                .asCustom(dialog)
                .show()

            currentDialog = WeakReference(dialog)
        }

        /**
         * Safe to call when nothing is tracked, because both calls are null-safe; it always leaves
         * the field null.
         */
        fun dismissCurrent() {
            currentDialog?.get()?.dismiss()
            currentDialog = null
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_avatar_download
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
        // With the 800 ms debounce, repeated taps inside that window run the handler once, so the
        // callback and the event fire once.
        ClickUtils.applySingleDebouncing(findViewById<AddWidgetButton>(R.id.btnDownload), 800L) {
            onDownloadClick(it)
        }

        // A null previewImage is passed to Glide as an empty string.
        Glide.with(context)
            .load(avatarBean.previewImage ?: "")
            .into(findViewById(R.id.ivAvatar))

        // A variant of 0 uses the pipi_dp_12 dimension; any other value, such as 1, uses
        // pipi_dp_178.
        findViewById<CardView>(R.id.cdAvatar).radius =
            if (variant == 0) context.getPixelDimension(R.dimen.pipi_dp_12).toFloat()
            else context.getPixelDimension(R.dimen.pipi_dp_178).toFloat()

        findViewById<AddWidgetButton>(R.id.btnDownload)
            .setIcon(
                when (avatarBean.execVipFeatures == 1){
                    // The VIP tag is used only when execVipFeatures equals 1, and the ad tag for
                    // any other value.
                    true -> R.mipmap.ic_avatar_vip_tag
                    else -> R.mipmap.ic_avatar_ad_tag
                }
            )
        findViewById<AddWidgetButton>(R.id.btnDownload)
            .setBackgroundResource(
                when {
                    // Logged-in users get the channel-specific image when the app channel matches
                    // the decoded string, and the nature drawable otherwise; logged-out users get
                    // bg_common_button_c35.
                    AppStateManager.isLoggedIn() -> {
                        when (AppContextHolder.channel() == StringDecoder.decode("HAEBAgkOAg==")){
                            true -> R.mipmap.bg_dialog_avatar_fragment_btn_download
                            else -> R.drawable.bg_common_button_c35_nature
                        }
                    }
                    else -> R.drawable.bg_common_button_c35
                }
            )
    }

    /**
     * Dismisses without calling the callback, so closing reports no result.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Logs the click, then calls callback.call(true). This handler does not dismiss the dialog.
     */
    private fun onDownloadClick(view: View) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJWE17u20r2v2raQ"),
                category = StringDecoder.decode("yYm72oWE0ouJ1Z+6"),
                action = StringDecoder.decode("xJqo1IC804+72oiQ"),
                label = StringDecoder.decode("yrOJ17+C"),
                screen = eventHelper.objectId,
                source = eventHelper.bean?.execId ?:"",
                type = if (eventHelper.bean?.execVipFeatures == 1) StringDecoder.decode("e3hg") else StringDecoder.decode("yLS92oyA0o6P16Sn")
            )
        )

        callback.call(true)
    }

    /**
     * Unlike the click event, objectId goes into label here, execId into screen, and the VIP or
     * non-VIP string into source.
     */
    override fun onShow() {
        super.onShow()

        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJWE17u20r2v2raQ"),
                category = StringDecoder.decode("yYm72oWE0ouJ1Z+6"),
                action = StringDecoder.decode("y6qt172w"),
                label = eventHelper.objectId,
                screen = eventHelper.bean?.execId ?: "",
                source = if (eventHelper.bean?.execVipFeatures == 1) StringDecoder.decode("e3hg") else StringDecoder.decode("yLS92oyA0o6P16Sn")
            )
        )
    }
}
