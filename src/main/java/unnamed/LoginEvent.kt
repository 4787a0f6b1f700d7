package unnamed

/** Posted on EventBus when the user signs in (isLogin with the account) or signs out. */
class LoginEvent(val userInfo: UserInfo2? = null, val isLogin: Boolean = false)
