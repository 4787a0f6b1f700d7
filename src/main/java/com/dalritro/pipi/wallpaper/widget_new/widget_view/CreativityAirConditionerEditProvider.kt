/*
 * Drives the editing page for the creativity air-conditioner widgets, using a full air-conditioner
 * view for the 42 code and a control-panel layout for other codes. A lazily loaded config collects
 * the background, alpha and effect choices made through the base page's callbacks. That config is
 * either an AirConditionerConfig or a CreativityConfig, depending on the code, and getWidgetCode
 * serializes it to JSON. refreshView pushes the in-memory widgetState and the config onto the
 * inflated rootView. For the 22 code it also wires the control buttons, each of which asks
 * AirConditionerWidgetManager for a new state and redraws. save adds an analytics event for the 42
 * code after the base save runs.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerControlView
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerView
import com.dalritro.pipi.wallpaper.widget_new.utils.AirConditionerWidgetManager
import unnamed.AnalyticsEventTracker
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

class CreativityAirConditionerEditProvider(widgetInfo: WidgetInfo) : BaseWidgetConfigPage(widgetInfo) {

    /**
     * Read from the stored settings on first access. When nothing is stored, it falls back to a
     * default built from the widget code, and later setters write into that default.
     */
    private val config by lazy {
        if (widgetSettings.code == WidgetType.Creativity_AirConditioner_42.code) {
            widgetSettings.getConfig(AirConditionerConfig::class.java) ?: AirConditionerConfig.createDefault(widgetSettings.code)
        } else {
            widgetSettings.getConfig(CreativityConfig::class.java) ?: CreativityConfig.fromWidgetType(widgetSettings.code)
        }
    }

    /**
     * Held only in memory: it starts from the default constructor and is not part of the JSON that
     * getWidgetCode produces.
     */
    private var widgetState = AirConditionerWidgetState()

    /**
     * The 42 code gets the full preview layout; every other code, the 22 one included, gets the
     * control layout.
     */
    override fun getLayoutId(code: String): Int {
        return when (code) {
            WidgetType.Creativity_AirConditioner_42.code -> {
                R.layout.view_widget_creativity_air_conditioner_preview
            }

            else -> {
                R.layout.view_widget_creativity_air_conditioner_control_preview
            }
        }
    }

    /**
     * Both branches offer the same three editors and differ only in the air-conditioner entry. The
     * 42 code shows the effect toggle seeded from the saved flag, or false when the cast fails;
     * other codes get the control variant with effect off.
     */
    override fun getEditConfigs(): List<EditConfig> {
        return if (widgetSettings.code == WidgetType.Creativity_AirConditioner_42.code) {
            // Shadows the lazy property, so the background and alpha entries reach the property
            // through this.config.
            val config = config as? AirConditionerConfig
            listOf(
                EditConfig.AirConditioner(control = false, effect = config?.effect ?: false),
                EditConfig.BackgroundColor(backgroundColor = this.config.backgroundColor),
                EditConfig.Alpha(this.config.alpha)
            )
        } else {
            listOf(
                EditConfig.AirConditioner(control = true, effect = false),
                EditConfig.BackgroundColor(backgroundColor = this.config.backgroundColor),
                EditConfig.Alpha(this.config.alpha)
            )
        }
    }

    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        super.onBackgroundChosen(choose)
        // Stored before redrawing so that getWidgetCode and later refreshes see the new choice.
        config.backgroundColor = choose
        // Whenever the root is not the full view, the layout is expected to contain a controlView,
        // which is looked up and redrawn instead.
        if (widgetSettings.code == WidgetType.Creativity_AirConditioner_42.code && rootView is AirConditionerView) {
            val airConditionerView = rootView as AirConditionerView
            airConditionerView.updateBackground(choose)
        } else {
            rootView.findViewById<AirConditionerControlView>(R.id.controlView).updateBackground(
                choose
            )
        }
    }

    override fun setEffect(show: Boolean) {
        super.setEffect(show)
        // Only the 42 config carries an effect flag. For other codes the base class handles the
        // change and nothing is recorded here.
        if (widgetSettings.code == WidgetType.Creativity_AirConditioner_42.code && config is AirConditionerConfig) {
            val airConditionerConfig = config as AirConditionerConfig
            airConditionerConfig.effect = show
        }
    }

    override fun getWidgetCode(): String {
        return GsonUtils.toJson(config)
    }

    override fun setIconSize(size: Int) {
        super.setIconSize(size)
        // The incoming icon size is reused as the background alpha, stored in config and applied
        // to whichever view is showing.
        config.alpha = size
        if (widgetSettings.code == WidgetType.Creativity_AirConditioner_42.code && rootView is AirConditionerView) {
            val airConditionerView = rootView as AirConditionerView
            airConditionerView.setBackgroundAlpha(size)
        } else {
            rootView.findViewById<AirConditionerControlView>(R.id.controlView)
                .setBackgroundAlpha(size)
        }
    }

    override fun refreshView(context: Context) {
        // Codes other than 42 and 22 leave the view untouched. For both handled codes, the state
        // is applied first, then the background, then the alpha.
        if (widgetSettings.code == WidgetType.Creativity_AirConditioner_42.code && rootView is AirConditionerView) {
            val airConditionerView = rootView as AirConditionerView
            airConditionerView.updateState(widgetState)
            airConditionerView.updateBackground(config.backgroundColor)
            airConditionerView.setBackgroundAlpha(config.alpha)
            airConditionerView.inflateColdSweep()
        } else if (widgetSettings.code == WidgetType.Creativity_AirConditioner_22.code) {
            val controlView = rootView.findViewById<AirConditionerControlView>(R.id.controlView)
            controlView.updateState(widgetState)
            controlView.updateBackground(config.backgroundColor)
            controlView.setBackgroundAlpha(config.alpha)
            // This local shadows the page's rootView, so the button lookups below search inside
            // the FrameLayout found here.
            val rootView = rootView.findViewById<FrameLayout>(com.elvitor.cydtbz.R.id.rootView)
            // The ?. calls let a layout lack any of these buttons. Every listener captures the
            // same controlView.
            rootView.findViewById<ImageView>(R.id.ivState)?.setOnClickListener {
                onStateClick(controlView)
            }
            rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivMode)?.setOnClickListener {
                onModeClick(controlView)
            }
            rootView.findViewById<ImageView>(R.id.ivAdd)?.setOnClickListener {
                onAddClick(controlView)
            }
            rootView.findViewById<ImageView>(R.id.ivReduce)?.setOnClickListener {
                onReduceClick(controlView)
            }
            rootView.findViewById<ImageView>(R.id.ivSpeed)?.setOnClickListener {
                onSpeedClick(controlView)
            }
            rootView.findViewById<ImageView>(R.id.ivSweep)?.setOnClickListener {
                onSweepClick(controlView)
            }
        }
    }

    override fun save() {
        super.save()
        // Only the 42 code backed by an AirConditionerConfig reports an event; every other case
        // stops after the base save.
        if (widgetSettings.code != WidgetType.Creativity_AirConditioner_42.code) return
        val config = config as? AirConditionerConfig ?: return
        // One of two encoded values is chosen by the saved effect flag.
        val value = if (config.effect) StringDecoder.decode("yI2w16iW") else StringDecoder.decode("yLSD26+U")
        // With no pending unlock, or once the activity behind the weak reference is gone, these
        // become empty strings.
        val unlockWay = WidgetDetailAct.pendingUnlock?.unlockWay ?: ""
        val widgetName = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget() ?: ""
        AnalyticsEventTracker.trackEvent(
            StringDecoder.decode("XkRAV0pmQF5UVVBZQg=="),
            AnalyticsEventTracker.buildJson(
                StringDecoder.decode("xYe11YKe0Iy01o6b"),
                StringDecoder.decode("yoq01oOP3paF26iP"),
                StringDecoder.decode("ypiK2oi604it15i117ii3bOo"),
                value,
                screen = unlockWay,
                source = widgetName,
                type = widgetSettings.code
            )
        )
    }

    private fun onStateClick(controlView: AirConditionerControlView) {
        // Toggling power returns a non-null state here, so the view is redrawn on every click.
        widgetState = AirConditionerWidgetManager.instance.computeTogglePower(widgetState)
        controlView.updateState(widgetState)
    }

    private fun onAddClick(controlView: AirConditionerControlView) {
        // A null result from the manager leaves widgetState and the view as they were; the same
        // rule holds for the other handlers below.
        widgetState = AirConditionerWidgetManager.instance.computeIncreasedTemperature(widgetState) ?: return
        controlView.updateState(widgetState)
    }

    private fun onReduceClick(controlView: AirConditionerControlView) {
        widgetState = AirConditionerWidgetManager.instance.computeDecreasedTemperature(widgetState) ?: return
        controlView.updateState(widgetState)
    }

    private fun onModeClick(controlView: AirConditionerControlView) {
        // The mode change goes through the same manager instance as the other handlers, so each
        // click builds on the latest stored state.
        widgetState = AirConditionerWidgetManager.instance.computeToggledMode(widgetState) ?: return
        controlView.updateState(widgetState)
    }

    private fun onSpeedClick(controlView: AirConditionerControlView) {
        widgetState = AirConditionerWidgetManager.instance.computeNextWindSpeed(widgetState) ?: return
        controlView.updateState(widgetState)
    }

    private fun onSweepClick(controlView: AirConditionerControlView) {
        // Like the speed handler, this replaces the whole state object rather than editing it in
        // place.
        widgetState = AirConditionerWidgetManager.instance.computeToggledWindDirection(widgetState) ?: return
        controlView.updateState(widgetState)
    }

}
