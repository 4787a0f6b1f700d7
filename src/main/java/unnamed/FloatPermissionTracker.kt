package unnamed

import com.blankj.utilcode.util.SPUtils

/** Remembers when the app last asked for the overlay permission. */
object FloatPermissionTracker {
    private const val KEY = "float_permission_requested_at"

    fun markRequested() {
        SPUtils.getInstance().put(KEY, System.currentTimeMillis())
    }
}
