/*
 * Provides the edit page for a vertical photo album widget, backed by one PictureAlbumConfig read
 * from the widget's stored settings. Each edit callback first writes the new value into that
 * config and then redraws the preview through PictureVerticalAlbumViewLogic. refreshView replays
 * the stored title, border, each photo group, background and alpha onto a freshly built preview.
 * getWidgetCode serializes the same config to JSON, and save reports photo, border and widget
 * details to analytics after the base class has saved.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureAlbumConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.PictureVerticalAlbumViewLogic
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

class PictureVerticalAlbumEditProvider(widgetInfo: WidgetInfo) :
    BaseWidgetConfigPage(widgetInfo) {
    private val viewLogic = PictureVerticalAlbumViewLogic()

    /**
     * Resolved on first access only, so every callback changes the same instance that
     * getWidgetCode later serializes; with no stored config, a default is built from the widget
     * code.
     */
    private val config: PictureAlbumConfig by lazy {
        widgetSettings.getConfig(PictureAlbumConfig::class.java)
            ?: PictureAlbumConfig.createByCode(widgetSettings.code)
    }

    override fun getPreviewSizes(): List<Size> = listOf(Size(3, 4))

    override fun getLayoutId(src: String): Int {
        return R.layout.layout_widget_vertical_photo_album_44_1_preview
    }

    /**
     * The size argument is treated as the widget's alpha: it is kept in config.alpha and drives
     * the background resource, which is why refreshView passes config.alpha back in here.
     */
    override fun setIconSize(size: Int) {
        config.alpha = size

        viewLogic.updateBackgroundResource(rootView, size)
    }

    override fun setPageIndex(index: Int) {
        viewLogic.updatePhotos(rootView, config, index)
    }

    override fun onColorSelected(color: ColorBean) {
        config.textColor = color

        viewLogic.updateTextColor(rootView, widgetSettings, color)
    }

    override fun refreshView(context: Context) {
        refreshCustomText()
        onBorderChanged()

        // Redraws one preview slot per photo group, so a config with three groups calls
        // setPageIndex with 0, 1 and 2.
        config.photos.photos.forEachIndexed { index, bean ->
            setPageIndex(index)
        }

        // 背景颜色
        onBackgroundChosen(config.backgroundColor)

        // 透明度
        setIconSize(config.alpha)
    }

    override fun getWidgetCode(): String {
        return GsonUtils.toJson(config)
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose

        viewLogic.updateBackgroundColor(rootView, widgetSettings, choose)
    }

    override fun onBorderChanged() {
        viewLogic.updateBorder(rootView, widgetSettings, config)
    }

    override fun refreshCustomText() {
        viewLogic.updateTitle(rootView, config)
    }

    /**
     * The order of this list is the order of the editors; photos, text and border are passed as
     * the config's own objects, while the last three wrap the current values.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return arrayListOf(
            config.photos,
            config.text,
            config.border,
            EditConfig.TextColor(config.textColor),
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
        )
    }

    override fun save() {
        super.save()

        // Gives one entry per photo group, in group order, joined by the decoded separator; for
        // example, groups with maxNum 4 and 6 yield "4", separator, "6".
        val photoMaxCount =
            config.photos.photos.joinToString(StringDecoder.decode("AQ==")) { it.maxNum.toString() }
        val uploadPhotoCount =
            config.photos.photos.joinToString(StringDecoder.decode("AQ==")) { it.photos.size.toString() }

        val borderId = config.border.borderBean.recordName

        // label falls back to an empty string when there is no pending unlock or its activity is
        // no longer held.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
            AnalyticsEventTracker.buildJson(
                source = StringDecoder.decode("xYe11YKe0Iy01o6b"),
                type = StringDecoder.decode("yoq01oOP3paF26iP"),
                event_name = photoMaxCount,
                category = uploadPhotoCount,
                action = borderId,
                label = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                screen = widgetSettings.code
            )
        )
    }
}
