package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.MemorialDaySetting
import java.util.Calendar
import unnamed.StringDecoder
import unnamed.TimePickerBuilder

/**
 * 记念日编辑界面
 */
class MemorialDaySettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface DataChangeListener {
        fun onDataChanged()
    }

    var listener: DataChangeListener? = null

    private val rgCycleTime by lazy { findViewById<RadioGroup>(R.id.rgCycleTime) }
    private val tvTime by lazy { findViewById<TextView>(com.elvitor.cydtbz.R.id.tvTime) }

    private var setting: MemorialDaySetting? = null
    private var checkedCycleId = R.id.rbNoRepeating

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_memorial_day_setting, this)

        rgCycleTime.setOnCheckedChangeListener { _, _ ->
            val id = rgCycleTime.checkedRadioButtonId
            if (id != View.NO_ID && id != checkedCycleId) {
                checkedCycleId = id
                setting?.cycleTime = when (id) {
                    R.id.rbNoRepeating -> 0
                    R.id.rbPreYear -> 1
                    R.id.rbPreMonth -> 2
                    R.id.rbPreWeek -> 3
                    else -> 0
                }
                updateTimeText()
                listener?.onDataChanged()
            }
        }

        findViewById<ConstraintLayout>(R.id.clTime).setOnClickListener {
            showDatePicker(context, this, it)
        }
    }

    private fun updateTimeText() {
        val setting = this.setting ?: return
        tvTime.text = TimeUtils.millis2String(setting.time, when (setting.cycleTime) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        })
    }

    fun bindSetting(setting: MemorialDaySetting) {
        this.setting = setting
        rgCycleTime.clearCheck()
        checkedCycleId = when (setting.cycleTime) {
            0 -> R.id.rbNoRepeating
            1 -> R.id.rbPreYear
            2 -> R.id.rbPreMonth
            3 -> R.id.rbPreWeek
            else -> R.id.rbNoRepeating
        }
        rgCycleTime.check(checkedCycleId)
        updateTimeText()
    }

    private fun showDatePicker(context: Context, pageView: MemorialDaySettingView, clickView: View) {
        val dialog = TimePickerBuilder(context) { date, _ ->
            pageView.setting?.time = date.time
            pageView.updateTimeText()
            pageView.listener?.onDataChanged()
        }
            .setLayout(R.layout.dialog_widget_custom_memorial_day_setting) {

            }
            .setType(when (pageView.checkedCycleId) {
                R.id.rbNoRepeating -> booleanArrayOf(true, true, true, false, false, false)
                R.id.rbPreYear -> booleanArrayOf(false, true, true, false, false, false)
                R.id.rbPreMonth -> booleanArrayOf(true, true, true, false, false, false)
                R.id.rbPreWeek -> booleanArrayOf(true, true, true, false, false, false)
                else -> booleanArrayOf(true, true, true, false, false, false)
            })
            .setDate(Calendar.getInstance().also { it.timeInMillis = pageView.setting?.time ?: System.currentTimeMillis() })
            .setCancelable(true)
            .setOutsideCancelable(true)
            .setLunarMode(false)
            .setDrawTitle(true)
            .build()
            .also { picker ->
                picker.findViewById(com.elvitor.cydtbz.R.id.tvConfirm).setOnClickListener {
                    picker.returnData()
                    picker.dismiss()
                }
                picker.findViewById(com.elvitor.cydtbz.R.id.bg).setOnClickListener {

                }
                picker.dialog.window?.let {
                    it.setWindowAnimations(R.style.picker_view_slide_anim)
                    it.setGravity(Gravity.BOTTOM)
                    it.attributes.width = ScreenUtils.getScreenWidth();
                }
            }
        dialog.show()
    }
}
