package unnamed

import com.blankj.utilcode.util.SPUtils

/** Remembers whether the launch VIP guide page has been shown on this device. */
object VipGuideHelper {
    private const val KEY = "vip_guide_shown"

    fun isShown(): Boolean = SPUtils.getInstance().getBoolean(KEY, false)

    fun markShown() {
        SPUtils.getInstance().put(KEY, true)
    }
}
