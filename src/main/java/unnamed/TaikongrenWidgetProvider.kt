package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaikongrenWidgetProvider(id: Int, info: WidgetInfo) :BaseWidgetProvider(id,info) { //订阅

    private var context: Context? = null

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetHost: AppWidgetOptions, info: WidgetInfo) {
        this.context = context
        refreshCalendarWidget()
    }

    private fun refreshCalendarWidget() {
        val context = context ?: return

        val vcSuperWidget = LayoutInflater.from(context).inflate(R.layout.view_super_widget_taikongren_46_1,null)
//        插件日历
        // 实例化每个日期
        CalendarHelper.refresh()
        val today = CalendarHelper.currentDay
        val dates = CalendarHelper.getWeekDates()
        dates.forEachIndexed { index, date ->
            val viewId = when (index) {
                0 -> R.id.tvSunday
                1 -> R.id.tvMonday
                2 -> R.id.tvTuesday
                3 -> R.id.tvWednesday
                4 -> R.id.tvThursday
                5 -> R.id.tvFirday
                6 -> R.id.tvSaturday
                else -> R.id.tvSunday
            }
            vcSuperWidget.findViewById<TextView>(viewId).text = date.toString()
            if (date.toString() == today) {// 移动箭头到当天
                val id: Int =
                    vcSuperWidget.context.resources.getIdentifier(StringDecoder.decode("") + (index + 1), StringDecoder.decode(""), vcSuperWidget.context.packageName)

                val constraintSet = ConstraintSet()
                constraintSet.clone(vcSuperWidget as ConstraintLayout)
                // 箭头指向需要水平居中的视图
                constraintSet.connect(R.id.ivArrow, ConstraintSet.START, id, ConstraintSet.START)
                constraintSet.connect(R.id.ivArrow, ConstraintSet.END, id, ConstraintSet.END)
                // 箭头放在其下方
                constraintSet.connect(R.id.ivArrow, ConstraintSet.TOP, id, ConstraintSet.BOTTOM)
                constraintSet.applyTo((vcSuperWidget))
            }
        }
//        太空任插件
        vcSuperWidget.findViewById<TextView>(R.id.tvLeftDay).text = MyAppWidgetHelper.getDaysRemainingInYear().toString() + ""

        val views = createRemoteViews(context, R.layout.layout_super_widget_taikongren_46_1)

        val size = WidgetHelper.getWidgetDimensions(context, widgetInfo = widgetInfo)

        val bgBitmap = WidgetHelper.drawViewToBitmap(vcSuperWidget, size[0], size[1])

        views.setImageViewBitmap(R.id.ivBg, bgBitmap)

        // 设置点击事件
        val pIntent11 = PendingIntent.getActivity(
            context, appWidgetId+1000, WidgetHelper.createWidgetPickerIntent(),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        views.setOnClickPendingIntent(R.id.rootView, pIntent11)
        // 更新小工具
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {

        // 处理DeviceStatusChangeMsg
        for (change in event.changeList) {
            if (change == StringDecoder.decode("")) {
                refreshCalendarWidget()
            }
        }


    }


}
