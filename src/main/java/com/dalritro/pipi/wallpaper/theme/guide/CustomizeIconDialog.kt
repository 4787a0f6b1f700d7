/*
 * Shows a bottom popup guide about icon customization, then reports the user's choice through the
 * listener and closes itself. After super.onCreate, onCreate binds the click handlers, which also
 * sends a view event, and then tells ThemeHintHelper that this guide was shown. Both handlers send
 * an analytics event, invoke the listener and dismiss. The tutorial view passes false and first
 * opens the customization tutorial through DialogManager, while the group passes true.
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

class CustomizeIconDialog(context: Context, var listener: (Boolean) -> Unit) : BaseBottomPopupView(context) {
    var mContext: Context = context

    private fun bindViews() {

        // Sent once per creation with an empty button value, before any click handler is attached.
        trackEvent("", StringDecoder.decode("y6qt172w"))

        findViewById<TextView>(R.id.customizeViewTutorial).setOnClickListener(::onCancelClick)

        findViewById<Group>(R.id.gpAllSelect).setGroupClickListener(::onSelectAllClick)
    }

    /**
     * Every event from this dialog shares one event name and the same first two payload fields;
     * only the button and page values change between calls.
     */
    private fun trackEvent(strButton: String, strPage: String) {
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WVlVX10="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("yYmL25qh0qyO1JWqAx4C"),
                StringDecoder.decode("xbaa15aj0465166T15C13YWi0p+O"),
                strButton,
                strPage
            )
        )
    }

    private fun onSelectAllClick(v: View) {
        // Only a click whose view id matches label_3 is tracked; a click from another view of the
        // group still reports true and dismisses.
        if (v.id == findViewById<TextView>(R.id.label_3).id) trackEvent(StringDecoder.decode("y7mh14+L0Y+11JC3"), StringDecoder.decode("yrOJ17+C"))
        listener.invoke(true)
        dismiss()

    }

    private fun onCancelClick(v: View) {
        trackEvent(StringDecoder.decode("y66V1aSy0aKp1Z2m2Ze00Zum"), StringDecoder.decode("yrOJ17+C"))
        DialogManager.showCustomizeIconTutorial(mContext, true)
        listener.invoke(false)
        dismiss()
    }

    /**
     * Views must be inflated before bindViews looks them up, so super.onCreate has to run first.
     */
    override fun onCreate() {
        super.onCreate()
        bindViews()
        ThemeHintHelper.onCustomizeIconGuideShown()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_customize_icon_guide

    interface GuideListener {
        fun onGuideResult(result: Boolean)
    }
}
