/*
 * Drives the edit page for picture carousel widgets. It reads a PictureConfig from the widget
 * settings, or builds a default one from the widget code, and renders the preview from that
 * config. The base page calls refreshView, which draws the border and then shows the first picture
 * of page 0. setPageIndex and setPosition swap that image as the editor moves between pictures.
 * The same config object feeds the editable sections from getEditConfigs and is serialized by
 * getWidgetCode. After save, its photo counts, interval and border name are sent as an analytics
 * event.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WidgetInfo
import unnamed.WidgetResourceHelper

/**
 * 图片轮播
 */
class PictureCarouselEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {
    /**
     * Looks up the border view on each call and draws the border named in the config. Because it
     * reads config, the first call also triggers the lazy creation of the config.
     */
    override fun onBorderChanged() {
        val ivBorder = rootView.findViewById<ImageView>(R.id.ivBorder)
        WidgetResourceHelper.setPictureBorder(ivBorder, widgetSettings, config.border.borderBean.borderName)
    }

    /**
     * Resolved once on first access and then shared by every method here, so the sections handed
     * out by getEditConfigs and the JSON from getWidgetCode refer to the same instance. If the
     * stored settings yield null, a new default for the current widget code is used instead.
     */
    private val config by lazy {
        widgetSettings.getConfig(PictureConfig::class.java) ?: PictureConfig.createForWidgetCode(widgetSettings.code)
    }

    /**
     * Indexes outside the list of photo groups are ignored. Only page 0 has a view to update, so
     * any other valid index does nothing.
     */
    override fun setPageIndex(index: Int) {
        if (index < 0 || index >= config.photos.photos.size) return
        when (index) {
            0 -> {
                rootView.findViewById<ImageView>(R.id.image)?.apply {
                    // When this group has no uploaded photo, a bundled placeholder is chosen by
                    // widget code, and codes not listed fall back to the 22 carousel placeholder.
                    // Otherwise Glide loads the URL of the group's first photo.
                    if (config.photos.photos[index].photos.isEmpty()) {
                        when (widgetSettings.code) {
                            WidgetType.Picture_Carousel_Normal_42.code -> setImageResource(R.mipmap.img_picture_carousel_normal_default_42)
                            WidgetType.Picture_Carousel_Normal_44.code -> setImageResource(R.mipmap.img_picture_carousel_normal_default_44)
                            WidgetType.Picture_Loving_Couple_22.code, WidgetType.Picture_Loving_Couple_44.code -> setImageResource(R.mipmap.img_widget_picture_loving_couple_default_44)
                            WidgetType.Picture_Polaroid_44.code -> setImageResource(R.mipmap.img_widget_picture_polaroid_default_44)
                            WidgetType.Picture_Film_44.code -> setImageResource(R.mipmap.img_widget_picture_film_default_44)
                            WidgetType.Picture_Simple_Tv_44.code -> setImageResource(R.mipmap.img_widget_picture_simple_tv_default_44)
                            WidgetType.Picture_National_Day_44.code -> setImageResource(R.mipmap.img_widget_picture_national_default_44)
                            WidgetType.Picture_MidAutumn_Day_44.code -> setImageResource(R.mipmap.img_widget_picture_mid_autumn_default_44)
                            WidgetType.Picture_Christmas_Cartoon_Old_Man_22.code, WidgetType.Picture_Christmas_Cartoon_Old_Man_44.code -> {
                                setImageResource(R.mipmap.img_widget_picture_christmas_cartoon_old_man_default)
                            }
                            WidgetType.Picture_Christmas_Tassel_22.code, WidgetType.Picture_Christmas_Tassel_44.code -> {
                                setImageResource(R.mipmap.img_widget_picture_christmas_tassel_default)
                            }
                            WidgetType.Picture_Christmas_Cute_22.code, WidgetType.Picture_Christmas_Cute_44.code -> {
                                setImageResource(R.mipmap.img_widget_picture_christmas_cute_default)
                            }
                            WidgetType.Picture_Christmas_Boy_22.code, WidgetType.Picture_Christmas_Boy_44.code -> {
                                setImageResource(R.mipmap.img_widget_picture_christmas_boy_default)
                            }
                            WidgetType.Picture_Christmas_Photos_Frame_22.code, WidgetType.Picture_Christmas_Photos_Frame_44.code -> {
                                setImageResource(R.mipmap.img_widget_picture_christmas_photos_frame_default)
                            }
                            else -> setImageResource(R.mipmap.img_picture_carousel_normal_default_22)
                        }
                    } else Glide.with(rootView.context).load(config.photos.photos[index].photos[0].fileUrl).into(this)
                }
            }
        }
    }


