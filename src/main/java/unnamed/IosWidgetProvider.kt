package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import com.elvitor.cydtbz.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * iOS风格原系统空间：1种尺寸 4x6
 *
 */
internal class IosWidgetProvider(widgetId: Int, widgetInfo: WidgetInfo) :
    BaseWidgetProvider(widgetId, widgetInfo) {

    private val iosViewRenderer = IosViewRenderer()
    private var context: Context? = null

    private fun refreshIosWidget() {
        val ctx = context ?: return
        val inflater = LayoutInflater.from(ctx)
        val widgetView = inflater.inflate(R.layout.view_super_widget_ios_46_1, null)

        // 渲染iOS视图
        iosViewRenderer.render(widgetView)

        // 构建原系统空间Widget样式
        val remoteViews = createRemoteViews(ctx, R.layout.layout_super_widget_ios_46_1)
        val rendered = WidgetHelper.captureWidget(widgetView, widgetInfo)
        remoteViews.setImageViewBitmap(R.id.ivBg, rendered)

        // 设置各图标点击事件
        WidgetHelper.setClickIntent(remoteViews, ctx, R.id.ivAlbum, appWidgetId, WidgetHelper.createGalleryIntent())
        WidgetHelper.setClickIntent(remoteViews, ctx, R.id.ivCamera, appWidgetId, WidgetHelper.getLauncherIntent())
        WidgetHelper.setClickIntent(remoteViews, ctx, R.id.ivSetting, appWidgetId, WidgetHelper.getAppSettingsIntent())
        WidgetHelper.setClickIntent(remoteViews, ctx, R.id.ivWechat, appWidgetId, WidgetHelper.createComponentIntent())
        WidgetHelper.setClickIntent(remoteViews, ctx, R.id.ivWechatScan, appWidgetId, WidgetHelper.createComponentRestartIntent())
        WidgetHelper.setClickIntent(remoteViews, ctx, R.id.ivAlipayScan, appWidgetId, WidgetHelper.createBrowseIntent())
        WidgetHelper.setClickIntent(remoteViews, ctx, R.id.rootView, appWidgetId + 1000, WidgetHelper.createWidgetPickerIntent())

        val appWidgetManager = AppWidgetManager.getInstance(ctx)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(event: DeviceStatusEvent) {
        val statuses = event.changeList
        for (status in statuses) {
            if (status == StringDecoder.decode("") ||
                status == StringDecoder.decode("") ||
                status == StringDecoder.decode("") ||
                status == StringDecoder.decode("")) {
                refreshIosWidget()
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        options: AppWidgetOptions,
        widgetInfo: WidgetInfo
    ) {
        this.context = context
        refreshIosWidget()
    }
}
