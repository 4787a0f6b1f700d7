package com.dalritro.pipi.wallpaper.main

import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.elment.OpenVipDialog
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage
import com.dalritro.pipi.wallpaper.main.give.dialog.TriggerSource
import com.dalritro.pipi.wallpaper.vip.dialog.NewOpenVipPopRetainAction
import com.dalritro.pipi.wallpaper.vip.dialog.NewOpenVipPurchaseAction
import com.dalritro.pipi.wallpaper.vip.dialog.RetainVipDialog
import unnamed.AdEvent
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AppStateManager
import com.lxj.xpopup.XPopup
import unnamed.PayCallback

/**
 * The pops of the main screen: the new-user gift where it applies, else the open-VIP dialog, and the
 * main page's interstitial.
 */
class MainPopHelper(private val activity: MainActivity) {

    /** The launch turned the main screen's ads off; they may show again once its pages are up. */
    fun enableAdAndCheck() {
        MainActivityAdManage.setAdEnabled(true)
        recheckPop()
    }

    /**
     * The new-user gift pops once, for a user it applies to. Else a free user whom the backend has the
     * VIP window pop for (popVipWindows 1) gets the open-VIP dialog, as often a day as its pop counts
     * allow ([OpenVipDialog.shouldShow]).
     */
    fun recheckPop() {
        if (activity.isFinishing) return
        if (NewUserGiftManage.shouldShowGiftEntry() && !NewUserGiftManage.isNewUserGiftShown()) {
            NewUserGiftManage.showGiftDialog(activity, TriggerSource.NewUserHome)
        } else if (!AppStateManager.isVipUser() && AppStateManager.getUserInfo()?.popVipWindows == 1 && OpenVipDialog.shouldShow()) {
            showOpenVip()
        }
    }

    /** Closed unpaid, the open-VIP dialog offers its chosen product once more ([RetainVipDialog]). */
    private fun showOpenVip() {
        var dialog: OpenVipDialog? = null
        dialog = OpenVipDialog(activity, object : PayCallback<Int, Int> {
            override fun onSuccess(result: Int) {}

            override fun onFailure(result: Int) {
                val pop = dialog ?: return
                val product = pop.adapter.data.getOrNull(pop.adapter.getSelectedIndex()) ?: return
                if (activity.isFinishing) return
                XPopup.Builder(activity).asCustom(RetainVipDialog(activity, product, NewOpenVipPopRetainAction) {
                    NewOpenVipPurchaseAction(pop, it).invoke()
                }).show()
            }
        })
        XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(dialog).show()
    }

    fun onPageSelected(event: AdEvent) = showInsertAd()

    fun showInsertAd() {
        if (activity.isFinishing || !MainActivityAdManage.isAdEnabled()) return
        AdSlot2.AdSlotBuilder(AdTag.AD_22016).setAutoShowOnLoad().setAdContainer(AdSlotState()).build().load(activity)
    }
}
