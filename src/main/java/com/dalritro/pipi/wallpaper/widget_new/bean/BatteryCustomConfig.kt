package com.dalritro.pipi.wallpaper.widget_new.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorChoose
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ColorBean

/** Settings of the battery faces (pill, panda, strange face, expressions, milk tea bear). */
@Keep
class BatteryCustomConfig(
    var textColor: ColorBean = ColorBean.fromColor(Color.BLACK),
    var backgroundColor: BackgroundColorChoose = BackgroundColorChoose.fromResId(android.R.color.white),
    var alpha: Int = 100
) {
    companion object {
        /** Every battery face starts with black text on white. */
        fun createDefault(widgetCode: String): BatteryCustomConfig = BatteryCustomConfig()
    }
}
