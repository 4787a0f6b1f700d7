package unnamed

import com.blankj.utilcode.util.SPUtils

/** The app's own start work at launch: the time of the first launch is kept, for the day counters. */
object AppInitializer {
    private const val FIRST_LAUNCH_KEY = "first_launch_time"

    fun init() {
        val sp = SPUtils.getInstance()
        if (sp.getLong(FIRST_LAUNCH_KEY, 0L) == 0L) sp.put(FIRST_LAUNCH_KEY, System.currentTimeMillis())
    }

}
