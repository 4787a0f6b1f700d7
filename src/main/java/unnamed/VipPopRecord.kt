package unnamed

import androidx.annotation.Keep

/** How many open-VIP popups are left on date, for a new (day = true) or an old user. */
@Keep
data class VipPopRecord(var count: Int, var date: String, var day: Boolean)
