// Stand-in for drake BRV (com.drake.brv), which no registry serves: the paging refresh layout, on the served
// SmartRefreshLayout 2. A refresh loads page 1 again; loading more asks for the next page; addData puts a
// page into the list that the layout holds.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /** The page that the next load asks for; a refresh starts again at 1. */
    var index = 1
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null

    init {
        setOnRefreshListener {
            index = 1
            setNoMoreData(false)
            onRefresh?.invoke(this)
        }
        setOnLoadMoreListener { onRefresh?.invoke(this) }
    }

    /** What loads the page at index, on refresh and on load more. */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    private val rv: RecyclerView?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is RecyclerView } as RecyclerView?

    /**
     * Puts one loaded page into the list (page 1 replaces it, later pages append) and ends the
     * refresh or load; hasMore false tells that no page follows.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() && index == 1 },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: rv!!.bindingAdapter
        if (index == 1) target.models = data else target.addModels(data)
        val more = !isEmpty() && target.hasMore()
        if (index == 1) finishRefresh() else finishLoadMore()
        setNoMoreData(!more)
        index++
    }

    /** Ends the refresh or load that failed; the page stays the same. */
    fun showError() {
        if (index == 1) finishRefresh(false) else finishLoadMore(false)
    }
}
