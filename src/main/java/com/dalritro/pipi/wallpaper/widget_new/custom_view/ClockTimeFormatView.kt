/*
 * Shows a two-option radio group for choosing 24-hour or 12-hour time and reports user changes
 * through OnFormatChangeListener. The checkedId field holds the last known selection, so
 * setTimeFormat can select a button without notifying the listener, while a tap that changes the
 * selection does notify it.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

class ClockTimeFormatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnFormatChangeListener {
        fun onFormatChanged(is24: Boolean)
    }

    private val radioGroup by lazy { findViewById<RadioGroup>(R.id.radioGroup) }
    var listener: OnFormatChangeListener? = null
    private var checkedId = R.id.rb24

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_time_format_select, this)
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onRadioChecked(group, checkedId)
        }
    }

    private fun onRadioChecked(radioGroup: RadioGroup, cid: Int) {
        val checkedId = radioGroup.checkedRadioButtonId
        // Ignores the -1 that clearCheck sends and any repeat of the stored selection.
        // setTimeFormat stores the new id before calling check, so its own callback lands here and
        // returns.
        if (checkedId == -1 || checkedId == this.checkedId) return
        this.checkedId = checkedId
        listener?.onFormatChanged((checkedId == R.id.rb24))
    }


    fun setTimeFormat(fmt: EditConfig.TimeFormat) {
        radioGroup.clearCheck()
        this.checkedId = if (fmt.is24HourFormat) R.id.rb24 else R.id.rb12
        radioGroup.check(checkedId)
    }
}
