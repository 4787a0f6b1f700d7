/*
 * Lists WidgetInfo entries, picking a layout for each item in getDefItemViewType from the item's
 * code and the adapter's category. The chosen layout id doubles as the view type, so
 * onCreateDefViewHolder inflates that id directly. convert skips the special code's cell. For
 * every other cell it sets the name and rebuilds a live preview from
 * WidgetViewFactory.createEditProvider inside a WidgetScaleLayout. It then shows or hides the
 * delete and installation controls according to editMode.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import unnamed.StringDecoder
import unnamed.WidgetInfo
import unnamed.WidgetViewFactory

/**
 * The base layout is 0 because every item gets its layout from getDefItemViewType.
 */
class MyWidgetAdapter(private val category: String) : BaseQuickAdapter<WidgetInfo, BaseViewHolder>(0) {

    private var editMode = false

    // The view type is the layout resource id chosen in getDefItemViewType
    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.createBaseViewHolder(parent, viewType)
    }

    /**
     * Only stores the flag. Callers must refresh the list for visible cells to change.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        // The item code is checked before the category, so a matching code picks its layout
        // whatever the category is.
        return if (item.code == StringDecoder.decode("QF5CVw==")) {
            R.layout.widget2_item_my_watch_more_adapter
        } else if (category == StringDecoder.decode("QFRUW01U")) {
            R.layout.widget2_item_my_middle_adapter
        } else if (category == StringDecoder.decode("QVBCVV0=")) {
            R.layout.widget2_item_my_max_adapter
        } else {
            // Any category matching neither decoded value falls back to this layout.
            R.layout.widget2_item_my_min_adapter
        }
    }

    override fun convert(holder: BaseViewHolder, item: WidgetInfo) {
        val itemViewType = holder.itemViewType
        // Cells of this type get no further binding.
        if (itemViewType == R.layout.widget2_item_my_watch_more_adapter) {
            return
        }

        holder.itemView.findViewById<TextView>(com.elvitor.cydtbz.R.id.tvName).text = item.name

        val wsContainer = holder.itemView.findViewById<WidgetScaleLayout>(R.id.wsContainer)
        wsContainer.setCategory(item.category)
        wsContainer.setForceInterceptTouchEvent(true)

        val p = WidgetViewFactory.createEditProvider(item)
        // Recycled holders still hold the previous preview, so it is cleared before a new one is
        // added. Without this, previews would stack up.
        wsContainer.removeAllViews()
        if (p != null) {
            val context = holder.itemView.context
            // The provider builds its view, refreshes it, and only then is its root view added to
            // the container.
            p.createView(context, wsContainer)
            p.refreshView(context)
            wsContainer.addView(p.requireRootView())
        } else {
            // With no provider, an empty View fills the container. This context is the adapter's
            // property, not the local val above.
            wsContainer.addView(View(context))
        }

        val ivDelete = holder.itemView.findViewById<ImageView>(R.id.ivDelete)
        val tvInstallation = holder.itemView.findViewById<TextView>(R.id.tvInstallation)

        // Edit mode hides both controls, and normal mode shows them.
        if (editMode) {
            ivDelete.visibility = View.GONE
            tvInstallation.visibility = View.GONE
        } else {
            ivDelete.visibility = View.VISIBLE
            tvInstallation.visibility = View.VISIBLE
        }
    }

    fun isEditMode(): Boolean {
        return editMode
    }
}
