package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.MyWidgetAct
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.StringDecoder

abstract class BaseRemoteViews(
    var context: Context,
    var widget: WidgetBean
) {
    companion object {
        private var secondUnit = 1
        private var minuteUnit = secondUnit * 60
        private var hourUnit = minuteUnit * 60
        private var dayUnit = hourUnit * 24

        fun getMinuteUnit(): Int {
            return minuteUnit
        }

        fun getSecondUnit(): Int {
            return secondUnit
        }

        fun setSecondUnit(secondUnit: Int) {
            BaseRemoteViews.secondUnit = secondUnit
        }

        fun setMinuteUnit(minuteUnit: Int) {
            BaseRemoteViews.minuteUnit = minuteUnit
        }


        fun getHourUnit(): Int {
            return hourUnit
        }

        fun setHourUnit(hourUnit: Int) {
            BaseRemoteViews.hourUnit = hourUnit
        }


        fun getDayUnit(): Int {
            return dayUnit
        }

        fun screenWidth(): Int {
            return ScreenUtils.getScreenWidth()
        }

        fun setDayUnit(dayUnit: Int) {

            BaseRemoteViews.dayUnit = dayUnit
        }
    }

    abstract fun setupViews()

    fun renderToBitmap(view: View, width: Int, height: Int): Bitmap {
        // 测量和布局
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // 创建Bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    private val remoteViews: Lazy<RemoteViews> = lazy(::createRemoteViews)

    open fun shouldShowPlaceholder(): Boolean {
        return false
    }


    /**
     * 重新设置视图并更新appWidget内容
     */
    fun refresh() {
        setupViews()
        updateAppWidget2()
    }

    /**
     * 创建 RemoteViews
     */
    abstract fun createRemoteViews(): RemoteViews

    /**
     * RemoteViews 布局文件
     */
    abstract fun layoutResId(): Int

    /**
     * RemoteViews 的宽度
     * @return RemoteViews 的宽度
     */
    abstract fun widgetWidth(): Int

    /**
     * RemoteViews 的高度
     * @return RemoteViews 的高度
     */
    abstract fun widgetHeight(): Int

    /**
     * 更新RemoteViews
     */
    abstract fun onUpdate()

    /**
     * 按屏幕尺寸估算内存上限，判断bitmap占用是否低于该上限除以margin
     * */
    private fun isWithinMemoryLimit(bitmap: Bitmap,margin: Int): Boolean {

        val totalMemory= (

                ScreenUtils.getScreenWidth() * ScreenUtils.getScreenHeight() * 4).toDouble() * 1.5

        val bitmapMemory=bitmap.allocationByteCount


        val permitMemory: Double=totalMemory / margin.toDouble()
        val hasEnoughSpace = bitmapMemory < permitMemory


        Tag.logDefaultTag(StringDecoder.decode("") +
                totalMemory +
                StringDecoder.decode("") +
                bitmapMemory +
                StringDecoder
                    .decode("DREQ17Ws04+a1KGC17yz36Oz0pSV0J2+Cg==") +
                permitMemory + StringDecoder.decode("") + hasEnoughSpace)

        return hasEnoughSpace
    }
    // 动态获取 RemoteViews
    fun getRemoteViews(): RemoteViews {
        return remoteViews.value
    }

    fun updateAppWidget2() {
        Tag.logDefaultTag(StringDecoder.decode("")  + widget.appWidgetId)
        AppWidgetManager.getInstance(context).updateAppWidget(widget.appWidgetId, getRemoteViews())

    }
    /**
     * 设置全部UI
     */
    fun refreshAllViews() {
        onUpdate()
        setupViews()
        updateAppWidget2()
    }
    /**
     * 设置ImageView的图片
     * @param imageUrl 图片链接
     * @param imageViewId ImageView的id
     */
    fun loadImageIntoView(
        imageUrl: String?,
        imageViewId: Int,
        margin: Int = 1
    ) {
        // 检查图片链接是否为空，防止传递 null 导致异常
        if (imageUrl != null) {
            // 尝试加载图片并捕获可能的异常
            try {
                Glide.with(MainApplication.getCurrentApplication()!!)
                    .asBitmap()
                    .load(imageUrl)
                    .into(
                        object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                if( isWithinMemoryLimit(resource, margin)){
                                    getRemoteViews().setImageViewBitmap(imageViewId, resource)
                                    // 更新小部件
                                    updateAppWidget2()
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        }
                    )
            } catch (e: Exception) {
                // 忽略加载异常
            }
        }
    }

    fun loadImageWithCallback(
        imageUrl: String?,
        viewId: Int,
        margin: Int=1,
        onLoadFailed: () -> Unit // 回调函数
    ) {
        try {
            val glideFuture = if (imageUrl != null) {
                Glide.with(MainApplication.getCurrentApplication()!!)
                    .asBitmap()
                    .load(imageUrl)
                    .into(
                        object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                if(isWithinMemoryLimit(resource, margin)){
                                    // 加载成功处理
                                    getRemoteViews().setImageViewBitmap(viewId, resource)
                                    updateAppWidget2()
                                }else {
                                    onLoadFailed()
                                }
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                // 加载失败时触发回调
                                onLoadFailed()
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        }
                    )
            } else null

            // 处理 URL 为空的情况
            if (glideFuture == null) {
                onLoadFailed()
            }
        } catch (e: Exception) {
            // 捕获图片加载调用时的异常
            onLoadFailed()
        }
    }
    fun setViewTextColor(viewId: Int, colorString: String?) {
        try {
            // 判断颜色字符串是否为空
            // 如果颜色字符串非空，则使用 getRemoteViews() 获取 RemoteViews 实例，
            // 并调用 setTextColor(viewId, android.graphics.Color.parseColor(colorString)) 设置文本颜色
            if (!TextUtils.isEmpty(colorString)) {
                getRemoteViews().setTextColor(viewId, Color.parseColor(colorString))
            }
        } catch (e: Exception) {
            // 忽略颜色解析失败等异常
        }
    }

    fun createPendingIntent(page: Int, subpage: Int): PendingIntent {
        val intent = Intent(context, MyWidgetAct::class.java)
        intent.putExtra(StringDecoder.decode(""), widget.appWidgetId)
        intent.putExtra(StringDecoder.decode(""), page)
        intent.putExtra(StringDecoder.decode(""), subpage)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(context, widget.appWidgetId + 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
