/*
 * Shows the current picture polling interval and lets the user change it through a popup. Tapping
 * the view opens a PicturePollingIntervalDialog that cannot be closed by the back key, an outside
 * touch or dragging. When an entry is picked, its time is written into the bound config object,
 * its name goes on the label, and the listener is told. Call updateInterval first: before that, a
 * pick updates only the label and the listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.lxj.xpopup.XPopup

class PicturePollingIntervalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The EditConfig entry is held by reference and changed in place by the dialog callback, so
     * the caller sees the new value without copying it back. It is null until updateInterval runs.
     */
    private var interval: EditConfig.PicturePollingInterval? = null

    interface OnIntervalChangedListener {
        fun onIntervalChanged()
    }

    var listener: OnIntervalChangedListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_picture_polling_interval, this)

        this.setOnClickListener {

            // The popup needs an Activity, so if the context is anything else the click does
            // nothing.
            val activity = context as? Activity ?: return@setOnClickListener
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .autoOpenSoftInput(false)
                .asCustom(PicturePollingIntervalDialog(context) { pie ->
                    interval?.interval = pie.time
                    findViewById<TextView>(R.id.tvInterval)?.text = pie.enumName

                    listener?.onIntervalChanged()
                })
                .show()
        }
    }

    fun updateInterval(interval: EditConfig.PicturePollingInterval){
        this.interval = interval
        // Finds the enum entry whose time equals the stored interval; when no entry matches, the
        // label is cleared.
        val pie = PicturePollingIntervalDialog.PollingIntervalEnum.values().firstOrNull { it.time == interval.interval }

        findViewById<TextView>(R.id.tvInterval)?.text = pie?.enumName ?: ""
    }
}
