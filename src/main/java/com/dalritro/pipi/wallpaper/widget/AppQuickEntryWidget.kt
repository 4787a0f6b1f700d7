package com.dalritro.pipi.wallpaper.widget

import android.content.Context
import android.content.Intent
import android.appwidget.AppWidgetManager
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.PageNavigator
import unnamed.StringDecoder
import unnamed.WallpaperRepository
import unnamed.WidgetManager

/**
 * 功能入口小组件 (4×2)：按钮点击以广播送回这里，[EventType] 是事件。
 */
class AppQuickEntryWidget : BaseAppWidget() {

    enum class EventType(val code: Int) {
        CLICK_SUBJECT(0),
        CLICK_RECORDING(1),
        CLICK_SEARCH(2),
        CLICK_COLLECTION(3),
        CLICK_CHANGE(4),
        CLICK_IMG_LAYOUT(5)
    }

    override fun createWidgetBean(appWidgetId: Int): WidgetBean = WidgetBean(appWidgetId).apply {
        code = StringDecoder.decode("")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null || intent == null || intent.action != StringDecoder.decode("TF9UQFdQUxlRQkVaWFRVXU0ZVlNGXEJfHnNISWZCWVFeaF9EQEFuXlNXV0E=")) return
        val event = intent.getIntExtra(StringDecoder.decode("ZH9kd3ZtaGNpYnA="), -1)
        val appWidgetId = intent.getIntExtra(StringDecoder.decode("enh0dX1taH50"), AppWidgetManager.INVALID_APPWIDGET_ID)
        if (event == EventType.CLICK_CHANGE.code) {
            // 换一批壁纸并刷新被点的小组件
            WallpaperRepository.rotate()
            WidgetManager.updateWidget(context, createWidgetBean(appWidgetId))
        } else if (event >= 0) {
            context.startActivity(
                PageNavigator.createPageIntent(context)
                    .putExtra(StringDecoder.decode("ZH9kd3ZtaGNpYnA="), event)
            )
        }
    }
}
