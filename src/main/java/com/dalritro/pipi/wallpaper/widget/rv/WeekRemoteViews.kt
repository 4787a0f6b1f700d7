/*
 * Builds the widget content for a 4-wide time widget. onUpdate copies week, date and description
 * text from TimeWidgetsInfo when present, loads a cover image or falls back to a default, and
 * makes the root view open a page activity. Text fields with empty values are skipped, so the
 * layout's existing text stays. The cover loads through Glide, and each outcome calls
 * updateAppWidget2, as does the end of onUpdate.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.timing.operation.bean.TimeWidgetsInfo
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.PageNavigator
import unnamed.StringDecoder
import unnamed.TimeWidgetRepository

/**
 * 时间小组件 RemoteViews (4×2)
 */
class WeekRemoteViews(
    context: Context,
    widgetBean: WidgetBean
) : BaseRemoteViews(context, widgetBean) {
    
    override fun widgetWidth(): Int = 4
    override fun widgetHeight(): Int = 0
    val widgetRows: Int
        get() = 2
    override fun createRemoteViews(): RemoteViews =
        RemoteViews(context.packageName, R.layout.layout_rv_week_widget)
    override fun shouldShowPlaceholder(): Boolean = true
    override fun layoutResId(): Int = 2
    override fun setupViews() {}
    fun onRelease() {}
    
    override fun onUpdate() {


        // 显示真实数据（如果有）
        val info = TimeWidgetRepository.getCurrent()
        // With no current info, no text is set at all; loadCoverImage still runs and sets the
        // default cover.
        if (info != null) {

            // 更新日期（如果有数据）
            setTextIfNotEmpty(R.id.tvWeekDay, info.week)
            // tvWeekDayEn is filled from info.ymd, not from a separate English weekday field.
            setTextIfNotEmpty(R.id.tvWeekDayEn, info.ymd)
            
            // 更新简洁的描述文字（如果有数据）
            setTextIfNotEmpty(com.elvitor.cydtbz.R.id.tvDes, info.copywritingContent)
        }
        
        // 加载封面图片（info 为空、无图片或加载失败时使用默认图片）
        loadCoverImage(info,
            { bitmap -> getRemoteViews().setImageViewBitmap(com.elvitor.cydtbz.R.id.imgCover, bitmap) },
            { getRemoteViews().setImageViewResource(com.elvitor.cydtbz.R.id.imgCover, R.mipmap.img_default_week_widget) }
        )


        // The root view launches an activity rather than sending a broadcast, using request code
        // widgetId+4000 (widget 7 gets 4007). The intent is built by PageNavigator and carries a
        // boolean flag plus PageTag.DAY_RECOMMEND's id.
        getRemoteViews().setOnClickPendingIntent(
            com.elvitor.cydtbz.R.id.rootView,
            PendingIntent.getActivity(
                context,
                widget.appWidgetId + 4000,  // 使用widgetId作为requestCode
                PageNavigator.createPageIntent(context).apply {
                    putExtra(StringDecoder.decode("enR1eWdufnN3d2FyYn9nanpy"), true)
                    putExtra(StringDecoder.decode("eXBidX1taGdxdXA="), PageTag.DAY_RECOMMEND.id)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // Applies the text and click target right away, since the cover callback may arrive only
        // after onUpdate returns.
        updateAppWidget2()
    }

    /**
     * Null and "" both count as empty for TextUtils.isEmpty, so neither can blank out a view.
     */
    private fun setTextIfNotEmpty(viewId: Int, value: String?) {
        if (!TextUtils.isEmpty(value)) {
            getRemoteViews().setTextViewText(viewId, value)
        }
    }

    private fun loadCoverImage(
        info: TimeWidgetsInfo?,
        onLoaded: (Bitmap) -> Unit,
        onDefault: () -> Unit
    ) {
        // A null info takes the default cover and re-applies synchronously, without starting a
        // Glide request.
        if (info == null) {
            onDefault()
            updateAppWidget2()
            return
        }
        val copywritingImage = info.copywritingImage
        // Only copywritingImage is used for the cover; if it is empty, the default image is shown
        // even when the text fields were filled.
        if (!TextUtils.isEmpty(copywritingImage)) {
            // The !! throws if no current application is available; the load then runs against the
            // application context.
            Glide.with(MainApplication.getCurrentApplication()!!)
                .asBitmap()
                .load(copywritingImage)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The loaded bitmap replaces imgCover and is re-applied along with all
                        // other changes already on the shared RemoteViews.
                        onLoaded(resource)
                        updateAppWidget2()
                    }

                    // On a failed load the cover falls back to the same default mipmap used for a
                    // null info or an empty URL.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onDefault()
                        updateAppWidget2()
                    }
                })
        } else {
            onDefault()
            updateAppWidget2()
        }
    }
}
