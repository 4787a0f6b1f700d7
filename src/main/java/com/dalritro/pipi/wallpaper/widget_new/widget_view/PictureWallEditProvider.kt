/*
 * Provides the edit page for a picture wall widget, where a PictureConfig holds the photo groups,
 * a polling interval and a border. setPageIndex and setPosition both locate a slot's ImageView by
 * building a resource id name at runtime from a decoded prefix and a 1-based slot number, then
 * load an image into it with Glide. refreshView applies the border and then shows either a bundled
 * default or the first photo in each slot. getWidgetCode serializes the config as JSON, and save
 * sends photo counts, the interval and the border to analytics after the base class has saved.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WidgetInfo
import unnamed.WidgetResourceHelper

class PictureWallEditProvider(widgetInfo: WidgetInfo) :
    BaseWidgetConfigPage(widgetInfo) {
    /**
     * Lazy, so every callback and the JSON from getWidgetCode share one instance; with no stored
     * config, one is created from the widget code.
     */
    private val config: PictureConfig by lazy {
        widgetSettings.getConfig(PictureConfig::class.java)
            ?: PictureConfig.createForWidgetCode(widgetSettings.code)
    }

    /**
     * Indices outside the photo groups are ignored; a group with no photos shows a bundled
     * default, where slots 0 and 1 each have their own image and every higher slot shares the
     * third.
     */
    override fun setPageIndex(index: Int) {
        if (index >= 0 && index < config.photos.photos.size) {
            // The id is looked up by name, so slot index 0 maps to the name ending in 1;
            // getIdentifier returns 0 when the name is not found, and a view that cannot be found
            // is skipped by the null check below.
            val doubleXId =
                rootView.context.resources.getIdentifier(
                    StringDecoder.decode("RFxRVV0=") + (index + 1),
                    StringDecoder.decode("RFU="),
                    rootView.context.packageName
                )
            val ivDoubleX: ImageView? = rootView.findViewById(doubleXId)
            if (ivDoubleX != null) {
                if (config.photos.photos[index].photos.isEmpty()) {
                    when (index) {
                        0 -> {
                            ivDoubleX.setImageResource(R.mipmap.img_widget_picture_wall_simple_default_42_1)
                        }

                        1 -> {
                            ivDoubleX.setImageResource(R.mipmap.img_widget_picture_wall_simple_default_42_2)
                        }

                        else -> {
                            ivDoubleX.setImageResource(R.mipmap.img_widget_picture_wall_simple_default_42_3)
                        }
                    }
                } else {
                    Glide.with(rootView.context).load(
                        config.photos.photos[index].photos[0].fileUrl
                    ).into(ivDoubleX)
                }
            }
        }
    }

    /**
     * Returns three equal 3:4 sizes.
     */
    override fun getPreviewSizes(): List<Size> = arrayListOf(
        Size(3, 4),
        Size(3, 4),
        Size(3, 4),
    )

    override fun getLayoutId(src: String): Int {
        return R.layout.view_widget_picture_wall_1_42_1
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
    }

    override fun getWidgetCode(): String = GsonUtils.toJson(config)

    /**
     * This page offers only photo, polling interval and border editors, with no color or alpha
     * editors.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return arrayListOf(
            config.photos,
            config.pollingInterval,
            config.border,
        )
    }

    /**
     * Shows photo number position of slot doubleXPosition, and both indices are range-checked; for
     * example, if slot 1 holds two photos, position 2 does nothing.
     */
    override fun setPosition(doubleXPosition: Int, position: Int) {
        if (doubleXPosition in 0 until config.photos.photos.size && position >= 0 && position < config.photos.photos[doubleXPosition].photos.size) {
            val doubleXId =
                rootView.context.resources.getIdentifier(
                    StringDecoder.decode("RFxRVV0=") + (doubleXPosition + 1),
                    StringDecoder.decode("RFU="),
                    rootView.context.packageName
                )
            val ivDoubleX: ImageView? = rootView.findViewById(doubleXId)
            if (ivDoubleX != null) {
                Glide.with(rootView.context).load(
                    config.photos.photos[doubleXPosition].photos[position].fileUrl
                ).into(ivDoubleX)
            }
        }
    }

    /**
     * The border is drawn first, and each slot is then reset to its default image or photo 0,
     * whatever position was shown before.
     */
    override fun refreshView(context: Context) {
        onBorderChanged()

        config.photos.photos.forEachIndexed { index, bean ->
            setPageIndex(index)
        }
    }

    override fun save() {
        super.save()

        // Joins each group's maxNum with the decoded separator, and the next value joins the
        // uploaded counts in the same group order.
        val photoMaxCount =
            config.photos.photos.joinToString(StringDecoder.decode("AQ==")) { it.maxNum.toString() }
        val uploadPhotoCount =
            config.photos.photos.joinToString(StringDecoder.decode("AQ==")) { it.photos.size.toString() }

        // Sent below as count after toInt().
        val pollingInterval = config.pollingInterval.interval

        val borderId = config.border.borderBean.recordName

        // The fields used here differ from the album page: the widget description goes to screen
        // and the widget code to extra1.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
            AnalyticsEventTracker.buildJson(
                source = StringDecoder.decode("xYe11YKe0Iy01o6b"),
                type = StringDecoder.decode("yoq01oOP3paF26iP"),
                event_name = photoMaxCount,
                category = uploadPhotoCount,
                action = borderId,
                count = pollingInterval.toInt(),
                screen = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                extra1 = widgetSettings.code
            )
        )
    }

    /**
     * The border image is chosen by WidgetResourceHelper from the border bean's name together with
     * widgetSettings.
     */
    override fun onBorderChanged() {
        val ivBorder: ImageView = rootView.findViewById(R.id.ivBorder)
        WidgetResourceHelper.setPictureBorder(
            ivBorder,
            widgetSettings,
            config.border.borderBean.borderName
        )
    }
}
