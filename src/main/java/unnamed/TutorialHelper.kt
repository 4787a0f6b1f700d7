package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog
import com.lxj.xpopup.XPopup

/** Shows the text lock tutorial: how a text lock is chosen, set and unlocked. */
object TutorialHelper {
    fun show(activity: Activity) {
        XPopup.Builder(activity)
            .asCustom(
                GeneralDialog(activity)
                    .setTitle("Text lock")
                    .setMessage("Pick a wallpaper, tap Set, draw your pattern twice, then choose the apps to lock.")
            )
            .show()
    }
}
