package unnamed

import android.os.SystemClock

/**
 * 一次广告观看的时长统计：track 记开始，reportAdEnd 记结束并写日志
 */
class AdStatistics(val positionId: String) {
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
