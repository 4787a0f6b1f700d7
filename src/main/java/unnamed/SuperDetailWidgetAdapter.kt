package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.elvitor.cydtbz.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Renders a 4x6 super widget on the desktop as its detail view shows it. It draws again when the
 * device status changes; a tap opens the app's widget page.
 */
open class SuperDetailWidgetAdapter(appWidgetId: Int, widgetInfo: WidgetInfo) :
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
        val view = WidgetViewFactory.createDetailView(context, WidgetInfoBean(widgetCode = widgetInfo.code)) ?: return
        val views = createRemoteViews(context, R.layout.layout_super_widget_custom_temple)
        views.setImageViewBitmap(R.id.ivBg, WidgetHelper.captureWidget(view, widgetInfo))
        WidgetHelper.setClickIntent(views, context, R.id.rootView, appWidgetId + 1000, WidgetHelper.createWidgetPickerIntent())
        updateWidget(context, views)
    }
}
