/*
 * Provides the edit page for the iOS-style panel widgets, including an Apple Watch dial variant.
 * For the Apple Watch code, the config is an XPanelAppleWatchConfig, with a default instance when
 * none is stored. That variant adds an avatar entry to the edit options, redraws the dial on
 * avatar refresh, and sends an analytics event on save. Every other code uses a plain
 * XPanelConfig. Each override here calls the base class first, then updates the config, then asks
 * XPanelIOSStyleLogic to restyle the preview.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelAppleWatchConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.utils.AppWatchEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.XPanelIOSStyleLogic
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

class XPanelIOSStyleEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    private val iosStyleLogic = XPanelIOSStyleLogic()
    /**
     * The declared type is XPanelConfig, so fields specific to Apple Watch are reached only by
     * casting after an is-check.
     */
    private val config: XPanelConfig by lazy {
        if (widgetSettings.code == WidgetType.XPanel_Dial_AppleWatch.code) {
            widgetSettings.getConfig(XPanelAppleWatchConfig::class.java)
            ?: XPanelAppleWatchConfig()
        } else {
            widgetSettings.getConfig(XPanelConfig::class.java)
            ?: XPanelConfig.createForCode(widgetSettings.code)
        }
    }

    /**
     * With N watch faces besides Default, the list holds N+2 entries: item types -1 and 0, then
     * one type-1 entry per face carrying its resource name and id.
     */
    override fun getCustomAvatars(): ArrayList<CustomAvatarBean> {
            // Two fixed entries first, then one per watch face except the default one
            val list = arrayListOf(
                CustomAvatarBean(itemType = -1),
                CustomAvatarBean(itemType = 0)
            )

            list.addAll(AppWatchEnum.values().filterNot { it == AppWatchEnum.Default }.map {
                CustomAvatarBean(resName = it.resName, resId = it.resId, itemType = 1)
            })

            return list
        }

    override fun getWidgetCode(): String =
         GsonUtils.toJson(config)

    /**
     * Once the base class has refreshed the avatar, the dial is redrawn from the current config
     * and settings.
     */
    override fun refreshAvatar() {
        super.refreshAvatar()
        iosStyleLogic.refreshDial(rootView, config, widgetSettings)
    }

    override fun onColorSelected(bean: ColorBean) {
        super.onColorSelected(bean)
        config.textColor = bean
        iosStyleLogic.applyTextColor(rootView, bean, widgetSettings)
    }

    /**
     * The size argument is kept as alpha and used for the background image.
     */
    override fun setIconSize(size: Int) {
        super.setIconSize(size)
        config.alpha = size
        iosStyleLogic.updateBackgroundImage(rootView, size)
    }

    override fun getEditConfigs(): List<EditConfig> {
        // The Apple Watch code with a watch config yields four entries with the avatar first;
        // every other case yields three, without an avatar.
        return if (widgetSettings.code == WidgetType.XPanel_Dial_AppleWatch.code
            && config is XPanelAppleWatchConfig) {

            listOf(
                (config as XPanelAppleWatchConfig).avatar, EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha), EditConfig.TextColor(config.textColor))
        } else {
            listOf(
                EditConfig.BackgroundColor(config.backgroundColor),
                EditConfig.Alpha(config.alpha), EditConfig.TextColor(config.textColor))
        }
    }

    /**
     * The sequence is view setup, then data binding, then the avatar (Apple Watch only), then
     * background, alpha and text color last.
     */
    override fun refreshView(context: Context) {
        iosStyleLogic.initView(rootView)
        iosStyleLogic.bindWidgetInfo(rootView, widgetSettings)

        if (widgetSettings.code == WidgetType.XPanel_Dial_AppleWatch.code)
            refreshAvatar()

        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
        onColorSelected(config.textColor)
    }

    /**
     * The Apple_Color_42 code and the fallback both resolve to the color 42_1 layout; only the
     * Apple Watch code gets its own preview layout.
     */
    override fun getLayoutId(code: String): Int {
        return when (code) {
            WidgetType.XPanel_Apple_Color_42.code -> {
                R.layout.view_widget_xpanel_color_42_1
            }
            WidgetType.XPanel_Dial_AppleWatch.code -> {
                R.layout.view_widget_xpanel_applewatch_22_1_preview
            }
            else -> {
                R.layout.view_widget_xpanel_color_42_1
            }
        }
    }

    /**
     * The base save runs first; the event is sent only for the Apple Watch code with a watch
     * config.
     */
    override fun save() {
        super.save()
        if (widgetSettings.code == WidgetType.XPanel_Dial_AppleWatch.code
            && config is XPanelAppleWatchConfig) {

            // Reports which kind of avatar was chosen for the dial
            val type = when ((config as XPanelAppleWatchConfig).avatar.customAvatarBean.itemType) {
                // Item type 0 and item type 1 each get their own label, and any other value, such
                // as the -1 entry, gets the third.
                0 -> StringDecoder.decode("xbaa15aj0465")
                1 -> StringDecoder.decode("yKqO14Kq")
                else -> StringDecoder.decode("xIqo2pad")
            }

            // The unlock way and the widget description fall back to empty strings when there is
            // no pending unlock or its weak reference has been cleared; the widget code goes in
            // extra1.
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="), AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("xYe11YKe0Iy01o6b"),
                    StringDecoder.decode("yoq01oOP3paF26iP"),
                    StringDecoder.decode("xZCY1aOhb96tkNOwjtSNpdyar9a6pci7rw=="),
                    StringDecoder.decode("xbaa17KR35CW17q8"),
                    type,
                    WidgetDetailAct.pendingUnlock?.unlockWay ?: "",
                    type = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                    extra1 = widgetSettings.code
                )
            )
        }
    }

    /**
     * The background choice is stored in the config before the preview background is recolored.
     */
    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        super.onBackgroundChosen(choose)
        config.backgroundColor = choose
        iosStyleLogic.updateBackgroundColor(rootView, choose, widgetSettings)
    }
}
