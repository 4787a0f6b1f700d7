package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.util.Size
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.ShakeAvatarConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.utils.ShakeAvatarEnum
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.WidgetHelper
import unnamed.WidgetInfo
import unnamed.WidgetResourceHelper

/** Edit page of the shaking-avatar picture widget: the avatar, the background and its opacity. */
class PictureShakeAvatarEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    private val config: ShakeAvatarConfig by lazy {
        widgetSettings.getConfig(ShakeAvatarConfig::class.java) ?: ShakeAvatarConfig.forWidgetType(widgetSettings.code)
    }

    override fun getWidgetCode(): String = GsonUtils.toJson(config)

    override fun getEditConfigs(): List<EditConfig> = listOf(
        config.avatar,
        EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha)
    )

    override fun getCustomAvatars(): ArrayList<CustomAvatarBean> = arrayListOf(
        CustomAvatarBean(itemType = -1),
        CustomAvatarBean(itemType = 0)
    ).apply { ShakeAvatarEnum.values().forEach { add(CustomAvatarBean(resName = it.resName, resId = it.resId, itemType = 1)) } }

    override fun getPreviewSizes(): List<Size> = listOf(Size(1, 1))

    override fun getLayoutId(widgetType: String): Int = R.layout.view_widget_picture_shake_avatar_22_1

    override fun refreshView(context: Context) {
        refreshAvatar()
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
    }

    override fun refreshAvatar() {
        val avatarView = rootView.findViewById<ImageView>(R.id.ivAvatar) ?: return
        val avatar = config.avatar.customAvatarBean
        avatarView.visibility = if (avatar.itemType == -1) View.GONE else View.VISIBLE
        when (avatar.itemType) {
            0 -> WidgetHelper.loadImageIntoView(avatar.filePath, avatarView)
            1 -> WidgetResourceHelper.findShakeAvatarEnum(avatar.resName)?.let { avatarView.setImageResource(it.resId) }
        }
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val bg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg) ?: return
        BackgroundColorApplier.apply(rootView.context, bg, choose) {
            BackgroundColorApplier.apply(rootView.context, bg, ShakeAvatarConfig().backgroundColor)
        }
    }

    override fun setIconSize(alpha: Int) {
        config.alpha = alpha
        AlphaApplier.apply(rootView.findViewById(com.elvitor.cydtbz.R.id.ivBg), alpha)
    }
}
