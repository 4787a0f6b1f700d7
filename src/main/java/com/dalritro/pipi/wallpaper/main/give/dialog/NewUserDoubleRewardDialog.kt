package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage

/** Offers one more reward video towards the new-user gift, with the videos still needed. */
class NewUserDoubleRewardDialog(private val activity: Activity) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_new_user_double_reward

    override fun initView() {
        val remaining = NewUserGiftManage.getRemainingNum()
        findViewById<TextView>(R.id.tvRemaining).text =
            if (remaining < 0) "" else context.getString(R.string.give_remaining, remaining)
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvDoubleReward).setOnClickListener {
            NewUserGiftManage.showMotivationalAd(
                activity, AdTag.AD_44030.adCode, RewardType.DoubleReward.name, findViewById<View>(R.id.pbGift), true
            ) { completed ->
                dismiss()
                if (completed) NewUserGiftManage.showRewardDialog(activity, RewardType.DoubleReward)
            }
        }
    }
}
