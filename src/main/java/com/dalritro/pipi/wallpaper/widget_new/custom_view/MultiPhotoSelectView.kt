/*
 * Shows a vertical list of photo groups, where each row holds a horizontal strip that begins with
 * an add tile followed by that group's photos. setEditConfig hands config.photos to the outer
 * adapter, whose convert builds a fresh inner PhotoSelectAdapter for every bound row. Tapping the
 * add tile opens WidgetHelper.pickImages, and tapping a delete icon removes a photo; both changes
 * are copied into editConfig's group list and reported through selectedListener. Those copies only
 * happen after setEditConfig has been called. Crop ratios in aspectRatios are matched to groups by
 * index.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoBean
import com.dalritro.pipi.wallpaper.widget_new.bean.MultiPhotoListBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import com.bumptech.glide.Glide
import unnamed.StringDecoder
import unnamed.WidgetHelper

class MultiPhotoSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Stays null until setEditConfig runs, and while it is null removePhoto and insertPhotos
     * return without doing anything.
     */
    private var editConfig: EditConfig.MultiPhotoSelect? = null
    var selectedListener: SelectedListener? = null
    private val adapter = MultiPhotoSelectAdapter()

    /**
     * Indexed by group position in pickPhotos; a group with no entry here is cropped at 1:1.
     */
    var aspectRatios: MutableList<Size> = mutableListOf()

    /**
     * Holds only lookups that succeeded, and is emptied only by clearViewCache.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_mutli_photo_select, this)
        findViewById<RecyclerView>(R.id.rvMultiPhotos).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@MultiPhotoSelectView.adapter
        }
    }

    interface SelectedListener {
        fun onPhotoDeleted(groupPosition: Int)
        fun onPhotoClicked(groupPosition: Int, photoPosition: Int)
    }

    /**
     * Replaces the contents of the existing list instead of assigning a new one, so the list
     * object keeps its identity.
     */
    fun updateAspectRatios(ratios: List<Size>) {
        this.aspectRatios.clear()
        this.aspectRatios.addAll(ratios)
    }

    fun setEditConfig(config: EditConfig.MultiPhotoSelect) {
        this.editConfig = config
        // Goes through the overridden setNewData, which rebuilds the row titles before the rows
        // are bound.
        adapter.setNewData(config.photos)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            // The non-local return leaves getOrPut before anything is stored, so a missing id
            // returns null, is not cached, and is looked up again on the next call.
            findViewById(viewId) ?: return null
        }
    }

    /**
     * View type 0 is a picked photo and type 1 is the add tile; each gets its own layout.
     */
    class PhotoSelectAdapter :
        BaseMultiItemQuickAdapter<MultiPhotoBean, BaseViewHolder>() {
        init {
            addItemType(0, R.layout.item_widget_detail_multi_photo_selected)
            addItemType(
                1,
                R.layout.item_widget_detail_multi_photo_selected_add
            )
        }

        override fun convert(helper: BaseViewHolder, item: MultiPhotoBean) {
            // The add tile has no image or delete button, so nothing is bound for it.
            if (item.itemType != 0) return
            helper.getView<ImageView>(R.id.ivPhoto).let {
                Glide.with(context).load(item.fileUrl).into(it)
            }

            helper.getView<ImageView>(R.id.ivDelete).setOnClickListener {
                // Reads the position when the click happens, not when the row was bound, so it
                // follows any shifts from earlier removals.
                deleteListener?.onItemDelete(this, helper.bindingAdapterPosition)
            }
        }

        interface OnItemDeleteListener {
            fun onItemDelete(adapter: BaseQuickAdapter<*, *>, position: Int)
        }

        var deleteListener: OnItemDeleteListener? = null
            private set

        fun setOnItemDeleteListener(listener: OnItemDeleteListener?) {
            this.deleteListener = listener
        }
    }

    inner class MultiPhotoSelectAdapter :
        BaseQuickAdapter<MultiPhotoListBean, BaseViewHolder>(R.layout.item_widget_detail_mutli_photo_select_list) {
        /**
         * Filled only when the data has exactly 2 or 3 groups; with any other count it stays empty
         * and every right title is blank.
         */
        private val titles = ArrayList<String>()

        override fun setNewData(data: MutableList<MultiPhotoListBean>?) {
            titles.clear()
            when {
                data?.size == 3 -> titles.addAll(
                    listOf(
                        StringDecoder.decode("yYy91YWX04+wEm7IhpbWhp5q"),
                        StringDecoder.decode("yYy91YWX0428Em7JiZ3Whp5q"),
                        StringDecoder.decode("yYy91YWX04+5Em7IvoPWhp5q")
                    )
                )

                data?.size == 2 -> titles.addAll(
                    listOf(
                        StringDecoder.decode("yYy91YWX04+wEm7IhpbWhp5q"),
                        StringDecoder.decode("yYy91YWX0428Em7IvoPWhp5q")
                    )
                )
            }
            super.setNewData(data)
        }

        override fun convert(helper: BaseViewHolder, item: MultiPhotoListBean) {
            val tvTitle = helper.getView<TextView>(com.elvitor.cydtbz.R.id.tvTitle)
            val tvRightTitle = helper.getView<TextView>(R.id.tvRightTitle)
            tvTitle.text = StringDecoder.decode("xLG51LOQ0qyO1byq")
            // Rows beyond the collected titles, and the -1 position of an unbound holder, both
            // fall back to an empty title.
            val title: String = if (helper.bindingAdapterPosition < titles.size) {
                titles[helper.bindingAdapterPosition]
            } else {
                ""
            }
            tvRightTitle.text = title
            val tvSubTitle = helper.getView<TextView>(com.elvitor.cydtbz.R.id.tvSubTitle)
            // Each bind creates a new layout manager and a new inner adapter, so a recycled row
            // keeps no strip state from the group it showed before.
            val rvPhotos = helper.getView<RecyclerView>(R.id.rvItemList)
            rvPhotos.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            with(PhotoSelectAdapter()) {
                setOnItemClickListener { _, _, position ->
                    val photoBean = getItem(position) as? MultiPhotoBean ?: return@setOnItemClickListener
                    val groupPosition = helper.bindingAdapterPosition
                    when (photoBean.itemType) {
                        1 -> {
                            pickPhotos(tvSubTitle, groupPosition, item, this)
                        }

                        else -> {
                            // the first item is the add button, so photo indices are shifted by one
                            selectedListener?.onPhotoClicked(
                                groupPosition,
                                position - 1
                            )
                        }
                    }
                }
                setOnItemDeleteListener(object : PhotoSelectAdapter.OnItemDeleteListener {
                    override fun onItemDelete(adapter: BaseQuickAdapter<*, *>, position: Int) {
                        // Guards against a stale or -1 position, for example when a row was
                        // removed before the click was handled.
                        if (position < 0 || position >= adapter.data.size) {
                            return
                        }

                        val photoBean = adapter.getItem(position) as? MultiPhotoBean ?: return
                        // Removes the item from the strip first and updates the counter, then
                        // removes the same bean from the config group by equality.
                        adapter.remove(position)
                        updateCountText(tvSubTitle, item, this@with)

                        val groupPosition = helper.bindingAdapterPosition
                        removePhoto(groupPosition, photoBean)
                        selectedListener?.onPhotoDeleted(groupPosition)
                    }
                })
                // The add tile comes first, so photos take indices 1 to n and the strip always has
                // at least one item.
                val photos = arrayListOf(MultiPhotoBean(itemType = 1))
                photos.addAll(item.photos)
                rvPhotos.adapter = this
                setNewData(photos)
            }

            updateCountText(tvSubTitle, item, rvPhotos.adapter as PhotoSelectAdapter)
        }

        private fun pickPhotos(tvLeftTitle: TextView, position: Int, item: MultiPhotoListBean, adapter: PhotoSelectAdapter) {
            // Subtracts the add tile from the count; with maxNum 5 and a strip of 3 items (tile
            // plus 2 photos), 5 - 2 = 3 more may be picked.
            val pickCount = item.maxNum - (adapter.data.size - 1)
            if (pickCount <= 0) return
            // Rejects a full strip: for maxNum 5 this triggers at 6 items, which the pickCount
            // check has already caught.
            if (adapter.data.size >= item.maxNum + 1) {
                return
            }
            // Looks up the group's size, so a Size(16, 9) at this index asks for a 16:9 crop.
            val (ratioWeight, ratioHeight) = if (aspectRatios.size  > position) {
                val size = aspectRatios[position]
                Pair(size.width.toFloat(), size.height.toFloat())
            } else {
                Pair(1f, 1f)
            }
            WidgetHelper.pickImages(context, pickCount, ratioWeight, ratioHeight,
                object : WidgetHelper.PathsCallback {
                    override fun onPathsPicked(paths: List<String>) {
                        val photos = paths.map { MultiPhotoBean(it) }
                        with(adapter) {
                            // Appends after the existing photos, so the add tile stays at index 0.
                            addData(photos)
                            updateCountText(tvLeftTitle, item,  this)
                            insertPhotos(position, photos)
                            selectedListener?.onPhotoDeleted(position)
                        }
                    }
                })
        }

        private fun updateCountText(rightTitle: TextView, item: MultiPhotoListBean, adapter: PhotoSelectAdapter) {
            // Leaves out the add tile; 3 items with maxNum 5 shows "2/5", and an empty strip is
            // clamped to 0 instead of -1.
            val selectedCount = (adapter.data.size  - 1).takeIf { it >= 0 } ?: 0
            rightTitle.text = "$selectedCount/${item.maxNum}"
        }
    }

    private fun removePhoto(groupPosition: Int, photoBean: MultiPhotoBean) {
        val editConfig = this.editConfig ?: return
        // Ignores group positions that are out of range, including -1 from an unbound holder.
        if (groupPosition < 0 || groupPosition >= editConfig.photos.size) return
        editConfig.photos[groupPosition].photos.remove(photoBean)
    }

    private fun insertPhotos(groupPosition: Int, photoBeans: List<MultiPhotoBean>) {
        val editConfig = this.editConfig ?: return
        if (groupPosition < 0 || groupPosition >= editConfig.photos.size) return
        // Appends in the order picked, matching the order addData used in the strip.
        editConfig.photos[groupPosition].photos.addAll(photoBeans)
    }
}
