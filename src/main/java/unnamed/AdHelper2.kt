package unnamed

import android.app.Activity

/** 打开系统壁纸设置页之前先预加载广告：交给广告框架的预加载（AppCore.startService） */
object AdHelper2 {
    fun preload(activity: Activity) {
        AppCore.startService()
    }
}
