package unnamed

import android.view.ViewGroup
import com.blankj.utilcode.util.SPUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 全屏、插屏广告的展示记录：屏幕上正有一个时不再叠一个；按天计数给 AdRuleChecker 用。
 * 另有把广告容器包成 AdSlotState 的几个入口。
 */
object AdReporter2 {
    private const val PREFS = "ad_show_record"
    private var showingAdId: String? = null

    /** 启动时清掉上次进程留下的“正在展示” */
    fun reportLaunch() {
        showingAdId = null
    }

    fun recordAdShown(adId: String, adSlot: Any?) {
        showingAdId = adId
        val prefs = SPUtils.getInstance(PREFS)
        val today = today()
        val count = if (prefs.getString("day") == today) prefs.getInt("count", 0) else 0
        prefs.put("day", today)
        prefs.put("count", count + 1)
        prefs.put("total", prefs.getInt("total", 0) + 1)
    }

    fun recordAdEnded(adId: String) {
        if (showingAdId == adId) showingAdId = null
    }

    /** 已有一个全屏或插屏广告在展示 */
    fun isShowLimited(): Boolean = showingAdId != null

    /** 今天展示过的全屏、插屏广告数 */
    fun todayShowCount(): Int {
        val prefs = SPUtils.getInstance(PREFS)
        return if (prefs.getString("day") == today()) prefs.getInt("count", 0) else 0
    }

    /** 装上以来展示过的全屏、插屏广告数 */
    fun totalShowCount(): Int = SPUtils.getInstance(PREFS).getInt("total", 0)

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    fun createAdContainer(container: ViewGroup?): AdSlotState = AdSlotState().apply { this.container = container }

    fun createContainer(container: ViewGroup?): AdSlotState = createAdContainer(container)

    fun wrap(container: ViewGroup?): AdSlotState = createAdContainer(container)

    fun wrapContainer(container: ViewGroup?): AdSlotState = createAdContainer(container)
}
