package unnamed

import com.dalritro.pipi.wallpaper.home.bean.UserInfoBean

/** The page that shows the user info a presenter loads. */
interface UserInfoView {
    fun showUserInfo(bean: UserInfoBean)
    fun showError(code: Int)
}
