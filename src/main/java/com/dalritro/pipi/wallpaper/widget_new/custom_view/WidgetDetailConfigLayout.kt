/*
 * Hosts the editing panel of one widget. It shows only the editor views that match the edit
 * configs the attached BaseWidgetConfigPage reports, and loads each view with its config's current
 * value. When the user changes a value, the view's callback passes it to the provider and records
 * the change: the layout is marked dirty and a config name is added to a set kept per widget code.
 * Two maps keyed by widget code hold the names of configs shown and configs changed. saveConfigs
 * turns both into one analytics event and then asks the provider to save. Inflation, listener
 * binding and applyConfigs all run as posted tasks, so attachProvider must come after construction
 * for the child views to exist when applyConfigs looks them up.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetTheme
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerEditView
import com.dalritro.pipi.wallpaper.widget_new.utils.SpecialEffects
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import org.greenrobot.eventbus.EventBus
import unnamed.AdListener3
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import unnamed.EffectPreviewEvent
import unnamed.StringDecoder

class WidgetDetailConfigLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs),
    AdListener3 {

    /**
     * Inflation is deferred through post, so no child view exists until the message queue runs
     * this task. Any method that looks up children with a non-null receiver, such as applyConfigs
     * or onQuickStartAppChanged, must run after it.
     */
    init {
        post {
            inflateLayout()
            bindListeners()
        }
    }

    /**
     * Passing this as the root attaches the inflated children directly to this LinearLayout, which
     * is why the later findViewById calls on this find them.
     */
    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_widget_detail_config, this)
    }

    /**
     * Most callbacks follow one pattern: forward the new value to the provider through a null-safe
     * call, then record the change with addConfigName. Before attachProvider the provider call is
     * skipped, but the change is still recorded under the fallback widget-code key. Lookups
     * written with ?. tolerate a layout that lacks that view.
     */
    private fun bindListeners() {
        findViewById<ThemeStyleView>(R.id.themeStyleView).setListeners(object : ThemeStyleView.ThemeSelectListener {
            override fun onThemeSelected(theme: WidgetTheme) {
            }
        })

        // A background colour choice goes to the provider first, then is recorded under the
        // BackgroundColor name from descMapping.
        findViewById<BackgroundColorView>(R.id.backgroundColorView).setListeners(object : BackgroundColorView.ColorChooseListener {
            override fun onColorChosen(choose: BackgroundColorChoose) {
                baseAppWidgetEditProvider?.onBackgroundChosen(choose)
                addConfigName(EditConfig.BackgroundColor::class.java)
            }
        })

        findViewById<BackgroundAlphaView>(R.id.backgroundAlphaView).setListeners(object : BackgroundAlphaView.ProgressListener {
            override fun onProgress(progress: Int) {
                baseAppWidgetEditProvider?.setIconSize(progress)
                addConfigName(EditConfig.Alpha::class.java)
            }
        })

        findViewById<TextColorView>(R.id.textColorView).setListeners(object : TextColorView.ColorSelectListener {
            override fun onColorSelected(bean: ColorBean) {
                baseAppWidgetEditProvider?.onColorSelected(bean)
                addConfigName(EditConfig.TextColor::class.java)
            }
        })

        // The gender arrives as a plain Int and is passed to the provider unchanged, with no range
        // check here.
        findViewById<StudentGenderView>(R.id.studentGenderView).listener = (object : StudentGenderView.StudentGenderListener {
            override fun onGenderChanged(gender: Int) {
                baseAppWidgetEditProvider?.setGender(gender)
                addConfigName(EditConfig.StudentGender::class.java)
            }
        })

        findViewById<ClockTimeFormatView>(R.id.timeFormatView).listener = (object : ClockTimeFormatView.OnFormatChangeListener {
            override fun onFormatChanged(isEnglishFormat: Boolean) {
                setChange(true)
                baseAppWidgetEditProvider?.setEditMode(isEnglishFormat)
                addConfigName(EditConfig.TimeFormat::class.java)
            }
        })

        // Only the picked file path is forwarded; the provider is responsible for loading it.
        findViewById<PhotoSelectView>(R.id.photoSelectView).listener = (object : PhotoSelectView.OnPhotoPickedListener {
            override fun onPathPicked(path: String) {
                baseAppWidgetEditProvider?.setPhotoPath(path)
                addConfigName(EditConfig.PhotoSelect::class.java)
            }
        })

        findViewById<IconColumnView>(R.id.iconColumView).listener = (object : IconColumnView.OnIconColumnChangeListener {
            override fun onIconColumnNumChanged(bean: IconColumnNumBean) {
                baseAppWidgetEditProvider?.setIconColumn(bean)
                addConfigName(EditConfig.IconColumnNum::class.java)
            }
        })

        findViewById<IconCornerView>(R.id.iconCornerView).listener = (object : IconCornerView.OnIconCornerChangeListener {
            override fun onIconCornerChanged(corner: EditConfig.IconCorner) {
                baseAppWidgetEditProvider?.setIconCorner(corner)
                addConfigName(EditConfig.IconCorner::class.java)
            }
        })

        findViewById<CurAppView>(R.id.curAppView)?.listener = (object : CurAppView.OnCurAppChangeListener {
            override fun onAppChanged(bean: QuickStartAppBean) {
                baseAppWidgetEditProvider?.onAppAdded(bean)
                addConfigName(EditConfig.AppSelect::class.java)
            }
        })

        // Deleting a photo both updates the provider's page index and records a change. Clicking a
        // photo only forwards the index and position, so a click alone never marks the layout
        // changed.
        findViewById<MultiPhotoSelectView>(R.id.multiPhotoSelectView)?.selectedListener = (object : MultiPhotoSelectView.SelectedListener {
            override fun onPhotoDeleted(index: Int) {
                baseAppWidgetEditProvider?.setPageIndex(index)
                addConfigName(EditConfig.MultiPhotoSelect::class.java)
            }

            override fun onPhotoClicked(index: Int, position: Int) {
                baseAppWidgetEditProvider?.setPosition(index, position)
            }
        })

        // The interval listener carries no value and never calls the provider; it only records
        // that the interval editor was used.
        findViewById<PicturePollingIntervalView>(R.id.picturePollingIntervalView)?.listener = (object : PicturePollingIntervalView.OnIntervalChangedListener {
            override fun onIntervalChanged() {
                addConfigName(EditConfig.PicturePollingInterval::class.java)
            }
        })

        findViewById<PictureBorderSelectView>(R.id.pictureBorderSelectView)?.listener = (object : PictureBorderSelectView.OnBorderChangedListener {
            override fun onBorderChanged() {
                // An analytics event is sent before the provider is told about the border. source
                // and screen come from WidgetDetailAct.pendingUnlock through a weak activity
                // reference, and each falls back to an empty string when either is gone.
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("xYe11YKe0Iy01o6b"),
                        StringDecoder.decode("yoq01oOP3paF26iP"),
                        StringDecoder.decode("xY+J1Jm/"),
                        StringDecoder.decode("yrOJ17+C"),
                        source = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                        screen = WidgetDetailAct.pendingUnlock?.currentWidgetCode ?: ""
                    )
                )
                baseAppWidgetEditProvider?.onBorderChanged()
                addConfigName(EditConfig.PictureBorder::class.java)
            }
        })

        // Each custom text config is recorded under its own title instead of the shared
        // descMapping name. Two text fields with different titles therefore count as two separate
        // changes in selectList.
        findViewById<CustomTextInputView>(R.id.customTextInputView)?.listener = (object : CustomTextInputView.OnTextChangeListener {
            override fun onTextChanged(text: EditConfig.CustomText) {
                baseAppWidgetEditProvider?.refreshCustomText()
                addConfigName(text::class.java, text.title)
            }
        })

        findViewById<SpecialEffectsSelectView>(R.id.specialEffectsSelectView)?.listener = (object : SpecialEffectsSelectView.SpecialEffectsSelectListener {
            override fun onEffectSelected() {
                baseAppWidgetEditProvider?.onEffectsChanged()
                addConfigName(EditConfig.SpecialEffects::class.java)
            }
        })

        // The selected sound name is passed straight to the provider; the change is recorded under
        // the WoodenFishSound mapping.
        findViewById<WoodenFishSoundListView>(R.id.woodenFishSoundList)?.listener = (object : WoodenFishSoundListView.SoundSelectListener {
            override fun onSoundSelected(sound: String) {
                baseAppWidgetEditProvider?.setSound(sound)
                addConfigName(EditConfig.WoodenFishSound::class.java)
            }
        })

        findViewById<WoodenFishTappingView>(R.id.woodenFishTappingView)?.listener = (object : WoodenFishTappingView.OnAutoChangeListener {
            override fun onAutoChanged(isAuto: Boolean) {
                baseAppWidgetEditProvider?.setLoading(isAuto)
                addConfigName(EditConfig.WoodenFishTappingMethod::class.java)
            }
        })

        // The listener carries no data; the provider rereads the memorial-day settings itself in
        // updateMemorialDay.
        findViewById<MemorialDaySettingView>(R.id.memorialDaySettingView)?.listener = (object : MemorialDaySettingView.DataChangeListener {
            override fun onDataChanged() {
                baseAppWidgetEditProvider?.updateMemorialDay()
                addConfigName(EditConfig.MemorialDaySetting::class.java)
            }
        })

        // onUpdate only refreshes the provider and records nothing. onAudioSelected records the
        // chosen name itself as the config value, matching the names that applyConfigs adds for
        // DesktopAudioSetting.
        findViewById<DesktopAudioSettingView>(R.id.desktopAudioSettingView)?.setUpdateListener(object : DesktopAudioSettingView.UpdateListener {
            override fun onUpdate() {
                baseAppWidgetEditProvider?.updateAudio()
            }

            override fun onAudioSelected(name: String) {
                addConfigName(EditConfig.DesktopAudioSetting::class.java, name)
            }
        })

        findViewById<CustomAvatarView>(R.id.customAvatarView)?.listener = (object : CustomAvatarView.AvatarListener {
            override fun onAvatarSelected(avatar: EditConfig.CustomAvatar) {
                baseAppWidgetEditProvider?.refreshAvatar()
                addConfigName(EditConfig.DesktopAudioSetting::class.java)
            }
        })

        // The first callback toggles the effect on the provider and records a change. The other
        // three only log, navigate or preview, so they leave the dirty flag untouched.
        findViewById<AirConditionerEditView>(R.id.airConditionerView)?.listener = (object : AirConditionerEditView.Listener {
            override fun onEffectChanged(isCool: Boolean) {
                baseAppWidgetEditProvider?.setEffect(isCool)
                addConfigName(EditConfig.AirConditioner::class.java)
            }

            // Logs an event, then opens the detail screen for the 42-size air conditioner type.
            // The current widget code is passed along, or an empty string when no provider is
            // attached.
            override fun onControl() {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("xYe11YKe0Iy01o6b"),
                        StringDecoder.decode("yoq01oOP3paF26iP"),
                        StringDecoder.decode("y4aL17KZ0Za826iP1pmI0Im00Iu20ZaH"),
                        StringDecoder.decode("yrOJ17+C"),
                        source = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                        screen = WidgetDetailAct.pendingUnlock?.currentWidgetCode ?: ""
                    )
                )
                WidgetDetailAct.startWidgetDetail(
                    context,
                    WidgetType.Creativity_AirConditioner_42.code,
                    baseAppWidgetEditProvider?.widgetSettings?.code ?: ""
                )
            }

            // Same flow as onControl but for the 22-size type. In this event, screen carries the
            // unlock way and type carries the current widget code.
            override fun onOpen() {
                AnalyticsEventTracker.trackEvent(
                    StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
                    AnalyticsEventTracker.buildJson(
                        StringDecoder.decode("xYe11YKe0Iy01o6b"),
                        StringDecoder.decode("yoq01oOP3paF26iP"),
                        StringDecoder.decode("y4aL17KZ0Za826iP2LGX3reQ0qma0pa11ImO"),
                        StringDecoder.decode("yrOJ17+C"),
                        screen = WidgetDetailAct.pendingUnlock?.unlockWay ?: "",
                        source = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                        type = WidgetDetailAct.pendingUnlock?.currentWidgetCode ?: ""
                    )
                )
                WidgetDetailAct.startWidgetDetail(
                    context,
                    WidgetType.Creativity_AirConditioner_22.code,
                    baseAppWidgetEditProvider?.widgetSettings?.code ?: ""
                )
            }

            override fun onPreview() {
                // Posts a preview request on the default EventBus using the Cold effect's name.
                // Any subscriber can react; nothing is changed in the provider or in the change
                // tracking.
                EventBus.getDefault().post(EffectPreviewEvent(SpecialEffects.Cold.getEffectName()))
            }
        })

        // Weather is always fetched for the chosen location, so the preview updates. The change is
        // recorded only when isSave is true, so browsing locations without saving leaves the dirty
        // flag as it was.
        findViewById<CustomAreaView>(R.id.customAreaView).listener = (object : CustomAreaView.LocationListener {
            override fun onLocationSelected(bean: LocationBean, isSave: Boolean) {
                baseAppWidgetEditProvider?.fetchWeather(bean)
                if (isSave) {
                    addConfigName(EditConfig.CustomAreaWeather::class.java)
                }
            }
        })
    }

    /**
     * Null until attachProvider runs. Every callback and applyConfigs reach the provider through
     * null-safe calls, so a missing provider leads to skipped work rather than a crash in those
     * calls.
     */
    var baseAppWidgetEditProvider: BaseWidgetConfigPage? = null

    /**
     * Dirty flag. applyConfigs sets it to false, while addConfigName and the time-format callback
     * set it to true. Callers read it through isChangeFlag and can overwrite it with setChange.
     */
    private var isChange = false

    // Config names shown for each widget code
    private val configList = mutableMapOf<String, HashSet<String>>()

    // Config names the user changed for each widget code
    private val selectList = mutableMapOf<String, HashSet<String>>()

    /**
     * The provider is stored before bindListener so it is already in place if the provider calls
     * back at once. applyConfigs is posted so it queues behind the inflation task from init.
     */
    fun attachProvider(provider: BaseWidgetConfigPage) {
        baseAppWidgetEditProvider = provider
        provider.bindListener(this)
        post { applyConfigs() }
    }

    fun isChangeFlag(): Boolean {
        return isChange
    }

    /**
     * Lets the host clear or force the dirty flag, for example after an external save;
     * applyConfigs clears it again on its next pass.
     */
    fun setChange(change: Boolean) {
        isChange = change
    }

    /**
     * Rebuilds the visible editors from scratch. Every editor is hidden first, so calling it again
     * for another provider leaves no editor from the previous widget showing.
     */
    private fun applyConfigs() {
        // Cleared here so the flag reflects only changes the user makes after this pass has shown
        // the current values.
        isChange = false
        findViewById<BackgroundAlphaView>(R.id.backgroundAlphaView).visibility = GONE
        findViewById<BackgroundColorView>(R.id.backgroundColorView).visibility = GONE
        findViewById<TextColorView>(R.id.textColorView).visibility = GONE
        findViewById<StudentGenderView>(R.id.studentGenderView).visibility = GONE
        findViewById<ClockTimeFormatView>(R.id.timeFormatView).visibility = GONE
        findViewById<PhotoSelectView>(R.id.photoSelectView).visibility = GONE
        findViewById<IconColumnView>(R.id.iconColumView).visibility = GONE
        findViewById<IconColumnView>(R.id.iconColumView).visibility = GONE
        findViewById<IconCornerView>(R.id.iconCornerView).visibility = GONE
        findViewById<CurAppView>(R.id.curAppView).visibility = GONE
        findViewById<MultiPhotoSelectView>(R.id.multiPhotoSelectView).visibility = GONE
        findViewById<PicturePollingIntervalView>(R.id.picturePollingIntervalView).visibility = GONE
        findViewById<PictureBorderSelectView>(R.id.pictureBorderSelectView).visibility = GONE
        findViewById<CustomTextInputView>(R.id.customTextInputView).visibility = GONE
        findViewById<SpecialEffectsSelectView>(R.id.specialEffectsSelectView).visibility = GONE
        findViewById<WoodenFishSoundListView>(R.id.woodenFishSoundList).visibility = GONE
        findViewById<WoodenFishTappingView>(R.id.woodenFishTappingView).visibility = GONE
        findViewById<MemorialDaySettingView>(R.id.memorialDaySettingView).visibility = GONE
        findViewById<DesktopAudioSettingView>(R.id.desktopAudioSettingView).visibility = GONE
        findViewById<CustomAvatarView>(R.id.customAvatarView).visibility = GONE
        findViewById<AirConditionerEditView>(R.id.airConditionerView).visibility = GONE
        findViewById<CustomAreaView>(R.id.customAreaView).visibility = GONE

        // With no provider this list is empty, so every editor stays hidden.
        val configs = baseAppWidgetEditProvider?.getEditConfigs() ?: emptyList()
        // Reuses the existing set for this widget code, so repeated passes merge names instead of
        // replacing them; HashSet drops duplicates. A fresh set is used only when the code has no
        // entry yet.
        val configSet = configList[baseAppWidgetEditProvider?.widgetSettings?.code ?: ""] ?: HashSet()
        for (config in configs) {
            // One branch per config type: show the editor, then push the config into it. If two
            // configs of the same type appear, the later one is what the view ends up showing.
            when (config) {
                is EditConfig.BackgroundColor -> {
                    findViewById<BackgroundColorView>(R.id.backgroundColorView).visibility = VISIBLE
                    findViewById<BackgroundColorView>(R.id.backgroundColorView).selectColor(config)
                    // previewSize may be null when no provider is attached; the view receives it
                    // as is.
                    findViewById<BackgroundColorView>(R.id.backgroundColorView).updateAspectRatio(baseAppWidgetEditProvider?.previewSize)
                }
                is EditConfig.TextColor -> {
                    findViewById<TextColorView>(R.id.textColorView).visibility = VISIBLE
                    findViewById<TextColorView>(R.id.textColorView).selectColor(config)
                }
                is EditConfig.Alpha -> {
                    findViewById<BackgroundAlphaView>(R.id.backgroundAlphaView).visibility = VISIBLE
                    findViewById<BackgroundAlphaView>(R.id.backgroundAlphaView).applyAlpha(config)
                }
                is EditConfig.StudentGender -> {
                    findViewById<StudentGenderView>(R.id.studentGenderView).visibility = VISIBLE
                    findViewById<StudentGenderView>(R.id.studentGenderView).setGender(config)
                }
                is EditConfig.TimeFormat -> {
                    findViewById<ClockTimeFormatView>(R.id.timeFormatView).visibility = VISIBLE
                    findViewById<ClockTimeFormatView>(R.id.timeFormatView).setTimeFormat(config)
                }
                is EditConfig.PhotoSelect -> {
                    findViewById<PhotoSelectView>(R.id.photoSelectView).visibility = VISIBLE
                    findViewById<PhotoSelectView>(R.id.photoSelectView).updateAspectRatio(baseAppWidgetEditProvider?.previewSize)
                }
                is EditConfig.IconColumnNum -> {
                    findViewById<IconColumnView>(R.id.iconColumView).visibility = VISIBLE
                    findViewById<IconColumnView>(R.id.iconColumView).updateFromBean(config.iconColumnNumBean)
                }
                is EditConfig.IconCorner -> {
                    findViewById<IconCornerView>(R.id.iconCornerView).visibility = VISIBLE
                    findViewById<IconCornerView>(R.id.iconCornerView).updateFromCorner(config)
                }
                is EditConfig.AppSelect -> {
                    findViewById<CurAppView>(R.id.curAppView).visibility = VISIBLE
                    // The app is bound, and the app list handed over, only when quickBean is set.
                    // Otherwise the editor is shown with nothing bound from this config.
                    if (config.quickBean != null) {
                        findViewById<CurAppView>(R.id.curAppView).bindApp(config.quickBean!!)
                        findViewById<CurAppView>(R.id.curAppView).localAppList = baseAppWidgetEditProvider?.getAppList2()
                    }
                }
                is EditConfig.MultiPhotoSelect -> {
                    findViewById<MultiPhotoSelectView>(R.id.multiPhotoSelectView).visibility = VISIBLE
                    findViewById<MultiPhotoSelectView>(R.id.multiPhotoSelectView).setEditConfig(config)
                    // The multi-photo editor takes every preview size, not just one, and gets an
                    // empty list when there is no provider.
                    findViewById<MultiPhotoSelectView>(R.id.multiPhotoSelectView).updateAspectRatios(baseAppWidgetEditProvider?.getPreviewSizes() ?: emptyList())
                }
                is EditConfig.PicturePollingInterval -> {
                    findViewById<PicturePollingIntervalView>(R.id.picturePollingIntervalView).visibility = VISIBLE
                    findViewById<PicturePollingIntervalView>(R.id.picturePollingIntervalView).updateInterval(config)
                }
                is EditConfig.PictureBorder -> {
                    findViewById<PictureBorderSelectView>(R.id.pictureBorderSelectView).visibility = VISIBLE
                    findViewById<PictureBorderSelectView>(R.id.pictureBorderSelectView).selectBorder(config)
                }
                is EditConfig.CustomText -> {
                    findViewById<CustomTextInputView>(R.id.customTextInputView).visibility = VISIBLE
                    findViewById<CustomTextInputView>(R.id.customTextInputView).bindCustomText(config)
                }
                is EditConfig.SpecialEffects -> {
                    findViewById<SpecialEffectsSelectView>(R.id.specialEffectsSelectView).visibility = VISIBLE
                    findViewById<SpecialEffectsSelectView>(R.id.specialEffectsSelectView).selectEffect(config)
                }
                is EditConfig.WoodenFishSound -> {
                    findViewById<WoodenFishSoundListView>(R.id.woodenFishSoundList).visibility = VISIBLE
                    findViewById<WoodenFishSoundListView>(R.id.woodenFishSoundList).selectSound(config)
                }
                is EditConfig.WoodenFishTappingMethod -> {
                    findViewById<WoodenFishTappingView>(R.id.woodenFishTappingView).visibility = VISIBLE
                    findViewById<WoodenFishTappingView>(R.id.woodenFishTappingView).setTappingMethod(config)
                }
                is EditConfig.MemorialDaySetting -> {
                    findViewById<MemorialDaySettingView>(R.id.memorialDaySettingView).visibility = VISIBLE
                    findViewById<MemorialDaySettingView>(R.id.memorialDaySettingView).bindSetting(config)
                }
                is EditConfig.DesktopAudioSetting -> {
                    findViewById<DesktopAudioSettingView>(R.id.desktopAudioSettingView).visibility = VISIBLE
                    findViewById<DesktopAudioSettingView>(R.id.desktopAudioSettingView).bindAudioSetting(config)
                }
                is EditConfig.CustomAvatar -> {
                    findViewById<CustomAvatarView>(R.id.customAvatarView).visibility = VISIBLE
                    findViewById<CustomAvatarView>(R.id.customAvatarView).bind(config, baseAppWidgetEditProvider?.getCustomAvatars() ?: ArrayList())
                    // The Size(4, 3) fallback applies only when there is no provider. If the
                    // provider returns an empty list, the isNotEmpty check skips setPreviewSize.
                    // For [Size(4, 2), Size(2, 2)], only Size(4, 2) is applied.
                    val sizes = baseAppWidgetEditProvider?.getPreviewSizes() ?: listOf(Size(4, 3))
                    if (sizes.isNotEmpty()) {
                        findViewById<CustomAvatarView>(R.id.customAvatarView).setPreviewSize(sizes[0])
                    }
                }
                is EditConfig.AirConditioner -> {
                    findViewById<AirConditionerEditView>(R.id.airConditionerView).visibility = VISIBLE
                    findViewById<AirConditionerEditView>(R.id.airConditionerView).setConfig(config)
                }
                is EditConfig.CustomAreaWeather -> {
                    findViewById<CustomAreaView>(R.id.customAreaView).visibility = VISIBLE
                    findViewById<CustomAreaView>(R.id.customAreaView).bindWeather(config)
                }
            }

            // Names are recorded in three ways. Custom text uses its own title. Desktop audio adds
            // four fixed names at once. Every other type uses descMapping, and a type missing from
            // the mapping is skipped by continue; its view has already been shown and bound above,
            // so only the name is left out.
            if (config is EditConfig.CustomText) {
                configSet.add(config.title)
            } else if (config is EditConfig.DesktopAudioSetting) {
                configSet.addAll(arrayOf(
                    StringDecoder.decode("xK6D25qo"),
                    StringDecoder.decode("yJWE17u2"),
                    StringDecoder.decode("yoq01oOP0aG31JSl"),
                    StringDecoder.decode("y4e41LmW0bmY27Ws1La33ZeO")
                ).toMutableSet())
            } else {
                val configName = EditConfig.descMapping[config::class.java] ?: continue
                configSet.add(configName)
            }
        }
        // Written back so that a newly created set is stored; a reused set is already the map's
        // value.
        configList[baseAppWidgetEditProvider?.widgetSettings?.code ?: ""] = configSet
    }

    /**
     * Both sets are joined with the same decoded separator. The event is sent only when this
     * widget code has at least one shown name and at least one changed name, so a save with no
     * recorded changes logs nothing. The provider's save runs either way. selectList is not
     * cleared here, so later saves for the same code report the changes accumulated so far.
     */
    fun saveConfigs() {
        val widgetCode = baseAppWidgetEditProvider?.widgetSettings?.code ?: ""
        val configStr = configList[widgetCode]?.joinToString(StringDecoder.decode("wo28")) ?: ""
        val selectStr = selectList[widgetCode]?.joinToString(StringDecoder.decode("wo28")) ?: ""
        if (configStr.isNotEmpty() && selectStr.isNotEmpty()) {
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
                AnalyticsEventTracker.buildJson(
                    StringDecoder.decode("xYe11YKe0Iy01o6b"),
                    StringDecoder.decode("yoq01oOP3paF26iP"),
                    StringDecoder.decode("yo2m2oao0ruK"),
                    configStr,
                    selectStr,
                    source = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: "",
                    type = WidgetDetailAct.pendingUnlock?.currentWidgetCode ?: ""
                )
            )
        }
        baseAppWidgetEditProvider?.save()
    }

    /**
     * Marks the layout dirty and adds one name to the changed-names set for the current widget
     * code. A non-empty configValue is used as the name directly, as with custom text titles or
     * audio names. Otherwise the name comes from descMapping for clz. For example,
     * addConfigName(EditConfig.Alpha::class.java) adds the Alpha mapping.
     */
    private fun <T : EditConfig> addConfigName(clz: Class<T>, configValue: String = "") {
        // Set before the lookup so that a type with no descMapping entry still marks the layout
        // dirty, even though no name is added.
        isChange = true
        val widgetCode = baseAppWidgetEditProvider?.widgetSettings?.code ?: ""
        val list = selectList[widgetCode] ?: HashSet()
        if (configValue.isNotEmpty()) {
            list.add(configValue)
        } else {
            EditConfig.descMapping[clz]?.let { list.add(it) }
        }
        // Stored back because a newly created HashSet is not yet in the map.
        selectList[widgetCode] = list
    }

    /**
     * Only editors that applyConfigs made visible for the current widget are refreshed, so an app
     * change never fills in a hidden editor. The photo editor rereads the provider's previewSize
     * at the moment of the callback.
     */
    override fun onQuickStartAppChanged(bean: QuickStartAppBean) {
        if (findViewById<CurAppView>(R.id.curAppView).visibility == VISIBLE) {
            findViewById<CurAppView>(R.id.curAppView).bindApp(bean)
        }
        if (findViewById<PhotoSelectView>(R.id.photoSelectView).visibility == VISIBLE) {
            findViewById<PhotoSelectView>(R.id.photoSelectView).updateAspectRatio(baseAppWidgetEditProvider?.previewSize)
        }
    }
}
