package unnamed

import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import java.util.Timer
import kotlin.concurrent.timerTask

/** While `WidgetDataService` runs, redraws the legacy clock widgets once a minute through [MyAppWidgetHelper.scheduleUpdates]. */
class WidgetDataHelper {
    private var timer: Timer? = null

    fun start() {
        stop()
        timer = Timer().apply { schedule(timerTask { MyAppWidgetHelper.scheduleUpdates() }, 0, 60_000) }
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }
}
