package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.vip.FreeVipHelper
import com.dalritro.pipi.wallpaper.vip.dialog.Detain4GetFreeChanceDialog
import com.dalritro.pipi.wallpaper.vip.helper.Detain4ClickBackScene
import com.lxj.xpopup.XPopup

/**
 * Decides what a back press on a VIP page or dialog does. When the page was opened for a piece of
 * content that reward videos can unlock, the first back press offers that instead of leaving:
 * watching them all unlocks it (PAY_SUCCESSFUL), closing the offer leaves (CLOSE). Otherwise, and
 * once offered, back leaves.
 */
class DetainHelper(private val activity: Activity) {
    private var offered = false

    /** A new purchase attempt: the next back press may offer the unlock again. */
    fun reset() {
        offered = false
    }

    fun handleBack(eventHelper: EventHelper?, callback: (Detain4ClickBackScene) -> Unit) {
        if (offered || eventHelper?.bean == null || !eventHelper.isDetain4DetailVip
            || !FreeVipHelper.isValidUnlockType(eventHelper.actionType)
        ) {
            callback(Detain4ClickBackScene.CLOSE)
            return
        }
        offered = true
        XPopup.Builder(activity).asCustom(Detain4GetFreeChanceDialog(activity, eventHelper, object : DialogCallback {
            override fun onConfirm() = callback(Detain4ClickBackScene.PAY_SUCCESSFUL)

            override fun onCancel() = callback(Detain4ClickBackScene.CLOSE)
        })).show()
    }
}
