package com.dalritro.pipi.wallpaper.main

import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.main.ad.MainActivityAdManage
import com.dalritro.pipi.wallpaper.main.give.NewUserGiftManage
import com.dalritro.pipi.wallpaper.main.give.dialog.TriggerSource
import unnamed.AdEvent
import unnamed.AdSlot2
import unnamed.AdSlotState

/** The pops of the main screen: the new-user gift where it applies, and the main page's interstitial. */
class MainPopHelper(private val activity: MainActivity) {

    /** The launch turned the main screen's ads off; they may show again once its pages are up. */
    fun enableAdAndCheck() {
        MainActivityAdManage.setAdEnabled(true)
        recheckPop()
    }

    /** The new-user gift pops once, for a user it applies to. */
    fun recheckPop() {
        if (activity.isFinishing || !NewUserGiftManage.shouldShowGiftEntry() || NewUserGiftManage.isNewUserGiftShown()) return
        NewUserGiftManage.showGiftDialog(activity, TriggerSource.NewUserHome)
    }

    fun onPageSelected(event: AdEvent) = showInsertAd()

    fun showInsertAd() {
        if (activity.isFinishing || !MainActivityAdManage.isAdEnabled()) return
        AdSlot2.AdSlotBuilder(AdTag.AD_22016).setAutoShowOnLoad().setAdContainer(AdSlotState()).build().load(activity)
    }
}
