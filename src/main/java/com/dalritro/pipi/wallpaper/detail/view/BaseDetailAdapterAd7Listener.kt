package com.dalritro.pipi.wallpaper.detail.view

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.StringDecoder

/**
 * Ad callbacks that apply the wallpaper through directSet on show and again on reward.
 */
class BaseDetailAdapterAd7Listener(
    private val adapter: BaseDetailAdapter,
    private val holder: BaseViewHolder,
    private val bean: WallPaperBean,
) : AdListener() {

    override fun onAdShown(adSlot: AdSlot2) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                category = StringDecoder.decode("y46w17KI35C225e8"),
                type = StringDecoder.decode("yLSD26+U"),
                action = StringDecoder.decode("yrOJ17+C"),
                label = StringDecoder.decode("yYm72oWE"),
                screen = when (adapter.wallpaperMode) {
                    0 -> StringDecoder.decode("yLuY1Li4")
                    1 -> StringDecoder.decode("xKyp1Li4")
                    else -> ""
                }
            ),
        )
        // directSet runs on show, so the result does not depend on a reward arriving.
        adapter.directSet(holder, bean)
    }

    override fun onAdClosed(adSlot: AdSlot2) {
        AppStateManager.hideProgressBar()
    }

    /**
     * Reset precedes applying, as in the close path, so directSet sees cleared state.
     */
    override fun onAdRewarded(adSlot: AdSlot2) {
        AppStateManager.hideProgressBar()
        adapter.directSet(holder, bean)
    }

    /**
     * Load only records tracking; it never applies the wallpaper.
     */
    override fun onAdLoaded(adSlot: AdSlot2) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                category = StringDecoder.decode("y46w17KI35C225e8"),
                action = StringDecoder.decode("y6qt172w"),
                label = StringDecoder.decode("yYm72oWE"),
                screen = when (adapter.wallpaperMode) {
                    0 -> StringDecoder.decode("yLuY1Li4")
                    1 -> StringDecoder.decode("xKyp1Li4")
                    else -> ""
                }
            ),
        )
    }

}
