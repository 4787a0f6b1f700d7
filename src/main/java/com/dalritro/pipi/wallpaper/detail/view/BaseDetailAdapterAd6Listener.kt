package com.dalritro.pipi.wallpaper.detail.view

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.IntentExtras
import unnamed.StringDecoder

/**
 * Same ad flow as the other detail listeners, but applies through adThenSet and adds category and
 * intent info to tracking.
 */
class BaseDetailAdapterAd6Listener(
    private val adapter: BaseDetailAdapter,
    private val holder: BaseViewHolder,
    private val bean: WallPaperBean,
) : AdListener() {

    /**
     * ext3 falls back to an empty string when no category is current.
     */
    override fun onAdShown(adSlot: AdSlot2) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                category = StringDecoder.decode("y46w17KI35C225e8"),
                type = StringDecoder.decode("yLSD26+U"),
                action = StringDecoder.decode("yrOJ17+C"),
                label = StringDecoder.decode("xZ+O1YWX"),
                screen = when (adapter.wallpaperMode) {
                    0 -> StringDecoder.decode("yLuY1Li4")
                    1 -> StringDecoder.decode("xKyp1Li4")
                    else -> ""
                },
                source = DetailPresenter.getCurrentCategory()?.name ?: "",
                extra1 = IntentExtras.extrasOf(adapter.context).info
            ),
        )
        // Applied on show as well as on reward, so adThenSet must tolerate being called twice for
        // one ad.
        adapter.adThenSet(holder, bean)
    }

    override fun onAdClosed(adSlot: AdSlot2) {
        AppStateManager.hideProgressBar()
    }

    /**
     * Global state is reset before applying, matching the close path.
     */
    override fun onAdRewarded(adSlot: AdSlot2) {
        AppStateManager.hideProgressBar()
        adapter.adThenSet(holder, bean)
    }

    override fun onAdLoaded(adSlot: AdSlot2) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                category = StringDecoder.decode("y46w17KI35C225e8"),
                action = StringDecoder.decode("y6qt172w"),
                label = StringDecoder.decode("xZ+O1YWX"),
                screen = when (adapter.wallpaperMode) {
                    0 -> StringDecoder.decode("yLuY1Li4")
                    1 -> StringDecoder.decode("xKyp1Li4")
                    else -> ""
                },
                source = DetailPresenter.getCurrentCategory()?.name ?: "",
                type = IntentExtras.extrasOf(adapter.context).info
            ),
        )
        // The follow-up preload happens only for the special channel in mode 0; other modes or
        // channels load nothing extra.
        if (AdManager.isSpecialChannel() && adapter.wallpaperMode == 0) {
            // Builds a separate slot for the follow-up ad and loads it on the top activity
            val nextSlot = AdSlot2.Builder(AdTag.AD_22020).setPreload().setSilent().build()
            // Loads against whichever activity is on top at load time, not necessarily the
            // adapter's own.
            val topActivity: Activity = ActivityUtils.getTopActivity()
            nextSlot.load(topActivity)
        }
    }

}
