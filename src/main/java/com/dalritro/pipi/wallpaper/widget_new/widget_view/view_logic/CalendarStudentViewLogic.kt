package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.StudentCalendarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

import java.util.Calendar

import unnamed.WidgetInfo
import unnamed.StringDecoder
import unnamed.WidgetHelper
import unnamed.TextColorApplier

class CalendarStudentViewLogic {
    private val textViews = mutableListOf<TextView>()
    private val titles = listOf(
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
    )
    private val texts = listOf(
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
    )
    private val pinyins = listOf(
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")),
        listOf(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
    )

    fun clearTextViews(view: View) {
        textViews.clear()
        WidgetHelper.collectTextViews(view, textViews)
    }

    fun updateTextColor(view: View, customTextColor: ColorBean, defaultTextColor: ColorBean) {
        textViews.forEach { tv ->
            TextColorApplier.apply(tv, customTextColor) {
                tv.setTextColor(defaultTextColor.color)
            }
        }
    }

    /**
     * 设置背景图
     */
    fun setBackground(context: Context, view: View, widgetConfig: StudentCalendarConfig, widgetInfo: WidgetInfo) {
        val weight = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val day = when (weight) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            else -> 6
        }
        val iconName =
            when {
                widgetConfig.isBoy && widgetInfo.code == WidgetType.Calender_Student_42.code -> StringDecoder.decode("") + day
                widgetConfig.isBoy && widgetInfo.code == WidgetType.Calender_Student_22.code -> StringDecoder.decode("") + day
                widgetInfo.code == WidgetType.Calender_Student_42.code -> StringDecoder.decode("") + day
                else -> StringDecoder.decode("") + day
            }
        val bgId = context.resources.getIdentifier(
            iconName,
            StringDecoder.decode(""),
            context.packageName
        )

        view.findViewById<ImageView>(R.id.ivViewBg)?.setImageResource(bgId)
    }

    /**
     * 计算并且设置text
     */
    fun setTexts(view: View ,widgetInfo: WidgetInfo) {
        val weight = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val day = when (weight) {
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            else -> 5
        }
        if (widgetInfo.code == WidgetType.Calender_Student_22.code) {
            view.findViewById<TextView>(com.elvitor.cydtbz.R.id.tvTitle)?.text = titles[day]
        } else if (widgetInfo.code == WidgetType.Calender_Student_42.code) {
            view.findViewById<TextView>(R.id.tvText1)?.text = texts[day][0]
            view.findViewById<TextView>(R.id.tvText2)?.text = texts[day][1]
            view.findViewById<TextView>(R.id.tvText3)?.text = texts[day][2]
            view.findViewById<TextView>(R.id.tvText4)?.text = texts[day][3]

            view.findViewById<TextView>(R.id.tvPinyin1)?.text = pinyins[day][0]
            view.findViewById<TextView>(R.id.tvPinyin2)?.text = pinyins[day][1]
            view.findViewById<TextView>(R.id.tvPinyin3)?.text = pinyins[day][2]
            view.findViewById<TextView>(R.id.tvPinyin4)?.text = pinyins[day][3]
        }

    }

}
