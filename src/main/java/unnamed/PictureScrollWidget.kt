package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureScrollViewLogic

class PictureScrollWidget(type: Int, lyBase: WidgetInfo) : BaseWidgetProvider(type, lyBase, false) {
 private val scrollLogic  = PictureScrollViewLogic()
 override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, host: AppWidgetOptions, lyBase: WidgetInfo) {
         // 获取或创建配置
     val config = lyBase.getConfig(PictureAlbumConfig::class.java) ?: PictureAlbumConfig.createByCode(lyBase.code)
     // 创建并初始化自定义视图
     val customView =
         LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_42, null).apply {
         // 配置基础属性
         scrollLogic.updateBackgroundColor(
             this, lyBase, config.backgroundColor)
         scrollLogic.updateBackgroundAlpha(this, config.alpha)
     }
     // 创建远程视图
     val remoteViews = createRemoteViews(context, R.layout.layout_widget_picture_scroll_42_1)
     remoteViews.setImageViewBitmap(R.id.bg, WidgetHelper.captureWidget(customView, lyBase))
     // 获取图片列表
     val validPictures = config.photos.photos
     // 处理图片显示
     validPictures.forEachIndexed { index, pictureItem ->
             scrollLogic.setScrollBitmap(remoteViews, context, config, index)
     }
     scrollLogic.setBorderBitmap(remoteViews, context, this.widgetInfo, config)
     val pendingIntent = createPendingIntent(context, appWidgetId)
     remoteViews.setOnClickPendingIntent(R.id.rootView, pendingIntent)
     // 更新widget
     val container = createRemoteViews(context, R.layout.layout_widget_anim_container_42).apply {
             removeAllViews(R.id.flAnimationContainer)
             addView(R.id.flAnimationContainer, remoteViews)
     }
     val manager = AppWidgetManager.getInstance(context)
     manager.updateAppWidget(appWidgetId, container)
 }
}
