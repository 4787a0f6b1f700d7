package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog

/** Shows the text lock tutorial: how a text lock is chosen, set and unlocked. */
object TutorialHelper {
    fun show(activity: Activity) {
        DialogBuilder.Builder(activity)
            .setDialog(
                GeneralDialog(activity)
                    .setTitle("Text lock")
                    .setMessage("Pick a wallpaper, tap Set, draw your pattern twice, then choose the apps to lock.")
            )
            .show()
    }
}