    /**
     * The whole config, with photos, interval and border, is stored as one JSON string.
     */
    override fun getWidgetCode() = GsonUtils.toJson(config)

    /**
     * Hands out the config's own sub-objects rather than copies, so the preview and save read
     * whatever the editor leaves in them.
     */
    override fun getEditConfigs(): List<EditConfig> = listOf(config.photos, config.pollingInterval, config.border)

    /**
     * Both indexes are checked against the config before use. For example, pageIndex 0 with
     * itemIndex 2 needs at least three photos in group 0. As in setPageIndex, only page 0 changes
     * the image.
     */
    override fun setPosition(pageIndex: Int, itemIndex: Int) {
        if (pageIndex < 0 || pageIndex >= config.photos.photos.size) return
        if (itemIndex < 0 || itemIndex >= config.photos.photos[pageIndex].photos.size) return
        when (pageIndex) {
            0 -> {
                rootView.findViewById<ImageView>(R.id.image).apply {
                    Glide.with(rootView.context).load(config.photos.photos[pageIndex].photos[itemIndex].fileUrl).into(this)
                }
            }
        }
    }

    /**
     * The border is drawn first, then the first photo of page 0, or its placeholder.
     */
    override fun refreshView(context: Context) {
        onBorderChanged()
        setPageIndex(0)
    }

    /**
     * The layout is chosen by the widget's category, not by the widgetCode argument. Categories
     * that match neither branch use the 22 layout.
     */
    override fun getLayoutId(widgetCode: String) = when (widgetSettings.category) {
        StringDecoder.decode("QFRUW01U") -> R.layout.view_widget_picture_carousel_42_1
        StringDecoder.decode("QVBCVV0=") -> R.layout.view_widget_picture_carousel_44_1
        else -> R.layout.view_widget_picture_carousel_22_1
    }

    /**
     * Uses the same first category check as getLayoutId. That category gets a 16:9 preview, and
     * every other category gets a square one.
     */
    override fun getPreviewSizes(): List<Size> {
        val previewSize = when (widgetSettings.category) {
            StringDecoder.decode("QFRUW01U") -> listOf(Size(16, 9))
            else -> listOf(Size(1, 1))
        }
        return previewSize
    }

    /**
     * The base save runs before the counts are gathered for tracking.
     */
    override fun save() {
        super.save()
        // Each string joins one value per photo group with the same separator. For example, groups
        // with maxNum 3 and 5 give "3", separator, "5", while uploadCount uses the number of
        // photos actually stored in each group.
        val count = config.photos.photos.joinToString(StringDecoder.decode("AQ==")) { it.maxNum.toString() }
        val uploadCount =
            config.photos.photos.joinToString(StringDecoder.decode("AQ=="), transform = { it.photos.size.toString() })
        val interval = config.pollingInterval.interval
        // The event reports recordName, not the borderName used for drawing.
        val borderName = config.border.borderBean.recordName
        // source falls back to an empty string when there is no pending unlock or its activity
        // reference has been cleared. screen carries the interval passed through toInt.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xYe11YKe0Iy01o6b"),
                StringDecoder.decode("yoq01oOP3paF26iP"),
                extra1 = count,
                //每组最多可选图片的个数
                action = uploadCount,
                //所有图片中已上传图片的个数
                label = borderName,
                //边框名称
                screen = interval.toInt().toString(),
                //轮播间隔
                source = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                type = widgetSettings.code
            )
        )
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {

    }
}
