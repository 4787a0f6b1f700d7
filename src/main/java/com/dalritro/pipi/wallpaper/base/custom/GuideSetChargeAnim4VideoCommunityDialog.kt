/*
 * Full-screen guide popup that animates a pointing finger towards the charge animation option. The
 * user can tap closeView to close it, or tap ivCharge to get onGuideClick before it closes. If
 * neither happens, it closes itself after three seconds.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import kotlinx.android.synthetic.main.guide_set_charge_anim_for_video_community.view.closeView

/**
 * 动态壁纸指引开通充电动画
 * */
class GuideSetChargeAnim4VideoCommunityDialog(
    var mContext: Context,
    var callback: GuideCallback? = null
) : BaseFullScreenPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.guide_set_charge_anim_for_video_community
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgChargeGuideFinger)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgChargeGuideFinger).startAnimation(
            AnimationUtils.loadAnimation(
                mContext,
                R.anim.charge_detail_guide
            )
        )
        closeView.setOnClickListener {
            dismiss()
        }
        // ivCharge sits inside closeView but has its own listener, so its taps reach the callback
        // instead of only dismissing.
        closeView.findViewById<ImageView>(R.id.ivCharge).setOnClickListener {
            callback?.onGuideClick()
            dismiss()
        }
        // 充电引导消失
        findViewById<ImageView>(R.id.imgChargeGuideFinger)?.postDelayed({
            // This skips dismiss when the user has already closed the popup within the three
            // seconds.
            if (isShowing){
                dismiss()
            }
        },3000)
    }

    interface GuideCallback {
        fun onGuideStep(step: Int)
        fun onGuideClick()
    }
}
