package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig

/**
 * 图片轮播小组件
 */
internal class PictureCarouselWidget(widgetId: Int, widgetInfo: WidgetInfo) :
    BaseWidgetProvider(widgetId, widgetInfo, false) {

    private val pollingTimer = PollingTimer(object : PollingTimer.TickCallback {
        override fun onTick() {
            onPollingTick(this@PictureCarouselWidget)
        }
    })

    companion object {
        private fun onPollingTick(instance: PictureCarouselWidget) {
            instance.refreshWidget()
        }
    }

    private var context: Context? = null
    private var currentIndex = -1

    private fun refreshWidget() {
        val ctx = context ?: return
        val inflater = LayoutInflater.from(ctx)
        val code = widgetInfo.code
        val layoutId = when {
            code == StringDecoder.decode("QFRUW01U") -> R.layout.view_widget_picture_carousel_42_1
            code == StringDecoder.decode("QVBCVV0=") -> R.layout.view_widget_picture_carousel_44_1
            else -> R.layout.view_widget_picture_carousel_22_1
        }
        val widgetView = inflater.inflate(layoutId, null)

        val pictureConfig = widgetInfo.getConfig(PictureConfig::class.java)
            ?: PictureConfig.createForWidgetCode(widgetInfo.code)

        // 设置轮询间隔
        pollingTimer.setInterval(pictureConfig.pollingInterval.interval)

        // 加载轮播图片
        val groups = pictureConfig.photos.photos
        val photoList = if (!groups.isEmpty()) groups[0].photos else emptyList()
        if (!photoList.isEmpty()) {
            currentIndex = (currentIndex + 1).let { if (it >= photoList.size) 0 else it }
            try {
                val imageView = widgetView.findViewById<ImageView>(dev.utils.R.id.image)
                val photoUrl = photoList[currentIndex].fileUrl
                WidgetHelper.loadImageIntoView(photoUrl, imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val imageView = widgetView.findViewById<ImageView>(dev.utils.R.id.image)
            if (imageView != null) {
                val defaultResId = when (widgetInfo.code) {
                    WidgetType.Picture_Carousel_Normal_42.code -> R.mipmap.lw81x5
                    WidgetType.Picture_Carousel_Normal_44.code -> R.mipmap.lw8134
                    WidgetType.Picture_Loving_Couple_22.code, WidgetType.Picture_Loving_Couple_44.code -> R.mipmap.lwmk00
                    WidgetType.Picture_Polaroid_44.code -> R.mipmap.lwcdsy
                    WidgetType.Picture_Film_44.code -> R.mipmap.lwmkdf
                    WidgetType.Picture_Simple_Tv_44.code -> R.mipmap.lwcd34
                    WidgetType.Picture_National_Day_44.code -> R.mipmap.lwcdw_
                    WidgetType.Picture_MidAutumn_Day_44.code -> R.mipmap.lwcd81
                    WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code, WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code -> R.mipmap.lwmkka
                    WidgetType.Picture_Christmas_Tassel_22.code, WidgetType.Picture_Christmas_Tassel_44.code -> R.mipmap.lwmktt
                    WidgetType.Picture_Christmas_Cute_22.code, WidgetType.Picture_Christmas_Cute_44.code -> R.mipmap.lwmkr1
                    WidgetType.Picture_Christmas_Boy_22.code, WidgetType.Picture_Christmas_Boy_44.code -> R.mipmap.lwmk34
                    WidgetType.Picture_Christmas_Photos_Frame_22.code, WidgetType.Picture_Christmas_Photos_Frame_44.code -> R.mipmap.lwmk21
                    else -> R.mipmap.lw81zr
                }
                imageView.setImageResource(defaultResId)
            }
        }

        // 设置边框
        val borderView = widgetView.findViewById<ImageView>(R.id.ivBorder)
        WidgetResourceHelper.setPictureBorder(
            borderView, widgetInfo, pictureConfig.border.borderBean.borderName
        )

        // 构建Widget样式
        val widgetLayoutId = when {
            code == StringDecoder.decode("QFRUW01U") -> R.layout.layout_widget_custom_remote_temple_42
            code == StringDecoder.decode("QVBCVV0=") -> R.layout.layout_widget_custom_remote_temple_44
            else -> R.layout.layout_widget_custom_remote_temple_22
        }
        val remoteViews = createRemoteViews(ctx, widgetLayoutId)
        val dimensions = WidgetHelper.getWidgetDimensions(ctx, widgetInfo)
        val rendered = WidgetHelper.drawViewToBitmap(widgetView, dimensions[0], dimensions[1])
        remoteViews.setImageViewBitmap(R.id.bg, rendered)
        remoteViews.setOnClickPendingIntent(
            R.id.rootView,
            createPendingIntent(ctx, appWidgetId)
        )

        val appWidgetManager = AppWidgetManager.getInstance(ctx)
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        options: AppWidgetOptions,
        widgetInfo: WidgetInfo
    ) {
        pollingTimer.stop()
        this.context = context
        currentIndex = -1
        refreshWidget()
        pollingTimer.start()
    }

    override fun onStop() {
        pollingTimer.stop()
    }
}
