package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder

class BackgroundAlphaView @JvmOverloads constructor(
    context: Context, attrSet: AttributeSet? = null
) : ConstraintLayout(context, attrSet) {

    init {
        inflateLayout()
        setupSeekBar()
    }

    // True while the progress is set from code, so the next change is not reported to the listener.
    var outCall = false
    private var progressListener : ProgressListener? = null


    private fun setupSeekBar() {

        findViewById<SeekBar>(R.id.progress).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val txt = findViewById<TextView>(R.id.progressDisplay)
                txt.text = "$progress%"
                if (outCall) {
                    outCall = false
                    return
                }
                progressListener?.onProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode(""),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        count = seekBar?.progress?:0,
                        source = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget()?:"",
                        type = WidgetDetailAct.pendingUnlock?.currentWidgetCode?:""
                    ))

            }

        })

    }

    private fun inflateLayout() {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_customization_background_transparent, this)
    }

    fun getLayoutHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_50)
    }

    fun setListeners(listener: ProgressListener) {
        this.progressListener = listener
    }


    fun applyAlpha(alpha: EditConfig.Alpha) {
        outCall = true
        findViewById<SeekBar>(R.id.progress).progress = alpha.alpha
    }

    interface ProgressListener {
        fun onProgress(progress: Int)
    }
}
