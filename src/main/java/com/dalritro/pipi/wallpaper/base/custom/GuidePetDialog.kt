/*
 * Full-screen guide popup that points the user to the pet screen and reports its show and tap
 * events to analytics. Tapping the background just closes it. Tapping the pet image opens PetAct
 * and clears isShowAd4GuideDismiss first, so onDismiss, which checks that flag, skips the
 * DismissCallback only on that path.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.pet.PetAct
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

/**
 * 引导去看宠物
 * */
class GuidePetDialog(
    var mContext: Context,
    var callback: DismissCallback? = null
) : BaseFullScreenPopupView(mContext) {
    /**
     * onDismiss reads this to decide whether callback is told. This class only ever sets it to
     * false, so once the pet image is tapped this instance never calls close again.
     */
    var isShowAd4GuideDismiss = true

    override fun getImplLayoutId(): Int {
        return R.layout.guide_look_pet
    }

    override fun onCreate() {
        super.onCreate()
        contentView.setOnClickListener {
            // On a background tap the event is logged and the dialog dismissed with the flag still
            // true, so callback.close runs.
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decodeStr("XVREQQ=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decodeStr("yJ+Q1bGQBhkA"),
                    StringDecoder.decodeStr("yJ+Q1bGQ0oul15qR"),
                    StringDecoder.decodeStr("yLSD26+U"),
                    StringDecoder.decodeStr("yrOJ17+C")
                )
            )
            dismiss()
        }
        findViewById<ImageView>(R.id.imgHomePet).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decodeStr("XVREQQ=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decodeStr("yJ+Q1bGQBhkA"),
                    StringDecoder.decodeStr("yJ+Q1bGQ0oul15qR"),
                    StringDecoder.decodeStr("yLSV17ea"),
                    StringDecoder.decodeStr("yrOJ17+C")
                )
            )
            mContext.startActivity(Intent(mContext, PetAct::class.java))
            // This is set before dismiss() so it is already false when onDismiss reads it.
            isShowAd4GuideDismiss = false
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        // The show event passes the same first two buildJson arguments as the taps, but null for
        // the third.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decodeStr("XVREQQ=="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decodeStr("yJ+Q1bGQBhkA"),
                StringDecoder.decodeStr("yJ+Q1bGQ0oul15qR"),
                null,
                StringDecoder.decodeStr("y6qt172w")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        if (isShowAd4GuideDismiss) {
            callback?.close()
        }
    }

    interface DismissCallback {
        fun close()
    }
}
