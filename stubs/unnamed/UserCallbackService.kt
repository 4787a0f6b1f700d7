// Stand-in for the SDK's sign-in service, whose account server can't be had here. Sign-in is not
// rebuilt: a sign-in request fails, and the caller hears a result with a non-zero code and the reason.
package unnamed

import android.content.Context

class UserCallbackService {
    private var callback: UserInfoCallback? = null

    fun setCallback(callback: UserInfoCallback?) {
        this.callback = callback
    }

    fun requestUserInfo(context: Context, type: Int, callback: UserInfoCallback?) {
        val failed = UserInfo2().apply {
            code = -1
            message = "sign-in is not available"
        }
        MainThreadRunner.post { (callback ?: this.callback)?.onLogin(failed) }
    }
}
