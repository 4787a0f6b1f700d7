package unnamed

import androidx.annotation.Keep

/**
 * The signed-in account as the sign-in service answers it: code 0 with the user's profile, or
 * another code with a message. The app stores it as JSON and posts it in LoginEvent.
 */
@Keep
class UserInfo2 {
    var code: Int = 0
    var message: String? = null
    var name: String? = null
    var userProfile: UserProfile? = null

    @Keep
    class UserProfile {
        var nickname: String? = null
        var avatarUrl: String? = null
    }
}
