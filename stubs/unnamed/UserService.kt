// Stand-in for the SDK's user service, which keeps the device's account on the SDK's server.
// Sign-in is not rebuilt and that server can't be had here: no account is signed in, so there is no
// user info, requests to the server fail, and access is never granted by an account.
package unnamed

import com.android.volley.VolleyError
import com.talratra.guang.base.beans.UserInfo

class UserService {
    private var userData: String? = null

    fun getUserInfo(): UserInfo? = null

    /** When the app was first installed on this device. */
    fun getFirstLaunchTime(): Long = AppContextHolder.getApplication().let {
        it.packageManager.getPackageInfo(it.packageName, 0).firstInstallTime
    }

    fun fetchUserInfo(onInfo: ActionHolder.ResponseListener<Any?>, onError: ActionHolder.ErrorListener) =
        MainThreadRunner.post { onError.onError(VolleyError("no account is signed in")) }

    fun uploadDeviceId(deviceId: String, onSuccess: ActionHolder.ResponseListener<Any?>, onError: ActionHolder.ErrorListener) =
        MainThreadRunner.post { onError.onError(VolleyError("no account is signed in")) }

    fun register(callback: AccessCallback) = MainThreadRunner.post { callback.onResult(false) }

    fun updateUserData(data: String?) {
        userData = data
    }
}
