/*
 * Renders the air conditioner widget's main face: the constructor inflates a fixed layout into
 * this ConstraintLayout, and inflateColdSweep can append a second layout after it. updateState
 * drives the mode and wind-speed icons, wind-direction visibility and temperature text from the
 * state object. updateBackground and setBackgroundAlpha touch only ivBg, so they can be called in
 * any order after construction.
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

import kotlinx.android.synthetic.main.view_widget_creativity_air_conditioner.view.*

import unnamed.AlphaApplier
import unnamed.BackgroundColorApplier

/**
 * 空调小部件视图
 */
class AirConditionerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_widget_creativity_air_conditioner, this
        )
    }

    /**
     * Each call inflates a fresh copy of the cold-sweep layout and attaches it after the children
     * added in init, so it is drawn above them.
     */
    fun inflateColdSweep() {
        LayoutInflater.from(context).inflate(
            R.layout.layout_widget_creativity_air_conditioner_cold_sweep,
            this,
            true
        )
    }

    fun updateState(state: AirConditionerWidgetState) {
        // When state.state is false, all seven views are hidden as INVISIBLE, keeping their space.
        // Their old icons and text stay until the next powered-on update.
        if (state.state) {
            ivMode.visibility = View.VISIBLE
            tvWindSpeed.visibility = View.VISIBLE
            ivWindSpeed.visibility = View.VISIBLE
            tvWindDirection.visibility = View.VISIBLE
            ivWindDirection.visibility = View.VISIBLE
            tvTemperature.visibility = View.VISIBLE
            tvTemperature2.visibility = View.VISIBLE

            // Mode 2 selects the hot icon; every other value, for example 0 or 1, selects the cold
            // one.
            ivMode.setImageResource(
                if (state.mode == 2) {
                    R.mipmap.ic_widget_creativity_air_conditioner_hot
                } else {
                    R.mipmap.ic_widget_creativity_air_conditioner_cold
                }
            )

            // Wind speeds 1, 2 and 3 get their own icon; anything else, say 0 or 4, shows the
            // speed-1 icon.
            ivWindSpeed.setImageResource(
                when (state.windSpeed) {
                    1 -> R.mipmap.ic_widget_creativity_air_conditioner_speed1
                    2 -> R.mipmap.ic_widget_creativity_air_conditioner_speed2
                    3 -> R.mipmap.ic_widget_creativity_air_conditioner_speed3
                    else -> R.mipmap.ic_widget_creativity_air_conditioner_speed1
                }
            )

            // Replaces the VISIBLE set above: only windDirection 1 leaves the direction text and
            // icon shown.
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

    fun updateBackground(backgroundColorChoose: BackgroundColorChoose) {
        // Passes a block that sets ivBg to a transparent image; the applier decides whether and
        // when that block runs.
        BackgroundColorApplier.apply(context, ivBg, backgroundColorChoose) {
            ivBg.setImageResource(android.R.color.transparent)
        }
    }

    fun setBackgroundAlpha(alpha: Int) {
        AlphaApplier.apply(ivBg, alpha)
    }
}
