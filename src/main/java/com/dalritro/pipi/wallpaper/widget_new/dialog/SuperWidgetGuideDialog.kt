/*
 * A popup dialog that shows four numbered text steps and two buttons, using the layout from
 * getImplLayoutId and a width capped by getMaxWidth. onCreate fills the step texts with colored
 * spans and wires both buttons to companion handlers. Each handler sends an analytics event
 * carrying the dialog's widgetCode and recordSource, then dismisses the dialog. The check button
 * also opens a storage-permission prompt before dismissing.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import kotlinx.android.synthetic.main.dialog_super_widget_guide.view.*
import unnamed.AnalyticsEventTracker
import unnamed.DialogManager
import unnamed.StringDecoder

/**
 * Suppresses the lint warning for a custom view without the standard View constructors, since this
 * one needs the two extra strings.
 */
@SuppressLint("ViewConstructor")
class SuperWidgetGuideDialog(
    context: Context,
    private val recordSource: String,
    private val widgetCode: String
) : BaseCenterPopupView(context) {

    /**
     * Leaves 48dp of total margin; for example, a 1080px screen at density 3 gives 1080 - 144 =
     * 936px.
     */
    public override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48f)
    }

    /**
     * The handlers receive the dialog as ss so they can read its private recordSource and
     * widgetCode.
     */
    companion object {

        /**
         * Uses the same event name and first three arguments as onCheckClick, so only the fourth
         * decoded value tells the two buttons apart.
         */
        private fun onCloseClick(ss: SuperWidgetGuideDialog, v: View?) {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("xYe11YKe0Iy01o6b"),
                    StringDecoder.decode("y7mh1aK90Iy01o6b"),
                    StringDecoder.decode("y4aL17KZ34G11Y+K1ou23IKB0oyL0oem"),
                    StringDecoder.decode("yLSD26+U"),
                    screen = ss.widgetCode,
                    source = ss.recordSource
                )
            )
            ss.dismiss()
        }

        /**
         * The event is tracked first, and the permission prompt uses the dialog's context before
         * the dialog is dismissed.
         */
        private fun onCheckClick(ss: SuperWidgetGuideDialog, v: View?) {
            AnalyticsEventTracker.trackEvent(StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("xYe11YKe0Iy01o6b"),
                    StringDecoder.decode("y7mh1aK90Iy01o6b"),
                    StringDecoder.decode("y4aL17KZ34G11Y+K1ou23IKB0oyL0oem"),
                    StringDecoder.decode("y66V1aSy35iW1Y6r16Wr35G8"),
                    screen = ss.widgetCode,
                    source = ss.recordSource
                )
            )
            DialogManager.showWriteExternalStoragePermission(ss.context)
            ss.dismiss()
        }
    }

    /**
     * The base onCreate runs first, before the synthetic view references are written to.
     */
    public override fun onCreate() {
        super.onCreate()
        tvStep1
            .text = StringDecoder.decode("xKSP1LSw0b+m2rWo1L++3rWw0b290L251pO00KqV")
        // Each setForegroundColor colors the segment appended just before it, and create() applies
        // the finished text to tvStep2.
        SpanUtils.with(tvStep2).append(StringDecoder.decode("xLG51LOQ"))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("DgcGBA4PAQ=="))).append(StringDecoder.decode("z7Gs1I+C0r2Q14Wi1ou23IKB1bCv"))
            .setForegroundColor(Color.BLACK).create()
        // The app name is wrapped in curly quotes and shown in black after the colored lead-in.
        SpanUtils.with(tvStep3).append(StringDecoder.decode("xLG51LOQ"))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("DgcGBA4PAQ==")))
            .append("“" + context.getString(R.string.app_name) + "”")
            .setForegroundColor(Color.BLACK)
            .create()
        // The segments alternate between the shared highlight color, black, and the highlight
        // color again.
        SpanUtils.with(tvStep4)
            .append(StringDecoder.decode("xLG51LOQ0b+m26CS17y73rKh0rqa"))
            .setForegroundColor(
                Color.parseColor(StringDecoder.decode("DgcGBA4PAQ=="))
            )
            .append(StringDecoder.decode("z7Gs2o680I2X1Y6p1YuE2rmq"))
            .setForegroundColor(
                Color.BLACK
            )
            .append(StringDecoder.decode("y4aL17KZ0r+A1JSh2K2Q3IGa"))
            .setForegroundColor(
                Color.parseColor(StringDecoder.decode("DgcGBA4PAQ=="))
            )
            .create()

        // Listeners pass this dialog and the clicked view into the companion handlers.
        tvClose.setOnClickListener {
            onCloseClick(this, it)
        }
        tvCheck.setOnClickListener {
            onCheckClick(this, it)
        }
    }

    public override fun getImplLayoutId(): Int {
        return R.layout.dialog_super_widget_guide
    }

}
