/*
 * Builds the editable settings for memorial-day widgets: a caption pair with size, a date setting,
 * a background, a text colour and an alpha. createByCode overrides only some constructor defaults
 * for each widget type code. The two rabbit layouts compute their date when the call runs, through
 * getSaturdayMillis, so each call gets the Saturday of the week it runs in.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.CustomText
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig.MemorialDaySetting

import java.util.Calendar

import unnamed.StringDecoder

/**
 * Background, text colour and alpha are var and may be replaced after construction, while the text
 * and memorial setting stay fixed references.
 */
@Keep
class MemorialDayConfig(
    
    val text: CustomText = CustomText(StringDecoder.decodeString("yYu71oOP0qe91ZKd"),
        StringDecoder.decodeString("y7mh1oOV0quY1o2t2YWF"), 10),
    
    val memorialSetting: MemorialDaySetting = MemorialDaySetting(0, 1684565598000L),
    
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromColor(
        StringDecoder.decodeString("Dnd2dH5/cQ==")),
    
    var textColor: ColorBean = ColorBean.fromColor(Color.BLACK),
    
    var alpha: Int = 100
) {
    
    companion object {


        /**
         * Saturday of the current week; on a Sunday the day before.
         */
        private fun getSaturdayMillis(): Long {
            // Only the day is moved below, so the result keeps the current time of day rather than
            // midnight.
            val calendar = Calendar.getInstance()
            // Stepping back one day from a Sunday lands on the Saturday before it, so Sunday the
            // 14th gives the 13th.
            if (calendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
                calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] - 1
            } else {
                // Reading DAY_OF_MONTH on the next line resolves this Monday first, so the 5 is
                // added to Monday's date. For example, Wednesday the 10th gives Monday the 8th and
                // then the 13th. The calendar is lenient by default, so a sum past the month end
                // rolls into the next month.
                calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 5
            }
            return calendar.timeInMillis
        }

        /**
         * An unknown code falls through to the all-default config. The love and birthday branches
         * keep the default memorial setting and change only the background, plus the caption for
         * birthday.
         */
        fun createByCode(code: String): MemorialDayConfig {
            return when (code) {
                
                WidgetType.Memorial_Cute_Rabbit_22.code -> {
                    
                    val dateTimeInMillis = getSaturdayMillis()
                    MemorialDayConfig(
                        text = CustomText(StringDecoder.decodeString("yYu71oOP0qe91ZKd"),
                            StringDecoder.decodeString("xYat1Z6C0qaY1KmG"), 10),
                        memorialSetting = MemorialDaySetting(3, dateTimeInMillis),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_day_cuterabbit_22_1)
                    )
                }
                
                WidgetType.Memorial_Cute_Rabbit_42.code -> {
                    
                    val dateTimeInMillis = getSaturdayMillis()
                    MemorialDayConfig(
                        text = CustomText(StringDecoder.decodeString("yYu71oOP0qe91ZKd"),
                            StringDecoder.decodeString("xYat1Z6C0qaY1KmG"), 10),
                        memorialSetting = MemorialDaySetting(3, dateTimeInMillis),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_day_cuterabbit_42_1)
                    )
                }
                
                WidgetType.Memorial_Love_22.code -> {
                    MemorialDayConfig(
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_love_22_1)
                    )
                }
                
                WidgetType.Memorial_Love_42.code -> {
                    MemorialDayConfig(
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_love_42_1)
                    )
                }
                WidgetType.Memorial_Birthday_42.code -> {
                    MemorialDayConfig(
                        text = CustomText(StringDecoder.decodeString("yYu71oOP0qe91ZKd"),
                        StringDecoder.decodeString("xYat1Z6C0KOv1KKI"), 10),
                        backgroundColor = BackgroundColorChoose.fromResId(R.mipmap.img_widget_memorial_birthday_42_1)
                    )
                }
                else ->{
                    MemorialDayConfig()
                }
            }
        }

    }
    
}
