package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater

import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  天气与应用快捷入口组件
 */
class SmartWidgetProvider(
    appWidgetId: Int,
    widgetInfo: WidgetInfo
) : BaseWidgetProvider(appWidgetId, widgetInfo) {

    // 上下文，在 onUpdateWidget 中保存
    private var context: Context? = null

    // 创建天气组件逻辑处理器
    private val widgetLogic = WeatherWidgetBinder()

    // 设备状态变化事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(deviceStatus: DeviceStatusEvent) {
        val deviceKeyList = listOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (deviceStatus.changeList.containsAll(deviceKeyList)) {
            updateSmartWidget()
        }
    }

    private val weatherListener = object : WeatherQueryManager.WeatherCallback {
        override fun onResult(
            requestId: Int,
            weatherData: WeatherFetcher.LocationWeather
        ) {
            if (appWidgetId != requestId) return

            // 调用更新小部件方法
            updateSmartWidget()
        }
    }

    // 更新天气小部件视图
    private fun updateSmartWidget() {
        val ctx = context ?: return
        // 1. 创建并配置View
        val widgetView = LayoutInflater.from(ctx)
            .inflate(R.layout.view_super_widget_smart_purple_46_1, null)

        widgetLogic.bindDeviceStatus(widgetView)

        val data = WeatherQueryManager.instance.getWeather(appWidgetId)
        if (data != null) {
            widgetLogic.bindWeather(widgetView, data)
        }

        // 2. 创建RemoteViews
        val views = createRemoteViews(ctx, R.layout.layout_super_widget_smart_purple_46_1)

        // 3. 将View渲染为Bitmap并设置到ImageView
        val bitmap = WidgetHelper.renderWidgetBitmap(
            widgetView,
            widgetInfo
        )
        views.setImageViewBitmap(R.id.ivBg, bitmap)

        // 4. 设置点击事件
        WidgetHelper.setClickIntent(
            views, ctx, R.id.ivTaobao, appWidgetId,
            WidgetHelper.createShortcutIntent(AppEnum.TAO_BAO.appPackage)
        )
        WidgetHelper.setClickIntent(
            views, ctx, R.id.ivWangyiyun, appWidgetId,
            WidgetHelper.createShortcutIntent(AppEnum.WANG_YI_YUN_YIN_YUE.appPackage)
        )
        WidgetHelper.setClickIntent(
            views, ctx, R.id.ivTel, appWidgetId,
            WidgetHelper.createAppStoreIntent()
        )
        WidgetHelper.setClickIntent(
            views, ctx, R.id.ivWeibo, appWidgetId,
            WidgetHelper.createShortcutIntent(AppEnum.WEI_BO.appPackage)
        )
        WidgetHelper.setClickIntent(
            views, ctx, R.id.ivXiaohongshu, appWidgetId,
            WidgetHelper.createShortcutIntent(AppEnum.XIAO_HONG_SHU.appPackage)
        )
        WidgetHelper.setClickIntent(
            views, ctx, R.id.ivSms, appWidgetId,
            WidgetHelper.getHomeAppIntent()
        )

        WidgetHelper.setClickIntent(
            views, ctx, R.id.ivWechat, appWidgetId,
            WidgetHelper.createComponentIntent()
        )

        WidgetHelper.setClickIntent(
            views, ctx, R.id.ivAlipay, appWidgetId,
            WidgetHelper.createMarketIntent()
        )

        WidgetHelper.setClickIntent(
            views, ctx, R.id.ivAlbum, appWidgetId,
            WidgetHelper.createGalleryIntent()
        )

        WidgetHelper.setClickIntent(
            views, ctx, R.id.ivDouyin, appWidgetId,
            WidgetHelper.createShortcutIntent(AppEnum.DOU_YIN.appPackage)
        )

        WidgetHelper.setClickIntent(
            views, ctx, R.id.rootView, appWidgetId + 1000,
            WidgetHelper.createWidgetPickerIntent()
        )

        // 更新小部件
        AppWidgetManager.getInstance(ctx).updateAppWidget(appWidgetId, views)
    }

    // 保存上下文并更新小部件
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        options: AppWidgetOptions,
        widgetInfo: WidgetInfo
    ) {
        // 保存上下文
        this.context = context

        // 初始更新
        updateSmartWidget()

        // 注册监听
        WeatherQueryManager.instance
            .addRequest((appWidgetId), null, 3, weatherListener)
    }
}
