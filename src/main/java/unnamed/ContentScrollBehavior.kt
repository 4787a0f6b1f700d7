package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A coordinator behaviour that tells a [ScrollCallbackAdapter] how the nested scroll that moves its
 * view goes: when it starts, each vertical step, when the finger lets go and when it comes to rest.
 */
open class ContentScrollBehavior<V : View>(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    /** The scroll callbacks, each empty until a page overrides it. */
    open class ScrollCallbackAdapter {
        open fun onScrollStart() {}

        /** The view moved by dx, dy pixels (negative dy: upwards) while target scrolled. */
        open fun onScrollVertical(child: View?, target: View?, dx: Float, dy: Float) {}

        open fun onScrollEnd() {}

        open fun onScrollIdle() {}
    }

    protected var callback: ScrollCallbackAdapter? = null

    fun setScrollCallback(callback: ScrollCallbackAdapter) {
        this.callback = callback
    }
}
