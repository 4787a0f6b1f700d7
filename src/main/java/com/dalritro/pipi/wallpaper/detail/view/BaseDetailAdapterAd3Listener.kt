package com.dalritro.pipi.wallpaper.detail.view

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdListener
import unnamed.AdSlot2
import unnamed.AnalyticsEventTracker
import unnamed.AppStateManager
import unnamed.StringDecoder

/**
 * Ad callbacks for one wallpaper item; shown or rewarded both apply the wallpaper through the
 * overlay check, so that path may run twice for one ad.
 */
class BaseDetailAdapterAd3Listener(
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
                label = StringDecoder.decode("yLS11ayM0r2Y1aGW"),
                screen = when (adapter.wallpaperMode) {
                    // Mode 0 and 1 get distinct labels; any other mode reports an empty string
                    // rather than failing.
                    0 -> StringDecoder.decode("yLuY1Li4")
                    1 -> StringDecoder.decode("xKyp1Li4")
                    else -> ""
                }
            ),
        )
        // Applying happens on show, not only on reward, so the user gets the wallpaper even if no
        // reward fires.
        adapter.checkOverlayThenSet(holder, bean)
    }

    override fun onAdClosed(adSlot: AdSlot2) {
        // Closing only resets global state; it does not apply the wallpaper.
        AppStateManager.hideProgressBar()
    }

    /**
     * Reset comes before applying so the apply step sees cleared global state.
     */
    override fun onAdRewarded(adSlot: AdSlot2) {
        AppStateManager.hideProgressBar()
        adapter.checkOverlayThenSet(holder, bean)
    }

    /**
     * Load is tracked with its own info value and no type, and does not apply anything.
     */
    override fun onAdLoaded(adSlot: AdSlot2) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                category = StringDecoder.decode("y46w17KI35C225e8"),
                action = StringDecoder.decode("y6qt172w"),
                label = StringDecoder.decode("yLS11ayM0r2Y1aGW"),
                screen = when (adapter.wallpaperMode) {
                    0 -> StringDecoder.decode("yLuY1Li4")
                    1 -> StringDecoder.decode("xKyp1Li4")
                    else -> ""
                }
            ),
        )
    }

}
