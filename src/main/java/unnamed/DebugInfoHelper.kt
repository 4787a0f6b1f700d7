package unnamed

import android.content.pm.ApplicationInfo
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean

/** Shows a list item's id in its debug row, in a debuggable build only. */
object DebugInfoHelper {
    fun bind(root: LinearLayout, bean: LandingBean) = show(root, bean.id)

    fun bind(root: LinearLayout, bean: GravityBean) = show(root, bean.id)

    private fun show(root: LinearLayout, id: Int) {
        root.removeAllViews()
        if (root.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) {
            root.visibility = View.GONE
            return
        }
        root.visibility = View.VISIBLE
        root.addView(TextView(root.context).apply { text = "id $id" })
    }
}
