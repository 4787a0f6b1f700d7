package com.dalritro.pipi.wallpaper.widget_new.widget_view

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.bean.DesktopAudioBean
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoListBean
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureBorderBean
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnNumBean

import java.util.ArrayList

import unnamed.StringDecoder

sealed class EditConfig {
    @Keep
    data class TextColor(val textColor: ColorBean) : EditConfig()

    @Keep
    data class BackgroundColor(val backgroundColor: BackgroundColorChoose) : EditConfig()//背景颜色选择

    @Keep
    data class Alpha(var alpha: Int) : EditConfig()

    @Keep
    data class StudentGender(val gender: Int) : EditConfig()//修改性别
    @Keep
    data class TimeFormat(val is24HourFormat: Boolean) : EditConfig()//修改时间12小时或24小时显示
    @Keep
    data class PhotoSelect(val fileUrl: String = "") : EditConfig()

    @Keep
    data class AppSelect(var quickBean: QuickStartAppBean?) : EditConfig()

    @Keep
    data class IconColumnNum(var iconColumnNumBean: IconColumnNumBean) : EditConfig()

    @Keep
    data class IconCorner(var corner: Int = 7, var min: Int = 0, var max: Int = 20) : EditConfig()//7

    @Keep
    data class MultiPhotoSelect(val photos: ArrayList<MultiPhotoListBean> = ArrayList()) : EditConfig()

    @Keep
    data class PicturePollingInterval(var interval: Long) : EditConfig()//图片轮询间隙

    @Keep
    data class PictureBorder(var borderBean: PictureBorderBean) : EditConfig()//照片边框

    @Keep
    data class SpecialEffects(var effectName: String, var resId: Int) : EditConfig()//改变特效

    @Keep
    data class CustomText(val title: String, var text: String, val maximum: Int) : EditConfig()//文本内容

    @Keep
    data class WoodenFishSound(var soundName: String) : EditConfig()//木鱼音效

    @Keep
    data class WoodenFishTappingMethod(var auto: Boolean) : EditConfig()//木鱼敲击方式

    @Keep
    data class MemorialDaySetting(var cycleTime: Int, var time: Long) : EditConfig()//纪念日挂件

    @Keep
    data class DesktopAudioSetting(var voice: DesktopAudioBean, var avatar: DesktopAudioAvatarBean, var componentText: String, var messageText: String) : EditConfig()//桌面语音 + 组件文本 + 消息文本

    @Keep
    data class CustomAvatar(val title: String, val customAvatarBean: CustomAvatarBean) : EditConfig()//自定义头像

    @Keep
    data class AirConditioner(val control: Boolean, var effect: Boolean) : EditConfig()

    @Keep
    data class CustomAreaWeather(var locationBean: LocationBean, val dailyNum: Int = 1) : EditConfig()//自定义地区天气
    companion object {
        val descMapping: Map<Class<out Any>, String> = mapOf(
            TextColor::class.java to StringDecoder.decode(""),
            BackgroundColor::class.java to StringDecoder.decode(""),
            Alpha::class.java to StringDecoder.decode(""),
            StudentGender::class.java to StringDecoder.decode(""),
            TimeFormat::class.java to StringDecoder.decode(""),
            AppSelect::class.java to StringDecoder.decode(""),
            PhotoSelect::class.java to StringDecoder.decode(""),
            IconColumnNum::class.java to StringDecoder.decode(""),
            IconCorner::class.java to StringDecoder.decode(""),
            MultiPhotoSelect::class.java to StringDecoder.decode(""),
            PicturePollingInterval::class.java to StringDecoder.decode(""),
            PictureBorder::class.java to StringDecoder.decode(""),
            SpecialEffects::class.java to StringDecoder.decode(""),
            WoodenFishSound::class.java to StringDecoder.decode(""),
            WoodenFishTappingMethod::class.java to StringDecoder.decode(""),
            MemorialDaySetting::class.java to StringDecoder.decode(""),
            CustomAvatarBean::class.java to StringDecoder.decode(""),
            CustomAreaWeather::class.java to StringDecoder.decode(""),
        )
    }
}
