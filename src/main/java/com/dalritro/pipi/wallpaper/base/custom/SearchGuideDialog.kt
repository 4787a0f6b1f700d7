/*
 * Bottom popup that points the user to search. Showing it logs an event. The close button logs an
 * event and dismisses the popup, and the go-search button logs an event, opens SearchActivity and
 * then dismisses. Every event uses the same event name, and only the action arguments differ.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.search.SearchActivity
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class SearchGuideDialog constructor(mContext: Context): BaseBottomPopupView(mContext) {
    /**
     * Kept as a property because the go-search listener starts the activity from this context.
     */
    var mContext = mContext
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y6Gs1Yyb0oul15qR"),
                    StringDecoder.decode("yLSD26+U"),
                    StringDecoder.decode("yrOJ17+C"),
                )
            )
            dismiss()
        }
        findViewById<TextView>(R.id.tvGoSearch).setOnClickListener {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("WlBcXkhYR1JC"),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("yJKx1YKBBhkA"),
                    StringDecoder.decode("y6Gs1Yyb0oul15qR"),
                    StringDecoder.decode("yL+L1Kil0IOS"),
                    StringDecoder.decode("yrOJ17+C"),
                )
            )
            // The activity is started before dismiss, so navigation happens even though the popup
            // then closes.
            mContext.startActivity(Intent(mContext, SearchActivity::class.java))
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yJKx1YKBBhkA"),
                StringDecoder.decode("y6Gs1Yyb0oul15qR"),
                action = StringDecoder.decode("y6qt172w")
            )
        )
    }

    override fun getImplLayoutId(): Int {
        // The base popup inflates this layout and uses it as the dialog content.
        return R.layout.dialog_search_guide
    }

}
