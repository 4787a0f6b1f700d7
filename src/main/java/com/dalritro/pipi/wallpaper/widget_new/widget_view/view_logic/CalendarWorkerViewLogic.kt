/*
 * Shows a calendar widget that changes with the day of the week. updateWorkdayLayout and
 * updateTitleLayout read the current weekday from Calendar and switch layouts, images, margins and
 * texts, looking up several resources by names built at runtime. collectDayTextViews fills the
 * shared dayTextViews list that updateTextColor later recolors, so it must run on the same root
 * view first; otherwise that list stays empty and only the five date views can get a color. Both
 * update methods treat Saturday and Sunday as one weekend case.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.expand.getPixelDimension
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import java.util.Calendar
import unnamed.StringDecoder
import unnamed.TextColorApplier
import unnamed.WidgetHelper
import unnamed.WidgetInfo

class CalendarWorkerViewLogic {

    /**
     * Filled only by collectDayTextViews and read only by updateTextColor; it holds views from the
     * last root view that was collected.
     */
    private val dayTextViews = mutableListOf<TextView>()

    /**
     * Six labels indexed by currentWeekIndex - 1 in updateTitleLayout: Monday to Friday map to
     * 0..4, and the shared weekend index 6 maps to 5.
     */
    private val weekLabels = listOf(
        StringDecoder.decode("yI6b1oGp342K14ye"),
        StringDecoder.decode("yI6b1oGp342K14ye"),
        StringDecoder.decode("yYyl1K+P0qaY1KmG"),
        StringDecoder.decode("yImW2q6T0aaI24SR"),
        StringDecoder.decode("yYm71beU0Lid16CL"),
        StringDecoder.decode("yI6b1oGp0qaY1KmG")
    )

    /**
     * 根据当前周更新日历日期显示
     */
    fun updateWorkdayLayout(context: Context, view: View) {
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val clWorkDay = view.findViewById<ConstraintLayout>(R.id.clWorkDay)
        val clWeekends = view.findViewById<ConstraintLayout>(R.id.clWeekends)
        // On weekends the workday section is hidden and the method returns early, so the date,
        // image and countdown steps below run only Monday to Friday.
        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
            clWorkDay.visibility = View.GONE
            clWeekends.visibility = View.VISIBLE
            return
        } else {
            clWorkDay.visibility = View.VISIBLE
            clWeekends.visibility = View.GONE
        }

        // Always holds seven entries, so weekDates[i] for i in 1..5 stays in range.
        val weekDates = getWeekDates()

        // 安全地更新日期显示
        for (i in 1..5) {
            // The id name is the decoded prefix plus the loop index, so the layout needs five
            // views numbered 1 to 5; index i lines up with weekDates[i], Monday to Friday.
            val idPrefix = StringDecoder.decode("WUdnV11Sc1ZJ")
            val resId = context.resources.getIdentifier(
                "$idPrefix$i",
                StringDecoder.decode("RFU="),
                context.packageName
            )
            // getIdentifier returns 0 when no such resource exists, so a layout without one of
            // these ids is skipped instead of failing.
            if (resId != 0) {
                view.findViewById<TextView?>(resId)?.let { textView ->
                    textView.text = weekDates[i]
                }
            }
        }

        // 根据星期几切换图片
        val weekVale = when (dayOfWeek) {
            // Weekends returned above, so only these five branches are reachable here and the else
            // value is never used.
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            else -> 1
        }
        // The drawable name ends in the weekday number 1..5, so one image resource is expected for
        // each workday.
        val imgResName = StringDecoder.decode("RFxXbU9QU1BVRmpaXkJZXUtoVFFeUENVUUBnDQVo") + weekVale
        val drawableId = context.resources.getIdentifier(imgResName, StringDecoder.decode("QFhAX1lJ"), context.packageName)
        view.findViewById<ImageView?>(R.id.ivImage)?.setImageResource(drawableId)

        // 计算距离周五还有几天
        val daysUntilFriday = 5 - weekVale
        val tvUntilFriday = view.findViewById<TextView?>(R.id.tvUntilFriday)

        // 更新文本
        tvUntilFriday?.apply {
            // For example, Wednesday gives weekVale 3 and daysUntilFriday 2, which is appended to
            // the countdown text; Friday gives 0 and takes the fixed text instead.
            if (daysUntilFriday == 0) {
                text = StringDecoder.decode("yYq615yQ0a+f16SF1Yqm3ayR2Iyz")
            } else {
                text = StringDecoder.decode("xYat1Z6C0qaY1o+53oy+0Iav0ay7") +daysUntilFriday+"天"
            }
        }

    }


    /**
     * 获取本周所有日期，返回格式：M月d日
     */
    private fun getWeekDates(): List<String> {
        // Setting DAY_OF_WEEK after making Sunday the first day moves the calendar back to the
        // Sunday that starts the current week, so index 0 is Sunday and 1..5 are Monday to Friday.
        val calendar = Calendar.getInstance().apply {
            // 设置为周日
            firstDayOfWeek = Calendar.SUNDAY
            set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        }

        val weekDates = mutableListOf<String>()
        // add rolls across month ends, so a Sunday on day 30 of a 31-day month yields days 30, 31,
        // then day 1 with the next month number.
        for (i in 0 until 7) {
            val month = calendar.get(Calendar.MONTH) + 1 // 月份从0开始，加1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            weekDates.add("${month}月${day}日")
            calendar.add(Calendar.DAY_OF_MONTH, 1) // 移动到下一天
        }
        return weekDates
    }


    /**
     * colorThemeBean is handed to TextColorApplier for each view, together with a block that sets
     * colorThemeBean2's color; other widget codes change nothing.
     */
    fun updateTextColor(
        rootView: View,
        widgetInfo: WidgetInfo,
        colorThemeBean: ColorBean,
        colorThemeBean2: ColorBean
    ) {
        // The small variant recolors every collected view the same way.
        if (widgetInfo.code == WidgetType.Calendar_Worker_22.code) {
            for (textView in dayTextViews) {
                TextColorApplier.apply(textView, colorThemeBean) {
                    textView.setTextColor(colorThemeBean2.color)
                }
            }
        } else if (widgetInfo.code == WidgetType.Calendar_Worker_42.code) {
            val context = rootView.context

            // 1. 收集日期文本的资源id
            val specialIds = buildList(5) {
                for (i in 1..5) {
                    // Builds the same five date-view ids that updateWorkdayLayout fills; a missing
                    // name gives 0, which matches no real view id.
                    add(context.resources.getIdentifier(
                        StringDecoder.decode("WUdnV11Sc1ZJ") + i,
                        StringDecoder.decode("RFU="),
                        context.packageName
                    ))
                }
            }

            // 2. 处理普通文本
            val regularViews = dayTextViews.filter { view ->
                view.id !in specialIds // 检查ID是否不在集合中
            }

            // Date views are left out here so they get only the adjusted color below and are not
            // colored twice.
            regularViews.forEach { textView ->
                TextColorApplier.apply(textView, colorThemeBean) {
                    textView.setTextColor(colorThemeBean2.color)
                }
            }

            // Keeps the disable flag of the theme and changes only the color.
            val darkenedColor = ColorBean(darkenColor(colorThemeBean.color), colorThemeBean.disable)

            // 3. 处理特殊TextView
            specialIds.forEach { id ->
                val textView = rootView.findViewById<TextView>(id) ?: return@forEach
                // The block given here sets a fixed parsed color rather than colorThemeBean2's
                // color.
                TextColorApplier.apply(textView, darkenedColor) {
                    textView.setTextColor(Color.parseColor(StringDecoder.decode("Dgh1C30Acg==")))
                }
            }
        }
    }


    /**
     * Clearing first keeps repeated calls from adding the same views twice.
     */
    fun collectDayTextViews(rootView: View) {
        // 清空集合
        dayTextViews.clear()
        // 从根视图收集文本控件
        WidgetHelper.collectTextViews(rootView, dayTextViews)


    }

    /**
     * Lowers saturation by 0.2 and raises value by 0.2 in HSV space; hue and alpha are not
     * touched.
     */
    private fun darkenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[1] = hsv[1] - 0.2f // 饱和度减0.2
        hsv[2] = hsv[2] + 0.2f // 明度加0.2
        return Color.HSVToColor(hsv)
    }

    /**
     * 根据当前星期几更新顶部标题背景图和文字
     */
    fun updateTitleLayout(context: Context, view: View) {
        // 1. 获取当前周信息
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Unlike updateWorkdayLayout, weekends get their own index 6 here instead of returning
        // early.
        val currentWeekIndex = when (day) {
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY ->4
            Calendar.FRIDAY -> 5
            else -> 6  // 周六、周日
        }
        // 2. 更新背景图
        val ivViewBgResName = StringDecoder.decode("RFxXbU9QU1BVRmpaXkJZXUtoVFFeUENVUUBnCwVo") + currentWeekIndex
        // Appends the index 1..6, so the background image needs six drawables, one of them shared
        // by both weekend days.
        val ivViewBgResId = context.resources.getIdentifier(
            ivViewBgResName,
            StringDecoder.decode("QFhAX1lJ"),
            context.packageName
        )
        view.findViewById<ImageView?>(R.id.ivViewBg)?.setImageResource(ivViewBgResId)

        // 3. 更新文字内容
        val rootLayout = view.findViewById<ConstraintLayout?>(R.id.clRootView)?:return
        // The title id comes from a different R class than the other views in this method, but the
        // margins below use the same id.
        val tvTitle = view.findViewById<TextView?>(com.elvitor.cydtbz.R.id.tvTitle)

        // Without tvTitle the margins and text stay as they were; the background image set above
        // still applies.
        tvTitle?.let { textView ->
            // 4. 调整标题边距
            val constraintSet = ConstraintSet()
            // Cloning copies the layout's current constraints, so applyTo changes only the four
            // title margins set below.
            constraintSet.clone(rootLayout)
            // Monday and Tuesday each have their own margins, Wednesday to Friday share one set,
            // and the weekend uses the else set.
            when (currentWeekIndex) {
                1 -> {
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.START, context.getPixelDimension((R.dimen.pipi_dp_70)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.TOP, context.getPixelDimension((R.dimen.pipi_dp_59)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.END, context.getPixelDimension((R.dimen.pipi_dp_26)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.BOTTOM, context.getPixelDimension((R.dimen.pipi_dp_70)))
                }
                2 -> {
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.START, context.getPixelDimension((R.dimen.pipi_dp_81)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.TOP, context.getPixelDimension((R.dimen.pipi_dp_76)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.END, context.getPixelDimension((R.dimen.pipi_dp_9)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.BOTTOM, context.getPixelDimension((R.dimen.pipi_dp_44)))
                }
                3, 4, 5 -> {
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.START, context.getPixelDimension((R.dimen.pipi_dp_14)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.TOP, context.getPixelDimension((R.dimen.pipi_dp_75)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.END, context.getPixelDimension((R.dimen.pipi_dp_76)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.BOTTOM, context.getPixelDimension((R.dimen.pipi_dp_45)))
                }
                else -> {
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.START, context.getPixelDimension((R.dimen.pipi_dp_39)) )
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.TOP, context.getPixelDimension((R.dimen.pipi_dp_63)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.END, context.getPixelDimension((R.dimen.pipi_dp_57)))
                    constraintSet.setMargin(com.elvitor.cydtbz.R.id.tvTitle, ConstraintSet.BOTTOM, context.getPixelDimension((R.dimen.pipi_dp_66)))
                }
            }
            // 应用约束
            constraintSet.applyTo(rootLayout)
            // 设置文字
            textView.text = weekLabels[currentWeekIndex - 1]
            textView.requestLayout() // 强制重新布局文本
        }
    }
}
