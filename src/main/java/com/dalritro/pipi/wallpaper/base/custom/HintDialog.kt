/*
 * A centered popup whose message text is assembled from three decoded segments, with the middle
 * one chosen by textType and given its own foreground color. The close icon and the left button
 * only dismiss. The right button reports 1 to the optional ResultCallback and then dismisses.
 * Width is fixed to the screen width minus 64dp.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.ResultCallback
import unnamed.StringDecoder

class HintDialog(var mContext: Context,
                 var textType: Int = 0,
                 var callBack: ResultCallback<Int>? = null) : BaseCenterPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()

        // Posting defers building the span until after onCreate returns, on the TextView's message
        // queue.
        findViewById<TextView>(R.id.tvContext).post {
            buildMessageSpan()
        }

        // 关闭按钮
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            // Always passes 1. With a null callBack the dialog still closes.
            callBack?.call(1)
            dismiss()
        }
    }

    /**
     * For example, a 1080px-wide screen at density 3 gives 1080 - 192 = 888px. getPopupWidth uses
     * the same value, so the popup never varies in width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64F)
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64F)
    }

    private fun buildMessageSpan() {
        SpanUtils.with(findViewById<TextView>(R.id.tvContext))
            .append(StringDecoder.decode("y6mf16if0Jae2puJ1LWB0a6a"))
            .append(when(textType) {
                0 -> StringDecoder.decode("yLS11ayM0r2Y1aGW")
                1 -> StringDecoder.decode("yI+e1oeY0K2e2reJ")
                2 -> StringDecoder.decode("fGDXqJbRtZM=")
                else -> StringDecoder.decode("yqqI172K")
            })
            .setForegroundColor(Color.parseColor(StringDecoder.decode("DgQGCg9/cQ==")))
            .append(StringDecoder.decode("yLuv2ruE2Iuv"))
            .create()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_hint
    }
}
