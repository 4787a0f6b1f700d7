/*
 * Holds one mutable text colour for the worker calendar widget, and a factory supplies its
 * default.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

/**
 * Description: 打工人日历配置
 */
@Keep
data class WorkerCalendarConfig(var textColor: ColorBean) {

    companion object {
        /**
         * Builds a fresh instance with black text on every call.
         */
        fun createDefault(): WorkerCalendarConfig {
            return WorkerCalendarConfig(ColorBean(
                Color.BLACK, true))
        }
    }

}
