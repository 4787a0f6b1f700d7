/*
 * Drives a reset flow for the text lock. The screen opens with the lock view in text input mode,
 * and a tap on the next button shows a forget-password dialog through XPopup. When the dialog
 * answers with 1, the lock view switches to line drawing mode and the button stops taking taps.
 * From then on the lock view's state callbacks move the flow forward, ending with a toast and a
 * back navigation once the second drawing finishes. The mutable step field is shared by reportStep
 * and getHintText, so each step event is labelled with the stage reached so far.
 */
package com.dalritro.pipi.wallpaper.lock

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.lock.dialog.PwdForgetDialog
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewMode
import com.dalritro.pipi.wallpaper.textlock.widget.LockViewState
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView
import unnamed.AnalyticsEventTracker
import com.lxj.xpopup.XPopup
import unnamed.StringDecoder

/**
 * 功能说明 文字锁重置密码页面
 */
class TextLockResetAct : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_text_lock_reset

    /**
     * Current stage of the flow: 0 until the dialog is confirmed, 1 in drawing mode and 2 after
     * the first line is drawn. onStart re-reports whichever value it holds.
     */
    var step: Int = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TextLockResetAct::class.java))
        }
    }

    private fun reportStep(int: Int) {
        // Assigned before the event is built because getHintText reads step for the label;
        // swapping the order would label the event with the previous stage.
        step = int
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("WlBcXkhYR1JC"),
            AnalyticsEventTracker.buildJson(
                event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                category = StringDecoder.decode("xZ+O1YWX3qOx14Si16a13pi/3pGH0ZW/2JWb0KO21amLy5C4"),
                action = StringDecoder.decode("y6qt172w"),
                label = getHintText()
            )
        )
    }

    /**
     * Runs on every start, so returning to the screen sends another event for the stage already
     * reached rather than advancing it.
     */
    override fun onStart() {
        super.onStart()
        reportStep(step)
    }

    override fun initView() {
        super.initView()
        // The flow begins in text input mode; the dialog callback later switches this same view to
        // DRAW_LINE.
        findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.INPUT_TEXT)
    }

    /**
     * Maps step to the label used by reportStep; steps 0, 1 and 2 each get their own decoded
     * label, and any other value falls to the else branch.
     */
    private fun getHintText() = when(step) {
        0 -> StringDecoder.decode("xbaa15aj04651KOq15G6")
        1 -> StringDecoder.decode("yoqo17CP0qyO1JSl")
        2 -> StringDecoder.decode("yLe91JSY0Iyo172b1KuM3pi/")
        else -> ""
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<View>(R.id.imgClose).setOnClickListener {
            onBackPressed()
        }
        // The dialog result gates the mode change: the lambda below runs only when
        // popPwdForgetDialog sees result 1.
        findViewById<View>(R.id.tvNextSet).setOnClickListener {
            popPwdForgetDialog {
                reportStep(1)
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("WlBcXkhYR1JC"),
                    AnalyticsEventTracker.buildJson(
                        event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                        category = StringDecoder.decode("xZ+O1YWX3qOx14Si16a13pi/3pGH0ZW/2JWb0KO21amLy5C4"),
                        action = StringDecoder.decode("yoqo17CP0qyO1JSl"),
                        label = StringDecoder.decode("xbaa17KR35CW17q8")
                    )
                )
                findViewById<TextLockerView>(R.id.textLockView).setMode(LockViewMode.DRAW_LINE)
                findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("xZ6H1YOh0r+G2pKO2KSz3aKJ0ZG6")
                // Marking the view unclickable after its listener is set stops further taps from
                // reaching it, so the dialog cannot be opened again once drawing mode starts.
                findViewById<TextView>(R.id.tvNextSet).isClickable = false
            }
        }

        // Only four lock states are handled here; every other state falls into the empty else
        // branch and is ignored.
        findViewById<TextLockerView>(R.id.textLockView).setLockViewStateChangeListener {
            when(it) {
                LockViewState.FINISH_DRAW_LINE_FOR_FIRST -> {
                    // Moves step to 2 after the first drawing, so later restarts report that
                    // stage.
                    reportStep(2)
                }
                LockViewState.CLICK_TEXT_CELL -> {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WlBcXkhYR1JC"),
                        AnalyticsEventTracker.buildJson(
                            event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                            category = StringDecoder.decode("xZ+O1YWX3qOx14Si16a13pi/3pGH0ZW/2JWb0KO21amLy5C4"),
                            action = StringDecoder.decode("yrOJ17+C0aG31JSl"),
                            label = StringDecoder.decode("yrOJ17+C")
                        )
                    )
                }
                LockViewState.FINISH_DRAW_LINE_FOR_SECOND -> {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WlBcXkhYR1JC"),
                        AnalyticsEventTracker.buildJson(
                            event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                            category = StringDecoder.decode("xZ+O1YWX3qOx14Si16a13pi/3pGH0ZW/2JWb0KO21amLy5C4"),
                            action = StringDecoder.decode("yoqo17CP0b+g17+y"),
                            label = StringDecoder.decode("xbaa17KR35CW17q8")
                        )
                    )
                    ToastUtils.showShort(StringDecoder.decode("xZ+O1YWX0b+g17+y"))
                    // The second drawing succeeded, so after the toast the screen closes through
                    // the same path as the close button.
                    onBackPressed()
                }

                // A failed second drawing keeps the screen open and changes only the hint text and
                // its color; this branch sets no new mode on the lock view.
                LockViewState.ERROR_DRAW_LINE_FOR_SECOND -> {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WlBcXkhYR1JC"),
                        AnalyticsEventTracker.buildJson(
                            event_name = StringDecoder.decode("yJKx1YKBBhkA"),
                            category = StringDecoder.decode("xZ+O1YWX3qOx14Si16a13pi/3pGH0ZW/2JWb0KO21amLy5C4"),
                            action = StringDecoder.decode("yLe91JSY0Iyo172b2KSr0JaY"),
                            label = StringDecoder.decode("xbaa17KR35CW17q8")
                        )
                    )
                    findViewById<TextView>(R.id.tvHintInfo).text = StringDecoder.decode("yYm+1oCz0ZuR1Y611LiE3aKJ0ZG60ZW81aK01ou72J2CyLe91JSY0Iyo172b")
                    findViewById<TextView>(R.id.tvHintInfo).setTextColor(Color.parseColor(StringDecoder.decode("Dnd2AQ4KAQ==")))
                }

                else -> {
                }
            }
        }
    }

    private fun popPwdForgetDialog(callBack:(()->Unit)) {
        val pwdForgetDialog = PwdForgetDialog(this@TextLockResetAct){
            // Any dialog result other than 1 leaves the flow untouched, so the screen stays in
            // text input mode.
            if(it == 1) {
                callBack.invoke()
            }
        }
        // A new dialog instance is built on each call and shown as a custom XPopup.
        XPopup.Builder(this)
            .asCustom(pwdForgetDialog)
            .show()
    }
}
