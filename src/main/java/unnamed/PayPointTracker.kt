package unnamed

import android.content.Context
import org.json.JSONObject

/** Reports a pay point: a product shown or chosen on a pay page, with the page and the action. */
object PayPointTracker {
    fun setFirstLaunchPoint(context: Context, goodsId: String?, page: String, action: String) {
        AnalyticsEventTracker.trackEvent("pay_point", JSONObject().put("goodsId", goodsId).put("page", page).put("action", action))
    }
}
