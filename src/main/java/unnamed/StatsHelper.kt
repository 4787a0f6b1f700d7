package unnamed

import org.json.JSONObject

/** Page statistics: the ringtone page counts its showings. */
object StatsHelper {
    fun onPageShow() {
        AnalyticsEventTracker.trackEvent("page_show", JSONObject().put("page", "kuyin"))
    }
}
