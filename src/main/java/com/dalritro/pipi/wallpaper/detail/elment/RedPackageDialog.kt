package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.main.bean.RedPackage
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class RedPackageDialog(
    context: Context,
    var callback: RedPackageCallback? = null,
    var redPackage: RedPackage?
) : BaseCenterPopupView(context) {

    private var closeCallbackOnHide = true

    var mContext: Context = context

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    fun isCloseCallbackOnHide() = closeCallbackOnHide

    override fun initView() {
        super.initView()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode(""),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                action = StringDecoder.decode("")
            )
        )
        findViewById<TextView>(R.id.tvPrice).text = redPackage?.amount ?: ""
        findViewById<TextView>(R.id.tvHint).text = redPackage?.redPackageDes ?: ""

        findViewById<LottieAnimationView>(R.id.imgOpen).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            showOpenedState()
        }
        findViewById<LottieAnimationView>(R.id.tvUse).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            closeCallbackOnHide = false
            callback?.onUse()
            dismissDialog()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismissDialog()
        }
    }

    private fun showOpenedState() {
        findViewById<ImageView>(R.id.imgCloseStateTitle).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.imgOpen).visibility = View.GONE
        findViewById<TextView>(R.id.tvHint).visibility = View.GONE
        findViewById<TextView>(R.id.tvOpenStateTitle).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llPrice).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.tvUse).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlRootView)
            .setBackgroundResource(R.mipmap.open_state_red_package)
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        // The close callback is skipped when the dialog was dismissed through the "use" button
        if (closeCallbackOnHide) {
            callback?.close()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_red_package
    }

    fun setCall2CloseDialog(immute: Boolean) {
        this.closeCallbackOnHide = immute
    }


    interface RedPackageCallback {
        fun close()
        fun onOpen()
        fun onUse()
    }
}
