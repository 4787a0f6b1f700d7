package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.ad.AdTag

/**
 * 在当前页面上弹出一个全屏广告（加载好后放进广告弹窗展示）
 */
object AdShowHelper {
    fun showAd(activity: Activity, tag: AdTag) = AdPopupHelper.loadAndShow(activity, tag)
}
