package unnamed

import android.os.SystemClock

/**
 * 一次广告观看的时长统计：track 记开始，reportAdEnd 记结束并写日志
 */
class AdStatistics(val positionId: String) {
    /** 本次按分层加载的加载器 */
    private val loaders = mutableListOf<com.talratra.guang.adcore.ad.loader.AdLoader>()

    fun addLoader(loader: com.talratra.guang.adcore.ad.loader.AdLoader) {
        loaders.add(loader)
    }

    /** 记下本广告位这次用的策略管理器和分层加载器个数 */
    fun reportStrategy(manager: BaseAdManager?, adPositionId: String) {
        Logger2.log(TAG, "$adPositionId strategy ${manager?.javaClass?.simpleName} loaders ${loaders.size}")
    }

    companion object {
        private const val TAG = "AdStatistics"
        private var startedAt = -1L

        @JvmStatic
        fun track() {
            startedAt = SystemClock.elapsedRealtime()
        }

        /** 返回这次观看的毫秒数；没有开始记录时为 -1 */
        @JvmStatic
        fun reportAdEnd(): Long {
            if (startedAt < 0) return -1
            val duration = SystemClock.elapsedRealtime() - startedAt
            startedAt = -1
            Logger2.log(TAG, "ad watched ${duration}ms")
            return duration
        }
    }
}
