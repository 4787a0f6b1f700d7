/*
 * Holds the student calendar widget settings, a gender code and a text color, plus a factory
 * giving the starting values.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

/**
 * 学生日历桌面组件配置
 *
 * @property gender 性别。0：男生。
 * @property textColor 文字颜色。
 */
@Keep
data class StudentCalendarConfig(
    var gender: Int,//0:男生
    var textColor: ColorBean
) {
    /**
     * True only when gender is 0; any other code counts as not a boy.
     */
    val isBoy: Boolean
        get() = gender == 0

    companion object Defaults {
        fun createDefault(): StudentCalendarConfig {
            return StudentCalendarConfig(
                gender = 0,
                textColor = ColorBean(Color.BLACK, true)
            )
        }
    }
}
