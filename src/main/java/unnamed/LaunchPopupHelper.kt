package unnamed

import android.app.Activity

/** Counts the launch pop of the day in [PopCountStore], under its date tag. */
object LaunchPopupHelper {
    fun show(activity: Activity) {
        PopCountStore.recordPopCount(PopCountStore.dateCacheTag)
    }
}
