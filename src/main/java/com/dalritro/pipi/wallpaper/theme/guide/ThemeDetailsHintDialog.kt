/*
 * Shows a bottom popup guide for the theme details screen and reports the outcome to the listener
 * before closing. onCreate runs super first so the layout exists, then binds handlers, which also
 * tracks that the guide appeared, and then marks the guide as shown in ThemeHintHelper. Tapping
 * the tutorial view tracks the tap, opens the theme details tutorial, and passes false. Tapping
 * the group passes true. Both paths end in dismiss.
 */
package com.dalritro.pipi.wallpaper.theme.guide

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import unnamed.AnalyticsEventTracker
import unnamed.DialogManager
import unnamed.StringDecoder
import unnamed.ThemeHintHelper

class ThemeDetailsHintDialog(context: Context, var listener: (Boolean) -> Unit) : BaseBottomPopupView(context) {
    var mContext: Context = context

    private fun bindViews() {

        // The empty first argument leaves the button field blank for the display event, which is
        // sent before any handler is attached.
        trackEvent("", StringDecoder.decode("y6qt172w"))

        findViewById<TextView>(R.id.themeDetailsGuideTutorial).setOnClickListener(::onCancelClick)

        findViewById<Group>(R.id.gpAllSelect).setGroupClickListener(::onSelectAllClick)
    }

    /**
     * Fixes the event name and the first two JSON fields, so each call only supplies the button
     * and page values.
     */
    private fun trackEvent(strButton: String, strPage: String) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WVlVX10="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                StringDecoder.decode("yYmL25qh35mO1YiD1Iyn3ZaL"),
                strButton,
                strPage
            )
        )
    }

    private fun onSelectAllClick(v: View) {
        // The tap is tracked only when the clicked view is label_3, but the listener still gets
        // true and the popup still closes for every view in the group.
        if (v.id == findViewById<TextView>(R.id.label_3).id) trackEvent(StringDecoder.decode("y7mh14+L0Y+11JC3"), StringDecoder.decode("yrOJ17+C"))
        listener.invoke(true)
        dismiss()
    }

    private fun onCancelClick(v: View) {
        trackEvent(StringDecoder.decode("y66V1aSy0aKp1Z2m2Ze00Zum"), StringDecoder.decode("yrOJ17+C"))
        // The tutorial is requested before the listener runs and before the popup dismisses
        // itself.
        DialogManager.showThemeDetailsTutorial(mContext, true)
        listener.invoke(false)
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        bindViews()
        ThemeHintHelper.onThemeDetailsGuideShown()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_theme_details_guide

    interface GuideListener {
        fun onGuideResult(result: Boolean)
    }
}
