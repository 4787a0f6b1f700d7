package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag

/**
 * 启动流程里的开屏环节：首次启动的开屏广告（后台配置了该广告位才有），
 * 以及“开屏准备完毕”的回调，启动流程收到后再去决定下一页。
 */
object SplashAdHelper {
    interface OnFinishListener {
        fun onFinish()
    }

    fun isSplashEnabled(): Boolean =
        AdManager.canShowAd() && AdConfigCache.getPositionConfig(AdTag.AD_11006.adCode) != null

    fun showSplash(activity: Activity) = AdShowHelper.showAd(activity, AdTag.AD_11006)

    /** 开屏不需要等待任何东西：在主线程上接着回调 */
    fun setOnFinishListener(listener: OnFinishListener) {
        Handler(Looper.getMainLooper()).post { listener.onFinish() }
    }
}
