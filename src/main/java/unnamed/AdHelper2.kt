// Plain stand-in for the ad preloader that the landing wallpaper calls before it opens the system picker:
// ad services are not rebuilt, so there is nothing to preload.
package unnamed

import android.app.Activity

object AdHelper2 {
    fun preload(activity: Activity) {
    }
}
