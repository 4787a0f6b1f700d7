package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier
import unnamed.TextColorApplier

/**
 * The preview of a wooden fish widget on its detail page. Each size and style gives its layout,
 * which holds the background (ivBg), the fish (ivWoodenFish), the tap text (tvWoodenFishText) and
 * the chosen sound (tvSound).
 */
abstract class WoodenFishPreview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(getLayoutRes(), this)
    }

    abstract fun getLayoutRes(): Int

    open fun findCachedView(id: Int): View? = findViewById(id)

    open fun clearViewCache() {}

    fun applyConfig(config: WoodenFishConfig, defConfig: WoodenFishConfig) {
        applyBackgroundColor(config.backgroundColor, defConfig.backgroundColor)
        AlphaApplier.apply(findCachedView(R.id.ivBg), config.alpha)
        setText(config.clickText.text)
        applyTextColor(config.textColor, defConfig.textColor)
        updateText(config.sound.soundName)
        setAutoClick(config.autoClick.auto)
    }

    fun applyBackgroundColor(choose: BackgroundColorChoose, defaultChoose: BackgroundColorChoose) {
        val bg = findCachedView(R.id.ivBg) as? ImageView ?: return
        BackgroundColorApplier.apply(context, bg, choose) {
            BackgroundColorApplier.apply(context, bg, defaultChoose)
        }
    }

    /** The text that rises from the fish on each tap. */
    fun setText(text: String) {
        (findCachedView(R.id.tvWoodenFishText) as? TextView)?.text = text
    }

    /** Shows the name of the chosen sound. */
    fun updateText(soundName: String) {
        (findCachedView(R.id.tvSound) as? TextView)?.text = soundName
    }

    fun applyTextColor(bean: ColorBean, defaultColor: ColorBean) {
        val text = findCachedView(R.id.tvWoodenFishText) as? TextView ?: return
        TextColorApplier.apply(text, bean) { text.setTextColor(defaultColor.color) }
    }

    /** Taps the fish on its own, again and again, while [auto] is on. */
    fun setAutoClick(auto: Boolean) {
        val fish = findCachedView(R.id.ivWoodenFish) ?: return
        if (auto) {
            fish.startAnimation(AnimationUtils.loadAnimation(context, R.anim.widget_creativity_wooden_fish_scale).apply {
                repeatCount = Animation.INFINITE
            })
        } else {
            fish.clearAnimation()
        }
    }
}
