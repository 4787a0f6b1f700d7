package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 桌面小组件：支付宝、微信、QQ、电话快捷入口  */
class SuperWidget(
    widgetId: Int,
    info: WidgetInfo
) : BaseWidgetProvider(widgetId, info) {
    private val renderer = ViewRenderer()
    private var context: Context?=null

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        newOptions: AppWidgetOptions,
        info: WidgetInfo
    ) {
        this.context = context
        updateWidget()
    }

    /** 刷新桌面 Widget  */
    private fun updateWidget() {
        val context = context?:return
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_super_widget_kulomi_46_1, null)
        renderer.bind(view)
        val widget =
            createRemoteViews(context, R.layout.layout_super_widget_kulomi_46_1)
        widget.setImageViewBitmap(R.id.ivBg, WidgetHelper.captureWidget(view, widgetInfo))

        //支付宝图标设置点击
        WidgetHelper.setClickIntent(
            widget,
            context,
            R.id.ivAlipay,
            appWidgetId,
            WidgetHelper.createMarketIntent()
        )
        //微信图标设置点击
        WidgetHelper.setClickIntent(
            widget,
            context,
            R.id.ivWechat,
            appWidgetId,
            WidgetHelper.createComponentIntent()
        )
        //qq图标设置点击，跳转qq
        WidgetHelper.setClickIntent(
            widget,
            context,
            R.id.ivQQ,
            appWidgetId,
            WidgetHelper.createShortcutIntent(AppEnum.QQ.appPackage)
        )
        //电话图标设置点击
        WidgetHelper.setClickIntent(
            widget,
            context,
            R.id.ivTel,
            appWidgetId,
            WidgetHelper.createAppStoreIntent()
        )
        WidgetHelper.setClickIntent(
            widget,
            context,
            R.id.rootView,
            appWidgetId + 1000,
            WidgetHelper.createWidgetPickerIntent()
        )
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, widget)
    }

    /**
     * 接收数据变化消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(msg: DeviceStatusEvent) {
        for (s in msg.changeList) {
            if (StringDecoder.decode("") == s
                || StringDecoder.decode("") == s
                || StringDecoder.decode("") == s
            ) {
                updateWidget()
            }
        }
    }
}
