/*
 * Applies a DesktopAudioConfig to an inflated desktop audio widget view: each method finds its
 * child views under the given root and pushes one part of the config onto them (background alpha,
 * avatar and caption, text color, background). The class keeps no state, so the methods may be
 * called in any order and repeated whenever the config changes.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.elvitor.cydtbz.R
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import unnamed.AlphaApplier
import unnamed.AvatarEnumResolver
import unnamed.BackgroundColorApplier
import unnamed.TextColorApplier
import unnamed.WidgetHelper

/**
 * 桌面音声小部件的视图逻辑类
 */
class DesktopAudioViewLogic {

    /**
     * 设置透明度逻辑。
     * @param targetView 当前要应用透明度的视图。
     * @param context 上下文。
     * @param config 当前最新的小部件配置。
     */
    fun setBackgroundAlpha(targetView: View, context: Context, config: DesktopAudioConfig) {
        val ivBg = targetView.findViewById<ImageView>(R.id.ivBg)
        AlphaApplier.apply(ivBg, config.alpha)
    }

    /**
     * 更新桌面音声小部件的头像显示
     */
    fun updateAvatar(targetView: View, config: DesktopAudioConfig) {
        val flAvatar = targetView.findViewById<FrameLayout>(com.dalritro.pipi.wallpaper.R.id.flAvatar)
        val ivAvatar = targetView.findViewById<ImageView>(R.id.ivAvatar)
        val tvComponentText = targetView.findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvComponentText)

        // Reset to visible first, because only itemType -1 hides the frame; without this, a widget
        // once set to -1 would stay hidden after switching to an image.
        flAvatar.visibility = View.VISIBLE
        
        // An itemType outside these four values leaves the avatar image as it was.
        config.desktopAudio.avatar.also { avatar ->
            // -1 hides the avatar; 0 loads the file, 1 prefers the file then the resource, 2 uses the resource
            when (avatar.itemType) {
                0 -> WidgetHelper.loadImageIntoView(avatar.filePath, ivAvatar)
                1 -> {
                    // For example, an empty filePath with resName set falls through to the
                    // resource, and with both empty the image is cleared.
                    if (avatar.filePath.isNotEmpty()) {
                        WidgetHelper.loadImageIntoView(avatar.filePath, ivAvatar)
                    } else if (avatar.resName.isNotEmpty()) {
                        val daae = AvatarEnumResolver.valueOfResName(avatar.resName)
                        // If the name does not resolve, the previous image stays in place.
                        daae?.let { ivAvatar.setImageResource(it.resId) }
                    } else {
                        ivAvatar.setImageDrawable(null)
                    }
                }
                2 -> {
                    // Here an empty or unknown resName is not cleared, so the old image remains.
                    val daae = AvatarEnumResolver.valueOfResName(avatar.resName)
                    daae?.let { ivAvatar.setImageResource(it.resId) }
                }
                -1 -> flAvatar.visibility = View.GONE
            }
        }

        // The caption is set for every itemType, including a hidden avatar.
        tvComponentText.text = config.desktopAudio.componentText
    }

    /**
     * 更新文字颜色逻辑
     */
    fun updateTextColor(targetView: View, context: Context, config: DesktopAudioConfig) {
        val textViews = mutableListOf<TextView>()
        // collectTextViews fills the list it is given, which starts empty on each call.
        WidgetHelper.collectTextViews(targetView, textViews)
        textViews.forEach { textView ->
            TextColorApplier.apply(textView, config.textColor) {
                textView.setTextColor(config.textColor.color)
            }
        }
    }

    /**
     * 更新背景逻辑
     */
    fun updateBackground(targetView: View, context: Context, config: DesktopAudioConfig, defaultConfig: DesktopAudioConfig) {
        val ivBg = targetView.findViewById<ImageView>(R.id.ivBg)
        BackgroundColorApplier.apply(context, ivBg, config.backgroundColor) {
            // The fallback takes the resource from defaultConfig, not from the current config.
            ivBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }
}
