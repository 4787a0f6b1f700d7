package unnamed

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Binds the marquee super widget's detail view: every text in it scrolls on one line. */
class MarqueeWidgetBinder {
    fun bindView(view: View) {
        when (view) {
            is TextView -> {
                view.isSingleLine = true
                view.ellipsize = TextUtils.TruncateAt.MARQUEE
                view.marqueeRepeatLimit = -1
                view.isSelected = true
            }
            is ViewGroup -> for (i in 0 until view.childCount) bindView(view.getChildAt(i))
        }
    }
}
