package unnamed

import android.content.Context
import com.dalritro.pipi.wallpaper.base.BaseVipActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.nature.NatureGrantVipAct
import com.dalritro.pipi.wallpaper.vip.GrantVipAct

/**
 * Opens the VIP purchase page for an event, handing the event on to the page: the Nature skin's
 * page while that skin is on (the main-tab config's naturalStatus), else GrantVipAct.
 */
object EventNavigator {
    fun navigate(context: Context, eventHelper: EventHelper) {
        BaseVipActivity.eventHelper = eventHelper
        if (AppStateManager.mainTab?.naturalStatus == true) NatureGrantVipAct.start(context)
        else GrantVipAct.startGrantActivity(context)
    }
}
