/*
 * Drives the edit page for a creativity record widget by keeping one config object in step with a
 * preview inflated from a fixed layout. The config comes from the saved widget settings, or from
 * defaults for the widget code when none is stored. The background and alpha handlers write each
 * change into that config and redraw the ivBg view. getWidgetCode then serializes the edited
 * config. refreshView needs rootView to exist, and it replays the stored values through those same
 * handlers.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder
import unnamed.WidgetInfo

class CreativityRecordEditProvider(info: WidgetInfo) : BaseWidgetConfigPage(info) {

    /**
     * Resolved on first use and then mutated by onBackgroundChosen and setIconSize, so later reads
     * and getWidgetCode see the edits rather than the saved state.
     */
    private val config: CreativityConfig by lazy {
        widgetSettings.getConfig(CreativityConfig::class.java) ?: CreativityConfig.fromWidgetType(widgetSettings.code)
    }

    /**
     * Built eagerly at construction and never mutated, so it keeps the untouched defaults for this
     * code and serves as the fallback background below.
     */
    private val defaultConfig = CreativityConfig.fromWidgetType(widgetSettings.code)

    override fun getEditConfigs(): List<EditConfig> =
         listOf(EditConfig.BackgroundColor(config.backgroundColor), EditConfig.Alpha(config.alpha))

    override fun getDefaultTitle(): String =
         StringDecoder.decode("BxHYuZ3cq5/Wk7nErJLXuaXRmpLaiIHUuprQloDQsovQqorUirPejLPUiYM=")

    /**
     * The code argument is ignored, so every variant gets the same preview layout.
     */
    override fun getLayoutId(code: String): Int {
        return R.layout.layout_widget_creativity_record_22_1_preview
    }
    override fun refreshView(context: Context) {
        val ivRecordBase = rootView.findViewById<ImageView>(R.id.ivRecordBase)
        ivRecordBase.setImageResource(R.mipmap.img_widget_creativity_record1_22_2)
        val ivRecord = rootView.findViewById<ImageView>(R.id.ivRecord)
        ivRecord.setImageResource(R.mipmap.img_widget_creativity_record1_22_3)
        val ivRecordLayer = rootView.findViewById<ImageView>(R.id.ivRecordLayer)
        ivRecordLayer.setImageResource(R.mipmap.img_widget_creativity_record1_22_4)

        // Reapplying through the handlers also writes the same values back into config, which
        // leaves it unchanged but keeps one drawing path.
        onBackgroundChosen(config.backgroundColor)
        setIconSize(config.alpha)
    }
    override fun onBackgroundChosen(choose: BackgroundColorChoose) {
        config.backgroundColor = choose
        val ivBg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)
        // The lambda, passed to the applier, sets the default config's background resource on
        // ivBg.
        BackgroundColorApplier.apply(rootView.context, ivBg, choose) {
            ivBg.setImageResource(defaultConfig.backgroundColor.resId)
        }
    }
    /**
     * Despite the name, the value is stored as the config's alpha and applied to the background
     * view.
     */
    override fun setIconSize(size: Int) {
        config.alpha = size
        val ivBg = rootView.findViewById<ImageView>(com.elvitor.cydtbz.R.id.ivBg)
        AlphaApplier.apply(ivBg, size)
    }

    override fun onPageCreated() {
        val fanFrameLayout = rootView.findViewById<FrameLayout>(R.id.fanFrameLayout)
        // The safe call makes this a no-op when the layout has no fanFrameLayout.
        fanFrameLayout?.scheduleLayoutAnimation()
    }

    override fun getWidgetCode(): String {
            return GsonUtils.toJson(config)
        }

}
