package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 超级widget- ios
 */
class SuperWidgetIos(type: Int, lyBase: WidgetInfo) :
    BaseWidgetProvider(type, lyBase) {
    private val previewHolder = StepDateBinder()

    private var context: Context? = null
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, host: AppWidgetOptions, lyBase: WidgetInfo) {
        this.context = context
        refreshWidget()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        val refresh = event.changeList
        refresh.forEach {
            if (it == StringDecoder.decode("") || it == StringDecoder.decode("")) {
                refreshWidget()
            }
        }
    }


    private fun refreshWidget() {
        val context = context ?: return
        val customView =
            LayoutInflater.from(context).inflate(R.layout.view_super_widget_ios_quaiobject_46_1, null).apply {
                previewHolder.bindStepViews(this)
            }
        val remoteViews = createRemoteViews(context, R.layout.layout_super_widget_ios_quaiobject_46_1)
        remoteViews.setImageViewBitmap(R.id.ivBg, WidgetHelper.captureWidget(customView, widgetInfo))
        WidgetHelper.setClickIntent(remoteViews, context, R.id.ivAlbum, appWidgetId, WidgetHelper.createGalleryIntent())
        WidgetHelper.setClickIntent(remoteViews, context, R.id.ivCamera, appWidgetId, WidgetHelper.getLauncherIntent())
        WidgetHelper.setClickIntent(remoteViews, context, R.id.ivSetting, appWidgetId, WidgetHelper.getAppSettingsIntent())
        WidgetHelper.setClickIntent(remoteViews, context, R.id.ivWechat, appWidgetId, WidgetHelper.createComponentIntent())
        WidgetHelper.setClickIntent(remoteViews, context, R.id.ivTel, appWidgetId, WidgetHelper.createAppStoreIntent())
        WidgetHelper.setClickIntent(remoteViews, context, R.id.ivDouyin, appWidgetId, WidgetHelper.createShortcutIntent(AppEnum.DOU_YIN.appPackage))
        WidgetHelper.setClickIntent(remoteViews, context, R.id.rootView, appWidgetId + 1000, WidgetHelper.createWidgetPickerIntent())
        AppWidgetManager.getInstance(context).updateAppWidget(this.appWidgetId, remoteViews)
    }

}
