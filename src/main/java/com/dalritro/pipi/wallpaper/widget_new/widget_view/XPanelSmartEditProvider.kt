/*
 * Drives the edit page for the smart panel widget. Its config is loaded from storage, or falls
 * back to a default, and exposes avatar, text, background, alpha and text-color edit options. Each
 * handler stores the chosen value in the config and then redraws either smartView or the bg
 * ImageView. refreshView must look up smartView before it replays the stored values, because the
 * avatar, text and color handlers reach the view only through it. Until then those handlers have
 * no visible effect. getWidgetCode returns the config as JSON, and save logs an analytics event.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSmartConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.XPanelSmartView
import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum
import unnamed.AlphaApplier
import unnamed.AnalyticsEventTracker
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

class XPanelSmartEditProvider(widgetInfo: WidgetInfo) : BaseWidgetConfigPage(widgetInfo) {

    /**
     * The config is resolved lazily. When storage holds none, a new default config is used.
     */
    private val configLazy = lazy { widgetSettings.getConfig(XPanelSmartConfig::class.java) ?: XPanelSmartConfig.createDefault() }
    private val config: XPanelSmartConfig
        get() = configLazy.value

    /**
     * This stays null until refreshView finds the view. Every call made through it before that is
     * skipped by the safe-call operator.
     */
    var smartView: XPanelSmartView? = null

    /**
     * The list starts with two special entries, itemType -1 and itemType 0. After them comes one
     * itemType 1 entry for each CustomAvatarEnum value, in declaration order. save reads these
     * itemType values back to choose its label.
     */
    override fun getCustomAvatars(): ArrayList<CustomAvatarBean> {
        return arrayListOf(
            CustomAvatarBean(itemType = -1),
            CustomAvatarBean(itemType = 0),
        ).also { list ->
            CustomAvatarEnum.values().forEach {
                list.add(CustomAvatarBean(resName = it.resName, resId = it.resId, itemType = 1))
            }
        }
    }

    override fun getWidgetCode(): String {
        return GsonUtils.toJson(config)
    }

    override fun getLayoutId(type: String): Int {
        return R.layout.view_widget_xpanel_smart_42_1
    }

    override fun refreshAvatar() {
        super.refreshAvatar()
        val customAvatarBean = config.avatar.customAvatarBean
        smartView?.setAvatar(customAvatarBean)
    }

    override fun getEditConfigs(): List<EditConfig> {
        return listOf(
            config.avatar,
            config.text,
            EditConfig.BackgroundColor(config.backgroundColor),
            EditConfig.Alpha(config.alpha),
            EditConfig.TextColor(config.textColor),
        )
    }

    override fun refreshView(context: Context) {
        // This lookup has to come first. The refresh calls that follow act through smartView and
        // would otherwise do nothing.
        this.smartView = rootView.findViewById(R.id.smartView)
        refreshAvatar()
        refreshCustomText()
        onColorSelected(config.textColor)
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
        val deviceStatusData = NewAppWidgetManager.getDeviceStatusData()
        // The battery display receives the width field of the device status data, as it stands.
        smartView?.setBattery(deviceStatusData.width)
    }

    override fun onColorSelected(bean: ColorBean) {
        super.onColorSelected(bean)
        config.textColor = bean
        // A disabled color bean is still stored in the config. The preview, however, falls back to
        // the default config's text color instead of bean.color.
        val defConfig = XPanelSmartConfig.createDefault()
        if (bean.disable) {
            smartView?.setTextColor(defConfig.textColor.color)
        } else {
            smartView?.setTextColor(bean.color)
        }
    }

    override fun setIconSize(i: Int) {
        super.setIconSize(i)
        config.alpha = i
        // The alpha is stored first and then applied from the config to the bg image. That image
        // is looked up through a different package's R class.
        val findViewById = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.bg)
        AlphaApplier.apply(findViewById, config.alpha)
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        super.onBackgroundChosen(choose)
        config.backgroundColor = choose
        val bg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.bg)
        val defaultConfig = XPanelSmartConfig.createDefault()
        // The trailing block resets bg to the default config's background drawable. When it runs
        // is decided by BackgroundColorApplier.
        BackgroundColorApplier.apply(
            rootView.context, bg, config.backgroundColor
        ) {
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }

    override fun refreshCustomText() {
        super.refreshCustomText()
        smartView?.setText(config.text.text)
    }

    override fun save() {
        super.save()
        // A matching Default resource name wins whatever the itemType. For example, an enum avatar
        // with itemType 1 whose resName is not Default takes the last branch, and the two special
        // entries are told apart by itemType -1 or 0.
        val cityFrom = when (config.avatar.customAvatarBean.resName) {
            CustomAvatarEnum.Default.resName -> StringDecoder.decode("xIqo2pad")
            else -> {
                if (config.avatar.customAvatarBean.itemType == -1) {
                    StringDecoder.decode("xKug2q+2")
                } else if (config.avatar.customAvatarBean.itemType == 0) {
                    StringDecoder.decode("xbaa15aj0465")
                } else {
                    StringDecoder.decode("yKqO14Kq")
                }
            }
        }
        val city = config.text.text
        // Compared with the weather page, the avatar label goes in screen, the activity
        // description in source, and the custom text in type.
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="), AnalyticsEventTracker.buildJson(
            event_name = StringDecoder.decode("xYe11YKe0Iy01o6b"),
            category = StringDecoder.decode("yoq01oOP3paF26iP"),
            action = StringDecoder.decode("yrCF17KR0oWr26iP162N3Iaq0p2q06Wh1bin"),
            label = StringDecoder.decode("xbaa17KR35CW17q8"),
            screen = cityFrom,
            source = WidgetDetailAct.pendingUnlock?.weakAct?.get()
                ?.describeWidget() ?: "",
            type = city,
            extra1 = widgetSettings.code
        ))
    }
}
