/*
 * Draws a home-screen widget showing the days left in the year. onUpdate stores the context and
 * redraws, and an EventBus subscriber redraws again when matching device statuses change. Each
 * redraw inflates a layout, renders it to a bitmap and pushes it through RemoteViews. Events that
 * arrive before onUpdate has run do nothing, because the context is still null.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.RemoteViews
import android.widget.TextView
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RobotWidgetProvider : BaseWidgetProvider {

    constructor(widgetId: Int, item: WidgetInfo) : super(widgetId, item)

    private var context: Context? = null

    private fun updateWidget() {
        val ctx = context ?: return
        // A null parent is enough because the view is only drawn to a bitmap and never attached.
        val widgetView = LayoutInflater.from(ctx).inflate(R.layout.view_super_widget_robot_46_1, null)
        (widgetView.findViewById(R.id.tvLeftDay) as TextView).text =
            MyAppWidgetHelper.getDaysRemainingInYear().toString()

        // The inflated view is drawn into a bitmap sized for the widget and shown in the RemoteViews.
        val remoteViews = RemoteViews(ctx.packageName, R.layout.layout_super_widget_custom_temple)
        // The first two entries of the returned array serve as the bitmap's width and height.
        val dim = WidgetHelper.getWidgetDimensions(ctx, widgetInfo)
        remoteViews.setImageViewBitmap(R.id.ivBg, WidgetHelper.drawViewToBitmap(widgetView, dim[0], dim[1]))
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            PendingIntent.getActivity(ctx, appWidgetId + 1000, WidgetHelper.createWidgetPickerIntent(), PendingIntent.FLAG_UPDATE_CURRENT)
        )
        AppWidgetManager.getInstance(ctx).updateAppWidget(appWidgetId, remoteViews)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        // Redraws when one of the two watched statuses has changed.
        for (status in event.changeList) {
            // If both statuses appear in one event, the widget is redrawn twice.
            if (status == StringDecoder.decode("eXh9d2d6f3Z+dXA=") || status == StringDecoder.decode("aXBkd2d6f3Z+dXA=")) {
                updateWidget()
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, newOptions: AppWidgetOptions, item: WidgetInfo) {
        this.context = context
        updateWidget()
    }
}
