package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct

/**
 * A desktop widget that shows no stored widget yet: it shows the default layout, and a tap opens
 * the list of widgets to put in it (the widget's name names its size slot).
 */
open class DefaultWidgetAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) : BaseWidgetProvider(appWidgetId, widgetInfo, false) {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetOption: AppWidgetOptions,
        widgetInfo: WidgetInfo
    ) {
        val views = createRemoteViews(context, R.layout.new_widget_default_2_2)
        val intent = AppWidgetSelectAct.createIntent(context, appWidgetId, widgetInfo.name)
        views.setOnClickPendingIntent(
            com.elvitor.cydtbz.R.id.rootView,
            PendingIntent.getActivity(context, appWidgetId + 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
