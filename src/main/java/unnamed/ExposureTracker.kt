package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 曝光统计：一个列表项（或一个视图）至少一半露在屏幕上时记一次曝光，每项只记一次。
 * 列表在停止滚动和布局完成时检查；stopExposure 后暂停，startExposure 后恢复，reset 清空记录。
 */
object ExposureTracker {
    private const val TAG = "ExposureTracker"
    private val exposed = HashSet<String>()
    private var paused = false

    val instance: ExposureTracker get() = this

    fun trackExposure(view: View) {
        if (view is RecyclerView) {
            view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) check(recyclerView)
                }
            })
        }
        view.viewTreeObserver.addOnGlobalLayoutListener { check(view) }
    }

    fun track(view: View) = trackExposure(view)

    fun attach(view: View) = trackExposure(view)

    fun exposureHelper(view: View) = trackExposure(view)

    fun registerExposureEvent(view: View) = trackExposure(view)

    fun bindExposure(view: View) = trackExposure(view)

    fun startExposure() {
        paused = false
    }

    fun stopExposure() {
        paused = true
    }

    fun reset() {
        exposed.clear()
    }

    /** 已曝光的项：视图 id 名 + 列表位置 */
    fun exposedItems(): Set<String> = exposed

    private fun check(view: View) {
        if (paused || !view.isShown) return
        if (view is RecyclerView) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val position = view.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && halfVisible(child)) record(key(view) + "#" + position)
            }
        } else if (halfVisible(view)) {
            record(key(view))
        }
    }

    private fun key(view: View): String =
        if (view.id == View.NO_ID) view.javaClass.simpleName else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())

    private fun halfVisible(view: View): Boolean {
        val rect = Rect()
        return view.getGlobalVisibleRect(rect) && rect.width() * rect.height() * 2 >= view.width * view.height && view.height > 0
    }

    private fun record(item: String) {
        if (exposed.add(item)) Logger2.log(TAG, "exposure $item")
    }
}
