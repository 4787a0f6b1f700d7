package unnamed

import com.dalritro.pipi.wallpaper.base.ad.AdManager

/**
 * 全屏、插屏广告的每日上限（后台下发，0 为不限）
 */
object AdRuleChecker {
    fun isShowBlocked(): Boolean {
        val limit = AdManager.getAdConfig()?.dailyInsertLimit ?: 0
        return limit > 0 && AdReporter2.todayShowCount() >= limit
    }

    /** A full-screen show is already counted by AdSlot2 through AdReporter2.recordAdShown; nothing more to keep here. */
    fun recordAdShown() {}
}
