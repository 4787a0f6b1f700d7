package com.dalritro.pipi.wallpaper.main.give.dialog

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage
import com.dalritro.pipi.wallpaper.main.give.ui.BarrageView

/**
 * The new-user gift: how many users have joined (their names fly past), and a button that plays a
 * reward video towards the gift. A finished task shows the reward, an unfinished one offers the
 * double reward. [block] runs once the dialog is gone.
 */
class NewUserGiftDialog(
    private val activity: Activity,
    private val source: TriggerSource,
    private val block: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_new_user_gift

    override fun initView() {
        NewUserGiftManage.markNewUserGiftShown()
        NewUserGiftManage.refreshGiftUserInfo()
        findViewById<TextView>(R.id.tvGiftUserCount).text =
            context.getString(R.string.give_user_count, NewUserGiftManage.getActivityUserCount())
        findViewById<BarrageView>(R.id.barrageView).setData(NewUserGiftManage.getActivityUserList())
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvGetGift).setOnClickListener {
            NewUserGiftManage.showMotivationalAd(
                activity, AdTag.AD_44030.adCode, source.name, findViewById<View>(R.id.pbGift), true
            ) { completed ->
                dismiss()
                if (completed) NewUserGiftManage.showRewardDialog(activity, RewardType.Reward)
                else NewUserGiftManage.showDoubleRewardDialog(activity)
            }
        }
    }

    override fun onDialogDismiss() {
        block.invoke()
    }
}
