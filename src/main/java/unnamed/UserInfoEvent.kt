package unnamed

import com.dalritro.pipi.wallpaper.base.bean.DevicesUserInfo

/** Posted on EventBus when the backend's user info (VIP state included) has been fetched. */
class UserInfoEvent {
    var devicesUserInfo: DevicesUserInfo? = null
    var vipDoc: String = ""
}
