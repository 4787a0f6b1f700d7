package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureScrollViewLogic
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.WidgetInfo
import unnamed.WidgetResourceHelper

/** Edit page of the scroll picture widget: two groups of photos, each a row, in a frame of choice. */
class PictureScrollEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    private val logic = PictureScrollViewLogic()
    private val rowIds = intArrayOf(R.id.ivScrollTop, R.id.ivScrollBottom)

    private val config: PictureAlbumConfig by lazy {
        widgetSettings.getConfig(PictureAlbumConfig::class.java) ?: PictureAlbumConfig.createByCode(widgetSettings.code)
    }

    override fun getWidgetCode(): String = GsonUtils.toJson(config)

    override fun getEditConfigs(): List<EditConfig> = listOf(
        config.photos,
        config.border,
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha)
    )

    override fun getPreviewSizes(): List<Size> = listOf(Size(4, 1), Size(4, 1))

    override fun getLayoutId(widgetType: String): Int = R.layout.view_widget_picture_scroll_42_1

    override fun refreshView(context: Context) {
        config.photos.photos.indices.forEach { setPageIndex(it) }
        onBorderChanged()
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
    }

    override fun setPageIndex(index: Int) {
        val row = rootView.findViewById<ImageView>(rowIds.getOrNull(index) ?: return) ?: return
        val strip = logic.photoStrip(config.photos.photos.getOrNull(index)?.photos?.map { it.fileUrl }.orEmpty())
        if (strip == null) row.setImageResource(R.mipmap.img_picture_scroll_default) else row.setImageBitmap(strip)
    }

    override fun onBorderChanged() {
        val border = rootView.findViewById<ImageView>(R.id.ivBorder) ?: return
        WidgetResourceHelper.setPictureBorder(border, widgetSettings, config.border.borderBean.borderName)
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val bg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg) ?: return
        BackgroundColorApplier.apply(rootView.context, bg, choose) {
            BackgroundColorApplier.apply(rootView.context, bg, PictureAlbumConfig.createByCode(widgetSettings.code).backgroundColor)
        }
    }

    override fun setIconSize(alpha: Int) {
        config.alpha = alpha
        AlphaApplier.apply(rootView.findViewById(com.elvitor.cydtbz.R.id.ivBg), alpha)
    }
}
