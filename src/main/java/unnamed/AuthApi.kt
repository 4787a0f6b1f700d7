package unnamed

import android.app.Activity

/** Authorization with a third-party account (Alipay), bound to the device's account. */
interface AuthApi {
    fun authorize(activity: Activity, bindMode: Boolean, callback: AuthCallback)

    /** Pays a server-signed order with the account's app; the result comes back to the callback. */
    fun pay(activity: Activity, orderInfo: String, orderId: String, callback: FailureCallback)
}
