/*
 * Full-screen guide popup. Tapping the transparent mask closes it, while tapping the video image
 * opens the guide URL in WebViewActivity and then dismisses the popup.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.content.Context
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.web.WebViewActivity
import kotlinx.android.synthetic.main.guide_ku_yin.view.transparentMask

class KYGuideDialog(var mContext: Context) :
    BaseFullScreenPopupView(mContext) {

    /**
     * Defaults to true and can be changed by callers after construction.
     */
    var isShowAd4GuideDismiss = true

    override fun getImplLayoutId() = R.layout.guide_ku_yin

    override fun onCreate() {
        super.onCreate()
        transparentMask.setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.imgVideo).setOnClickListener {
            // Navigation uses mContext, the same Context that was handed to the popup constructor.
            WebViewActivity.open(mContext, WebViewActivity.guideUrl())
            dismiss()
        }
    }

    interface OnCloseListener {
        fun close()
    }
}
