/*
 * Renders the air conditioner widget's control face: the constructor inflates a fixed layout into
 * this ConstraintLayout, and the public methods then adjust its children. updateState sets icons,
 * text and visibility from the power flag, mode, wind speed, wind direction and temperature. The
 * two background methods touch only ivBg, so they are independent of updateState.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.AirConditionerWidgetState
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose

import kotlinx.android.synthetic.main.view_widget_creativity_air_conditioner_control.view.*

import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier

/**
 * 空调小部件控制视图
 */
class AirConditionerControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_widget_creativity_air_conditioner_control, this
        )
    }

    /**
     * Passes BackgroundColorApplier a block that sets ivBg to a transparent image; the applier
     * decides whether and when that block runs.
     */
    fun updateBackground(backgroundColorChoose: BackgroundColorChoose) {
        BackgroundColorApplier.apply(context, ivBg, backgroundColorChoose) {
            ivBg.setImageResource(android.R.color.transparent)
        }
    }

    fun setBackgroundAlpha(alpha: Int) {
        AlphaApplier.apply(ivBg, alpha)
    }

    fun updateState(state: AirConditionerWidgetState) {
        // When powered off, all seven views are hidden as INVISIBLE rather than GONE, so the
        // layout keeps its size. Their old icons and text remain until the next powered-on update.
        if (state.state) {
            ivMode.visibility = View.VISIBLE
            tvWindSpeed.visibility = View.VISIBLE
            ivWindSpeed.visibility = View.VISIBLE
            tvWindDirection.visibility = View.VISIBLE
            ivWindDirection.visibility = View.VISIBLE
            tvTemperature.visibility = View.VISIBLE
            tvTemperature2.visibility = View.VISIBLE

            // Only mode 2 picks the hot icon; any other value, such as 0 or 1, shows the cold one.
            ivMode.setImageResource(
                if (state.mode == 2) {
                    R.mipmap.ic_widget_creativity_air_conditioner_hot
                } else {
                    R.mipmap.ic_widget_creativity_air_conditioner_cold
                }
            )

            // Speeds 1 to 3 get their own icon; any other value, for example 0 or 5, falls back to
            // the speed-1 icon.
            ivWindSpeed.setImageResource(
                when (state.windSpeed) {
                    1 -> R.mipmap.ic_widget_creativity_air_conditioner_speed1
                    2 -> R.mipmap.ic_widget_creativity_air_conditioner_speed2
                    3 -> R.mipmap.ic_widget_creativity_air_conditioner_speed3
                    else -> R.mipmap.ic_widget_creativity_air_conditioner_speed1
                }
            )

            // Overrides the VISIBLE set above: only windDirection 1 keeps the direction text and
            // icon shown, and any other value hides them while keeping their space.
            tvWindDirection.visibility =
                if (state.windDirection == 1) View.VISIBLE else View.INVISIBLE
            ivWindDirection.visibility =
                if (state.windDirection == 1) View.VISIBLE else View.INVISIBLE
            tvTemperature.text = "${state.temperature}"
        } else {
            ivMode.visibility = View.INVISIBLE
            tvWindSpeed.visibility = View.INVISIBLE
            ivWindSpeed.visibility = View.INVISIBLE
            tvWindDirection.visibility = View.INVISIBLE
            ivWindDirection.visibility = View.INVISIBLE
            tvTemperature.visibility = View.INVISIBLE
            tvTemperature2.visibility = View.INVISIBLE
        }
    }
}
