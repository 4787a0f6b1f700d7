/*
 * Lays out a grid of QuickStartAppBean icons for one quick-start widget. Each bind sizes the cell
 * root to QuickStartWidgetHelper.getIconSize, which is computed from hostContext, currentWidget
 * and itemSize. It then applies padding, loads the icon through a fallback chain, and marks the
 * selected cell on its CornerLayout. The corner radius is cornerUnit times 5. The setters only
 * store values and none of them notifies, so callers must refresh the list themselves.
 */
package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.QuickStartAppBean
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CornerLayout
import com.dalritro.pipi.wallpaper.widget_new.utils.QuickStartWidgetHelper
import unnamed.WidgetHelper
import unnamed.WidgetInfo

class QuickStartGridListAdapter(private var hostContext: Context, private var currentWidget: WidgetInfo) : BaseQuickAdapter<QuickStartAppBean, BaseViewHolder>(R.layout.item_widget_quick_start_grid_list) {

    private var selectionMode = false
    private var selectedPosition = 0
    private var cornerUnit = 0
    private var itemSize = 0

    /**
     * Sources are tried in order: a non-empty fileUrl, then an in-memory bitmap, then a non-zero
     * resId, then a saved icon. If all fail, the view's current image is left unchanged.
     */
    private fun loadIcon(imgIcon: ImageView, item: QuickStartAppBean) {
        if (!TextUtils.isEmpty(item.fileUrl)) {
            WidgetHelper.loadImageIntoView(item.fileUrl, imgIcon)
        } else if (item.bitmap != null) {
            imgIcon.setImageBitmap(item.bitmap)
        } else if (item.resId != 0) {
            imgIcon.setImageResource(item.resId)
        } else {
            // This lookup uses the adapter's context, not hostContext.
            val bitmap = WidgetHelper.loadSavedIcon(context, item)
            if (bitmap != null) {
                imgIcon.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Padding is in pixels and applied equally to all four sides of the root.
     */
    private var padding = 20

    /**
     * Unlike init, this does not recompute itemSize from the new widget.
     */
    fun setCurrentWidget(currentWidget: WidgetInfo) {
        this.currentWidget = currentWidget
    }

    fun getSelectionMode(): Boolean {
        return selectionMode
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun getItemSize(): Int {
        return this.itemSize
    }

    fun setItemSize(itemSize: Int) {
        this.itemSize = itemSize
    }

    fun getCornerUnit(): Int {
        return this.cornerUnit
    }

    fun setCornerUnit(cornerUnit: Int) {
        this.cornerUnit = cornerUnit
    }

    fun getPadding(): Int {
        return this.padding
    }

    fun setPadding(padding: Int) {
        this.padding = padding
    }

    fun getCurrentWidget(): WidgetInfo {
        return currentWidget
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun getHostContext(): Context {
        return hostContext
    }

    fun setHostContext(context: Context) {
        this.hostContext = context
    }

    init {
        // itemSize is seeded from the widget's app type code and later passed as the third
        // argument to getIconSize.
        this.itemSize = QuickStartWidgetHelper.getAppTypeCode(currentWidget)
        padding = 20
    }

    public override fun convert(helper: BaseViewHolder, item: QuickStartAppBean) {
        val size = QuickStartWidgetHelper.getIconSize(hostContext, currentWidget, itemSize)
        var rlRootView = helper.itemView.findViewById<RelativeLayout>(R.id.rlRootView)
        var layoutParams = rlRootView.layoutParams
        val params = layoutParams as RelativeLayout.LayoutParams
        val rootLayout = helper.itemView.findViewById<RelativeLayout>(R.id.rlRootView)
        // Padding sits inside the fixed size. For example, size 200 with padding 20 leaves a 160
        // by 160 content area.
        rootLayout.setPadding(padding, padding, padding, padding)
        params.height = size
        params.width = size
        // Assigning layoutParams again makes the view lay out with the new width and height.
        helper.itemView.findViewById<RelativeLayout>(R.id.rlRootView).layoutParams = params

        val imgIcon = helper.itemView.findViewById<ImageView>(R.id.imgIcon)
        loadIcon(imgIcon, item)

        // Outside selection mode every cell is cleared, so recycled views do not keep a stale
        // highlight.
        if (selectionMode) {
            val cornerView = helper.itemView.findViewById<CornerLayout>(R.id.cornerView)
            cornerView.setSelected(helper.layoutPosition == selectedPosition)
        } else {
            val cornerView = helper.itemView.findViewById<CornerLayout>(R.id.cornerView)
            cornerView.setSelected(false)
        }

        val cornerLayout = helper.itemView.findViewById<CornerLayout>(R.id.cornerView)
        // For example, cornerUnit 4 gives radius 20, and the default 0 gives square corners.
        cornerLayout.setRadius(cornerUnit * 5)
    }
}
