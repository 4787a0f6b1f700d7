package unnamed

import androidx.annotation.Keep

/** The user data that the SDK's config answer carries for the user service. */
@Keep
class UserConfig {
    @JvmField
    var data: String? = null
}
