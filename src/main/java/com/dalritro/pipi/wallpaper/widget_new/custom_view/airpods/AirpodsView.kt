package com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsStyleEnum
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import unnamed.StringDecoder

class AirpodsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var styleView: View? = null

    private fun applyComposition(
        animationView: LottieAnimationView, style: AirpodsStyleEnum, composition: LottieComposition
    ) {
        animationView.setImageAssetsFolder(
            StringDecoder.decode("") + style.resName + StringDecoder.decode("")
        )
        animationView.setComposition(composition)
        animationView.progress = 0f
        animationView.playAnimation()
    }

    fun setBattery(percent: Int, isCharging: Boolean) {
        val contentView = this.styleView ?: return
        val pos = percent * 100
        val percentTxt = "$percent%"
        val chargingVisibility = if (isCharging) View.VISIBLE else View.GONE
        contentView.findViewById<ImageView>(R.id.ivLeftBattery).drawable.level = pos
        contentView.findViewById<ImageView>(R.id.ivRightBattery).drawable.level = pos
        contentView.findViewById<ImageView>(R.id.ivCaseBattery).drawable.level = pos

        contentView.findViewById<TextView>(R.id.tvLeftBattery).text = percentTxt
        contentView.findViewById<TextView>(R.id.tvRightBattery).text = percentTxt
        contentView.findViewById<TextView>(R.id.tvCaseBattery).text = percentTxt


        contentView.findViewById<ImageView>(R.id.ivLeftCharge).visibility = chargingVisibility
        contentView.findViewById<ImageView>(R.id.ivRightCharge).visibility = chargingVisibility
        contentView.findViewById<ImageView>(R.id.ivCaseCharge).visibility = chargingVisibility

    }

    fun setName(name: String) {
        val contentView = this.styleView ?: return
        contentView.findViewById<TextView>(R.id.tvName).text = name
    }

    fun setStyle(widgetCode: String) {
        removeAllViews()
        val style = AirpodsStyleEnum.values()
            .firstOrNull {
                it.widgetCode == widgetCode
            } ?: AirpodsStyleEnum.Xiao
        val contentView = LayoutInflater.from(context)
            .inflate(
                R.layout.view_airpods_style_1, this
            )
        val animationView = contentView.findViewById<LottieAnimationView>(R.id.animationView)

        LottieCompositionFactory.fromAsset(
            context, StringDecoder.decode("") + style.resName + StringDecoder.decode("")
        ).addListener {
            applyComposition(animationView, style, it)
        }
        when (style) {
            AirpodsStyleEnum.Xiao -> {
                contentView.findViewById<ImageView>(R.id.ivLeft)
                    .setImageResource(R.mipmap.ic_airpods_style_xiao_l)
                contentView.findViewById<ImageView>(R.id.ivRight)
                    .setImageResource(R.mipmap.ic_airpods_style_xiao_r)
                contentView.findViewById<ImageView>(R.id.ivCase)
                    .setImageResource(R.mipmap.ic_airpods_style_xiao_case)
                contentView.findViewById<ImageView>(R.id.ivLeftBattery)
                    .setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                contentView.findViewById<ImageView>(R.id.ivRightBattery)
                    .setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                contentView.findViewById<ImageView>(R.id.ivCaseBattery)
                    .setImageResource(R.drawable.bg_airpods_style_xiao_battery)
                contentView.findViewById<ImageView>(R.id.ivLeftCharge)
                    .setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)
                contentView.findViewById<ImageView>(R.id.ivRightCharge)
                    .setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)
                contentView.findViewById<ImageView>(R.id.ivCaseCharge)
                    .setImageResource(R.mipmap.ic_airpods_style_xiao_battery_charge)

                val textColor = Color.parseColor(StringDecoder.decode(""))
                contentView.findViewById<TextView>(R.id.tvLeftBattery).setTextColor(textColor)
                contentView.findViewById<TextView>(R.id.tvRightBattery).setTextColor(textColor)
                contentView.findViewById<TextView>(R.id.tvCaseBattery).setTextColor(textColor)
                contentView.findViewById<TextView>(R.id.tvName).setTextColor(Color.WHITE)
            }

            AirpodsStyleEnum.Taikongren -> {
                contentView.findViewById<ImageView>(R.id.ivLeft)
                    .setImageResource(R.mipmap.ic_airpods_style_taikongren_l)
                contentView.findViewById<ImageView>(R.id.ivRight)
                    .setImageResource(R.mipmap.ic_airpods_style_taikongren_r)
                contentView.findViewById<ImageView>(R.id.ivCase)
                    .setImageResource(R.mipmap.ic_airpods_style_taikongren_case)
                contentView.findViewById<ImageView>(R.id.ivLeftBattery)
                    .setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                contentView.findViewById<ImageView>(R.id.ivRightBattery)
                    .setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                contentView.findViewById<ImageView>(R.id.ivCaseBattery)
                    .setImageResource(R.drawable.bg_airpods_style_taikongren_battery)
                contentView.findViewById<ImageView>(R.id.ivLeftCharge)
                    .setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)
                contentView.findViewById<ImageView>(R.id.ivRightCharge)
                    .setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)
                contentView.findViewById<ImageView>(R.id.ivCaseCharge)
                    .setImageResource(R.mipmap.ic_airpods_style_taikongren_battery_charge)

                val textColor = Color.parseColor(StringDecoder.decode(""))
                contentView.findViewById<TextView>(R.id.tvLeftBattery).setTextColor(textColor)
                contentView.findViewById<TextView>(R.id.tvRightBattery).setTextColor(textColor)
                contentView.findViewById<TextView>(R.id.tvCaseBattery).setTextColor(textColor)
                contentView.findViewById<TextView>(R.id.tvName).setTextColor(Color.WHITE)

            }

            else -> {}
        }
        this.styleView = contentView
    }
}
