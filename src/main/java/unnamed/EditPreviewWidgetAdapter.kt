package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.FrameLayout
import com.elvitor.cydtbz.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Renders a studio widget on the desktop as its detail page shows it: the widget's edit page
 * draws its preview with the stored settings, and the picture goes into the widget. It draws again
 * when the device status (time, battery, ...) changes. A tap opens the widget's detail page.
 */
open class EditPreviewWidgetAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) :
    BaseWidgetProvider(appWidgetId, widgetInfo) {

    private var context: Context? = null

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetOption: AppWidgetOptions,
        widgetInfo: WidgetInfo
    ) {
        this.context = context
        render()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        render()
    }

    private fun render() {
        val context = context ?: return
        val page = WidgetViewFactory.createEditProvider(widgetInfo) ?: return
        page.createView(context, FrameLayout(context))
        page.refreshView(context)
        val views = createRemoteViews(
            context, when (widgetInfo.code.takeLast(2)) {
                "42" -> R.layout.layout_widget_custom_remote_temple_42
                "44" -> R.layout.layout_widget_custom_remote_temple_44
                else -> R.layout.layout_widget_custom_remote_temple_22
            }
        )
        views.setImageViewBitmap(R.id.bg, WidgetHelper.captureWidget(page.requireRootView(), widgetInfo))
        views.setOnClickPendingIntent(R.id.rootView, createPendingIntent(context, appWidgetId))
        updateWidget(context, views)
    }
}
