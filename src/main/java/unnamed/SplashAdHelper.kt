package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.main.MainActivity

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

    /** 启动页随即关闭：先进首页，首页出来后在它上面弹出开屏广告 */
    fun showSplash(activity: Activity) {
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(next: Activity) {
                if (next !is MainActivity) return
                next.application.unregisterActivityLifecycleCallbacks(this)
                AdShowHelper.showAd(next, AdTag.AD_11006)
            }

            override fun onActivityCreated(next: Activity, state: Bundle?) {}
            override fun onActivityStarted(next: Activity) {}
            override fun onActivityPaused(next: Activity) {}
            override fun onActivityStopped(next: Activity) {}
            override fun onActivitySaveInstanceState(next: Activity, state: Bundle) {}
            override fun onActivityDestroyed(next: Activity) {}
        })
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }

    /** 开屏不需要等待任何东西：在主线程上接着回调 */
    fun setOnFinishListener(listener: OnFinishListener) {
        Handler(Looper.getMainLooper()).post { listener.onFinish() }
    }
}
