package unnamed

import com.blankj.utilcode.util.SPUtils

/** The app's default preferences (utilcode's SPUtils store). */
object PrefsHolder {
    fun preferences(): SPUtils = SPUtils.getInstance()
}
