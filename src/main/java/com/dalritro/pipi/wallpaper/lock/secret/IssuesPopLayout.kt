/*
 * Shows a fixed list of six issue choices in a popup-style layout and reports the user's pick or a
 * close tap to a listener. Setup is deferred with post: one pass inflates the list layout,
 * attaches a vertical RecyclerView to the adapter, wires the click handlers and then fills the
 * adapter. The listener is read only when a tap happens, so it can be set at any time, and taps do
 * nothing while it is null.
 */
package com.dalritro.pipi.wallpaper.lock.secret

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import kotlinx.android.synthetic.main.layout_text_lock_secret_protection_issues_pop_list.view.*

class IssuesPopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val issuesAdapter = IssuesSelectAdapter()

    private var listener: OnIssuesListener? = null

    // The posted work runs on a later main-thread pass, so the child views it inflates are not
    // present right after construction.
    init {
        // Views are built once the layout has been attached
        post { initAfterPost() }
    }

    private fun bindListeners() {
        issuesAdapter.setOnItemClickListener { adapter, _, position ->
            val issue = adapter.data[position] as IssuesEnum
            listener?.onIssueSelected(issue)
        }
        close.setOnClickListener {
            listener?.onClose()
        }
    }

    private fun loadIssues() {
        val list = mutableListOf<IssuesEnum>()
        list.add(IssuesEnum.issues_1)
        list.add(IssuesEnum.issues_2)
        list.add(IssuesEnum.issues_3)
        list.add(IssuesEnum.issues_4)
        list.add(IssuesEnum.issues_5)
        list.add(IssuesEnum.issues_6)
        // Replaces any existing adapter data, and the order of the adds is the order shown on
        // screen.
        issuesAdapter.setList(list)
    }

    private fun initAfterPost() {
        // This must run first, because bindListeners and loadIssues reach views that exist only
        // after this inflation.
        initRecyclerView()
        bindListeners()
        loadIssues()
    }

    private fun initRecyclerView() {
        LayoutInflater.from(context).inflate(R.layout.layout_text_lock_secret_protection_issues_pop_list, this)
        popRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        popRecyclerView.adapter = issuesAdapter
    }

    fun setListener(listener: OnIssuesListener) {
        this.listener = listener
    }

    interface OnIssuesListener {
        fun onIssueSelected(issue: IssuesEnum)

        fun onClose()
    }

    inner class IssuesSelectAdapter :
        BaseQuickAdapter<IssuesEnum, BaseViewHolder>(R.layout.item_text_lock_secret_protection_issues_pop_list) {
        override fun convert(holder: BaseViewHolder, item: IssuesEnum) {
            // Each row shows only the enum's key text.
            holder.itemView.findViewById<TextView>(R.id.textDetail).text = item.key
        }

    }
}
