package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

/** Base of the app's load-more footers: BRVAH's footer view, with the layout inflated into the list. */
abstract class BaseLoadMoreFooter : BaseLoadMoreView() {
    fun inflateView(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}
