package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast

/** A toast that shows the given layout, centred, for a short while. */
class CustomToast(private val activity: Activity, private val layoutId: Int) {
    fun show() {
        val toast = Toast(activity.applicationContext)
        @Suppress("DEPRECATION")
        toast.view = LayoutInflater.from(activity).inflate(layoutId, null)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
