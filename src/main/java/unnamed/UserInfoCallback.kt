package unnamed

import com.talratra.guang.base.beans.UserInfo

/** Answers of the sign-in service: the device's user info, and the result of a sign-in. */
interface UserInfoCallback {
    fun onInfo(userInfo: UserInfo?)
    fun onLogin(userInfo: UserInfo2?)
}
