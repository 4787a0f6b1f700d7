/*
 * Builds the widget content for a 4-wide quick-entry widget. onUpdate first binds six tappable
 * areas to broadcasts, each carrying an event code. It then fills in an item count and starts
 * loading up to two wallpaper images. Every broadcast intent is limited to the app's own package
 * and gets its own request code derived from the widget id. Images load asynchronously through
 * Glide, and every load outcome (success, failure or no URL) applies either the bitmap or a
 * default resource and then calls updateAppWidget2 again.
 */
package com.dalritro.pipi.wallpaper.widget.rv

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RemoteViews
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.AppQuickEntryWidget
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import unnamed.StringDecoder
import unnamed.WallpaperItem
import unnamed.WallpaperRepository

/**
 * 功能入口 RemoteViews (4×2)
 */
class QuickEntryRemoteViews(
    context: Context,
    widgetBean: WidgetBean
) : BaseRemoteViews(context, widgetBean) {
    
    override fun widgetWidth(): Int = 4
    /**
     * Width is the fixed 4, while height is half of BaseRemoteViews.screenWidth(); for example,
     * 1080 gives 540.
     */
    override fun widgetHeight(): Int = BaseRemoteViews.screenWidth() / 2
    val widgetRows: Int
        get() = 2
    override fun createRemoteViews(): RemoteViews =
        RemoteViews(context.packageName, R.layout.layout_rv_quick_entry_widget)
    override fun shouldShowPlaceholder(): Boolean = true
    override fun layoutResId(): Int = 2
    override fun setupViews() {}
    fun onRelease() {}
    
    override fun onUpdate() {


        // The six areas use request codes widgetId+1000 through widgetId+1005 (widget 7 gets 1007
        // to 1012). Because of FLAG_UPDATE_CURRENT, reusing one code for these same-action intents
        // would let a later call overwrite an earlier area's event extra.
        getRemoteViews().setOnClickPendingIntent(
            R.id.llSubject,
            PendingIntent.getBroadcast(
                context,
                widget.appWidgetId + 1000,  // 使用widgetId作为requestCode
                Intent(StringDecoder.decode("TF9UQFdQUxlRQkVaWFRVXU0ZVlNGXEJfHnNISWZCWVFeaF9EQEFuXlNXV0E=")).apply {
                    // Setting the package makes the broadcast explicit, so only a receiver inside
                    // this app gets it.
                    `package` = context.packageName
                    putExtra(StringDecoder.decode("ZH9kd3ZtaGNpYnA="),  AppQuickEntryWidget.EventType.CLICK_SUBJECT.code)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        getRemoteViews().setOnClickPendingIntent(
            R.id.llHistory,
            PendingIntent.getBroadcast(
                context,
                widget.appWidgetId + 1001,  // 使用widgetId作为requestCode
                Intent(StringDecoder.decode("TF9UQFdQUxlRQkVaWFRVXU0ZVlNGXEJfHnNISWZCWVFeaF9EQEFuXlNXV0E=")).apply {
                    `package` = context.packageName
                    putExtra(StringDecoder.decode("ZH9kd3ZtaGNpYnA="),  AppQuickEntryWidget.EventType.CLICK_RECORDING.code)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        getRemoteViews().setOnClickPendingIntent(
            R.id.llSearch,
            PendingIntent.getBroadcast(
                context,
                widget.appWidgetId + 1002,  // 使用widgetId作为requestCode
                Intent(StringDecoder.decode("TF9UQFdQUxlRQkVaWFRVXU0ZVlNGXEJfHnNISWZCWVFeaF9EQEFuXlNXV0E=")).apply {
                    `package` = context.packageName
                    putExtra(StringDecoder.decode("ZH9kd3ZtaGNpYnA="),  AppQuickEntryWidget.EventType.CLICK_SEARCH.code)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        getRemoteViews().setOnClickPendingIntent(
            R.id.llCol,
            PendingIntent.getBroadcast(
                context,
                widget.appWidgetId + 1003,  // 使用widgetId作为requestCode
                Intent(StringDecoder.decode("TF9UQFdQUxlRQkVaWFRVXU0ZVlNGXEJfHnNISWZCWVFeaF9EQEFuXlNXV0E=")).apply {
                    `package` = context.packageName
                    putExtra(StringDecoder.decode("ZH9kd3ZtaGNpYnA="),  AppQuickEntryWidget.EventType.CLICK_COLLECTION.code)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // This view id comes from a different R class than the other click targets, so renaming it
        // means changing that module's layout.
        getRemoteViews().setOnClickPendingIntent(
            com.elvitor.cydtbz.R.id.tvChange,
            PendingIntent.getBroadcast(
                context,
                widget.appWidgetId + 1004,  // 使用widgetId作为requestCode
                Intent(StringDecoder.decode("TF9UQFdQUxlRQkVaWFRVXU0ZVlNGXEJfHnNISWZCWVFeaF9EQEFuXlNXV0E=")).apply {
                    `package` = context.packageName
                    putExtra(StringDecoder.decode("ZH9kd3ZtaGNpYnA="),  AppQuickEntryWidget.EventType.CLICK_CHANGE.code)
                    // Only the change and image-area clicks also send the widget id, so the
                    // receiver can tell which widget instance was tapped.
                    putExtra(StringDecoder.decode("enh0dX1taH50"),  widget.appWidgetId)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        getRemoteViews().setOnClickPendingIntent(
            R.id.imgLinearLayout,
            PendingIntent.getBroadcast(
                context,
                widget.appWidgetId + 1005,  // 使用widgetId作为requestCode
                Intent(StringDecoder.decode("TF9UQFdQUxlRQkVaWFRVXU0ZVlNGXEJfHnNISWZCWVFeaF9EQEFuXlNXV0E=")).apply {
                    `package` = context.packageName
                    putExtra(StringDecoder.decode("ZH9kd3ZtaGNpYnA="),  AppQuickEntryWidget.EventType.CLICK_IMG_LAYOUT.code)
                    putExtra(StringDecoder.decode("enh0dX1taH50"),  widget.appWidgetId)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )

        // 显示条目数量（大于 0 时）
        val itemCount = WallpaperRepository.getItemCount()
        // At zero, tvContent is not set, so whatever text the layout or an earlier update left
        // stays visible.
        if (itemCount > 0) {
            getRemoteViews().setTextViewText(
                com.elvitor.cydtbz.R.id.tvContent,
                "${itemCount}" + StringDecoder.decode("yI2Q15u40I2I")
            )
        }
        
        // 显示壁纸图片（无图片或加载失败时使用默认图片）
        val wallpaperItems = WallpaperRepository.getItems()
        
        // 第一张壁纸
        loadImageAt(wallpaperItems, 0,
            { bitmap -> getRemoteViews().setImageViewBitmap(R.id.imgWallpaper1, bitmap) },
            { getRemoteViews().setImageViewResource(R.id.imgWallpaper1, R.mipmap.img_default_quick_entry_widget_1) }
        )
        
        // 第二张壁纸
        loadImageAt(wallpaperItems, 1,
            { bitmap -> getRemoteViews().setImageViewBitmap(R.id.imgWallpaper2, bitmap) },
            { getRemoteViews().setImageViewResource(R.id.imgWallpaper2, R.mipmap.img_default_quick_entry_widget_2) }
        )
        
        // Called here so the click targets and count are applied even while image loads are still
        // pending; each image outcome calls it again, so one onUpdate can trigger up to three
        // calls.
        updateAppWidget2()
    }

    /**
     * 加载指定索引的壁纸图片，无图片或加载失败时使用默认资源
     */
    private fun loadImageAt(
        items: ArrayList<WallpaperItem>,
        index: Int,
        onLoaded: (Bitmap) -> Unit,
        onDefault: () -> Unit
    ) {
        // An index past the end falls back: an empty list defaults both slots, and a one-item list
        // defaults only index 1.
        if (index >= items.size) {
            onDefault()
            updateAppWidget2()
            return
        }

        // Only the item's imgUrl is read; a null or empty value goes straight to the default
        // branch below.
        val imgUrl = items[index].imgUrl
        if (!TextUtils.isEmpty(imgUrl)) {
            // The request is bound to the application context, so it is not cancelled by an
            // activity's lifecycle; the !! throws if getCurrentApplication() returns null.
            Glide.with(MainApplication.getCurrentApplication()!!)
                .asBitmap()
                .load(imgUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The bitmap is set on the shared RemoteViews and then re-applied, so
                        // whichever image finishes later also carries the earlier one's change.
                        onLoaded(resource)
                        updateAppWidget2()
                    }

                    // On a failed load the slot gets its default mipmap, the same result as a
                    // missing URL.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onDefault()
                        updateAppWidget2()
                    }
                })
        } else {
            // An empty URL never reaches Glide and completes synchronously, within this onUpdate
            // call.
            onDefault()
            updateAppWidget2()
        }
    }
}
