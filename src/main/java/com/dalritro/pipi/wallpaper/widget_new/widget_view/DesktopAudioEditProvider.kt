/*
 * A settings page for a desktop audio widget. It keeps one lazily loaded DesktopAudioConfig,
 * writes each user edit into it, and redraws the affected part of rootView through
 * DesktopAudioViewLogic. getWidgetCode turns that same config into JSON, refreshView repaints
 * every aspect at once, and save reports the chosen sources as an analytics event after the base
 * save.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DesktopAudioViewLogic
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

/**
 * 桌面音频配置
 */
class DesktopAudioEditProvider(widgetInfo: WidgetInfo) : BaseWidgetConfigPage(widgetInfo) {

    /**
     * Loaded once from widgetSettings; if no stored config exists, defaults for the widget's code
     * are used. Every callback changes this one instance, so getWidgetCode serializes all edits
     * made so far.
     */
    private val config: DesktopAudioConfig by lazy {
        widgetSettings.getConfig(DesktopAudioConfig::class.java) ?: DesktopAudioConfig.forCode(widgetSettings.code)
    }
    private val viewLogic: DesktopAudioViewLogic = DesktopAudioViewLogic()

    override fun getWidgetCode(): String =
         GsonUtils.toJson(config)

    /**
     * Only the text color is redrawn; background and avatar are left as they are.
     */
    override fun onColorSelected(bean: ColorBean) {
        config.textColor = bean
        viewLogic.updateTextColor(rootView, rootView.context, config)
    }

    /**
     * The given value is stored as the config's alpha, and only the background alpha is redrawn.
     */
    override fun setIconSize(alpha: Int) {
        config.alpha = alpha
        viewLogic.setBackgroundAlpha(rootView, rootView.context, config)
    }

    override fun updateAudio() {
        viewLogic.updateAvatar(rootView, config)
    }

    /**
     * The list order sets the order of edit entries: audio first, then background color, alpha and
     * text color.
     */
    override fun getEditConfigs(): List<EditConfig> = listOf(
        config.desktopAudio, EditConfig.BackgroundColor(config.backgroundColor),
        EditConfig.Alpha(config.alpha), EditConfig.TextColor(config.textColor)
    )

    /**
     * Defaults are rebuilt from the widget code so that updateBackground has something to compare
     * against or fall back on.
     */
    override fun refreshView(context: Context) {
        val defaultConfig = DesktopAudioConfig.forCode(widgetSettings.code)
        viewLogic.updateAvatar(rootView, config)
        viewLogic.updateBackground(rootView, context, config, defaultConfig)
        viewLogic.updateTextColor(rootView, context, config)
        viewLogic.setBackgroundAlpha(rootView, context, config)
    }

    /**
     * Only the 42 code gets the larger layout; any other code, known or not, falls back to the 22
     * layout.
     */
    override fun getLayoutId(code: String): Int {
        return when (code) {
            WidgetType.Creativity_DesktopAudio_42.code -> R.layout.view_widget_desktop_audio_42_1
            else -> R.layout.view_widget_desktop_audio_22_1
        }
    }

    /**
     * 统计
     */
    override fun save() {
        super.save()
        val voice = config.desktopAudio.voice
        // A local voice gets a fixed label; otherwise the voice name is used, or an empty string
        // when it is null.
        val voiceSource = when {
            voice.localVoice -> StringDecoder.decode("y62c16SJ3qiD25e8")
            else -> voice.voiceName ?: ""
        }    //音频-来源

        // itemType values -1, 0 and 1 each map to their own label; any other value shares a fourth
        // label.
        val avatarSource = when (config.desktopAudio.avatar.itemType) {    //小人-来源
            -1 -> StringDecoder.decode("xKug2q+2")
            0 -> StringDecoder.decode("xbaa15aj0465")
            1 -> StringDecoder.decode("xIqo2pad")
            else -> StringDecoder.decode("yKqO14Kq")
        }
        val componentMessage =
            config.desktopAudio.componentText + StringDecoder.decode("ARE=") + config.desktopAudio.messageText
        // type is empty when no unlock is pending or its activity has already been collected.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xYe11YKe0Iy01o6b"),
                StringDecoder.decode("yoq01oOP3paF26iP"),
                StringDecoder.decode("xK6D25qo04it15i117ii3bOo"),
                StringDecoder.decode("xbaa17KR35CW17q8"),
                voiceSource,
                avatarSource,
                type = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                extra1 = componentMessage,
                extra2 = widgetSettings.code
            )
        )
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val defaultConfig = DesktopAudioConfig.forCode(widgetSettings.code)
        viewLogic.updateBackground(rootView, rootView.context, config, defaultConfig)
    }
}
