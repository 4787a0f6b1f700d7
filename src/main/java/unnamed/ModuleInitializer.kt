package unnamed

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

/**
 * Starts utilcode's Utils (SPUtils, ActivityUtils, ... that the app's code uses from its first
 * screen on) before the SDK's full start, which sets it up again along with MMKV, and gives the
 * legacy widgets' helper the app.
 */
object ModuleInitializer {
    fun init(context: Context) {
        Utils.init(context.applicationContext as Application)
        MyAppWidgetHelper.init(context.applicationContext as Application)
    }

    /** The SDK's start (AppCore.init) sets it up again. */
    fun init(context: Context, settings: AdLoaderSettings) = Utils.init(context.applicationContext as Application)

    @JvmStatic
    fun getInstance(): ModuleInitializer = this
}
