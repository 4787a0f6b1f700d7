package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.vip.GrantVipAct

/** Opens the VIP purchase page for an event, handing the event on to the page. */
object EventNavigator {
    fun navigate(context: Context, eventHelper: EventHelper) {
        BaseVipActivity.eventHelper = eventHelper
        GrantVipAct.startGrantActivity(context)
    }
}
