package unnamed

import android.content.Context

import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.widget_new.act.AirpodsMainAct
import com.dalritro.pipi.wallpaper.widget_new.act.SuperWidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct

object WidgetNavigator {
    fun navigate(context: Context, widgetCode: String, nextType: String) {
        when (nextType) {
            StringDecoder.decode("") -> {
                DesktopIslandMainActivity.startWithCode(
                    context,
                    widgetCode
                )
            }
            StringDecoder.decode("") -> {
                SuperWidgetDetailAct.Companion.launch(context, widgetCode)
            }
            StringDecoder.decode("") -> {
                AirpodsMainAct.start(context, widgetCode)
            }
    else -> {
        WidgetDetailAct.startWidgetDetail(context, widgetCode, "")
    }
        }

    }
}
