package unnamed

import android.app.Activity

/** Authorization with a third-party account (Alipay), bound to the device's account. */
interface AuthApi {
    fun authorize(activity: Activity, bindMode: Boolean, callback: AuthCallback)
}
