package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

/** Tells the user the new-user gift ([rewardType]) is theirs. */
class NewUserRewardDialog(activity: Activity, private val rewardType: RewardType) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_new_user_reward

    override fun initView() {
        findViewById<TextView>(R.id.tvReward).setText(
            if (rewardType == RewardType.DoubleReward) R.string.give_double_reward_got else R.string.give_reward_got
        )
    }

    override fun initListeners() {
        findViewById<TextView>(R.id.tvRewardOk).setOnClickListener { dismiss() }
    }
}
