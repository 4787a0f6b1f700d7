package com.dalritro.pipi.wallpaper.widget.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import unnamed.ExecInfo
import unnamed.WidgetInfo

/**
 * A widget as the backend lists it: its type code, name, pictures, size in cells (wide x height),
 * unlock type (vipStatus: 0 after a reward ad, 1 for VIP, 2 free) and the kind of page that edits it.
 */
@Keep
data class WidgetInfoBean(
    val id: Int = 0,
    val widgetCode: String? = "",
    val widgetName: String? = "",
    val widgetCategory: String? = "",
    val vipStatus: Int = 2,
    val previewUrl: String? = "",
    val widgetThumbUrl: String? = "",
    val label: String? = "",
    val wide: Int = 2,
    val height: Int = 2,
    val isSuperWidget: Boolean = false,
    val isDesktopIsland: Boolean = false,
    val isAirpods: Boolean = false,
    val sourceType: Int = 0,
    val configId: Int = 0,
    override val itemType: Int = 0,
    /** The widgets a super widget is made of. */
    val subWidgets: List<WidgetInfoBean>? = null
) : MultiItemEntity, ExecInfo {

    override val execId: String get() = widgetCode.orEmpty()

    override val execVipFeatures: Int get() = vipStatus

    /** This widget as a widget of the older family, for the widget list. */
    fun toWidgetBean(): WidgetBean = WidgetBean(
        code = widgetCode.orEmpty(),
        name = widgetName.orEmpty(),
        previewUrl = previewUrl.orEmpty(),
        rowNum = height,
        colNum = wide
    )

    /** A new stored widget of this type, with no settings of its own yet. */
    fun toMyAppWidgetPo(): WidgetInfo = WidgetInfo(
        code = widgetCode.orEmpty(),
        name = widgetName.orEmpty(),
        category = "$wide$height",
        type = vipStatus,
        updateTime = System.currentTimeMillis()
    )
}
