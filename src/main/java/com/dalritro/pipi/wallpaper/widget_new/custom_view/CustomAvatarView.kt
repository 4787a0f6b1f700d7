/*
 * Lets the user choose an avatar for an EditConfig.CustomAvatar from a horizontal list of three
 * kinds of entries: disabled, a picked picture, or one of several resources. bind() must run
 * first. It stores the config, fills the adapter and highlights the entry that matches the
 * config's current bean. Each click goes from onAdapterItemClick to handleItemClick. That step
 * changes the stored config's bean according to the item type, moves the highlight in
 * AvatarAdapter and then passes the config to the listener. For pictures, all of this happens only
 * inside the picker's callback, which uses previewSize, so setPreviewSize should be called before
 * clicks.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CustomAvatarBean
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlinx.android.synthetic.main.widget_detail_custom_avatar.view.*
import com.bumptech.glide.Glide
import unnamed.WidgetHelper

/**
 * 音频桌面 - 个性化头像选择
 * 对应布局：R.layout.widget_detail_custom_avatar
 *
 * 条目类型：-1 禁用，0 图片，1 其他资源
 */
class CustomAvatarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    interface AvatarListener {
        fun onAvatarSelected(customAvatar: EditConfig.CustomAvatar)
    }

    /**
     * Set only by bind. While it is null, clicks still move the highlight but change no bean and
     * reach no listener.
     */
    private var selectedAvatar: EditConfig.CustomAvatar? = null

    var listener: AvatarListener? = null

    /**
     * Passed to the image picker as float width and height. It stays 1x1 if setPreviewSize is
     * never called.
     */
    private var previewSize: Size = Size(1, 1)

    private val avatarAdapter = AvatarAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_custom_avatar, this)
        rvAvatar.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvAvatar.adapter = avatarAdapter
        avatarAdapter.setOnItemClickListener(::onAdapterItemClick)
    }

    private fun onAdapterItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Looks up the clicked bean by the adapter position reported with the click.
        val clickedItem = avatarAdapter.data[position]
        handleItemClick(adapter, view, position, clickedItem)
    }

    fun setPreviewSize(size: Size) {
        previewSize = size
    }

    private fun notifySelectionChanged() {
        // Returning here means the listener is never called before bind has run.
        val avatar = selectedAvatar ?: return
        listener?.onAvatarSelected(avatar)
    }

    private fun handleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
        clickedItem: CustomAvatarBean
    ) {
        // Any item type other than -1, 0 or 1 matches no branch, so the click is ignored.
        when {
            clickedItem.itemType == -1 -> {
                // 禁用头像
                selectedAvatar?.customAvatarBean?.disable()
                avatarAdapter.setSelectedPosition(position)
                notifySelectionChanged()
            }
            clickedItem.itemType == 1 -> {
                // 使用点击的资源作为头像
                selectedAvatar?.customAvatarBean?.otherResource(clickedItem.resName)
                // 设置点击的view选中
                avatarAdapter.setSelectedPosition(position)
                notifySelectionChanged()
            }
            clickedItem.itemType == 0 -> {
                // 选择一张图片
                WidgetHelper.pickImages(
                    context,
                    1,
                    previewSize.width.toFloat(),
                    previewSize.height.toFloat(),
                    object : WidgetHelper.PathsCallback {
                        override fun onPathsPicked(paths: List<String>) {
                            // An empty path list leaves the bean, the highlight and the listener
                            // untouched. Only the first path is used.
                            if (paths.isNotEmpty()) {
                                // 使用选中的图片作为头像
                                selectedAvatar?.customAvatarBean?.picture(paths[0])
                                // 设置点击的view选中
                                avatarAdapter.setSelectedPosition(position)
                                notifySelectionChanged()
                            }
                        }
                    }
                )
            }
        }
    }

    fun bind(customAvatar: EditConfig.CustomAvatar, avatars: ArrayList<CustomAvatarBean>) {
        selectedAvatar = customAvatar
        avatarAdapter.setList(avatars)
        // 设置选中项
        val selectedPosition = avatarAdapter.data.indexOfFirst {
            isSameItem(it, customAvatar.customAvatarBean)
        }.coerceAtLeast(0)
        avatarAdapter.setSelectedPosition(selectedPosition)
        // 显示标题
        tvTitle.text = customAvatar.title
    }

    /**
     * Disabled and picture entries match any entry of the same type, so every picture bean matches
     * the single picture row. Resource entries must also share resName, and entries of different
     * types never match.
     */
    private fun isSameItem(left: CustomAvatarBean, right: CustomAvatarBean): Boolean {
        if (left.itemType == -1 &&
            right.itemType == -1
        ) {
            return true
        }
        if (left.itemType == 0 &&
            right.itemType == 0
        ) {
            return true
        }
        if (left.itemType == 1 &&
            right.itemType == 1
        ) {
            return left.resName == right.resName
        }
        return false
    }

    /**
     * Registers one row layout per item type. convert binds an image and the selection marks only
     * on type-1 rows, so other rows show their layout as inflated.
     */
    class AvatarAdapter : BaseMultiItemQuickAdapter<CustomAvatarBean, BaseViewHolder>() {

        /**
         * -1 means no row is highlighted.
         */
        private var selectedPosition = -1

        init {
            addItemType(
                -1,
                R.layout.item_widget_config_for_desktop_audio_avatar_disable
            )
            addItemType(
                0,
                R.layout.item_widget_config_for_desktop_audio_avatar_picture
            )
            addItemType(
                1,
                R.layout.item_widget_config_for_desktop_audio_avatar
            )
        }

        override fun convert(holder: BaseViewHolder, item: CustomAvatarBean) {
            if (item.itemType == 1) {
                val ivAvatar = holder.itemView.findViewById<ImageView>(R.id.ivAvatar)
                // A file path takes precedence over a resource. resId is loaded only when resName
                // is non-empty.
                if (item.filePath.isNotEmpty()) {
                    Glide.with(context)
                        .load(item.filePath)
                        .into(ivAvatar)
                } else if (item.resName.isNotEmpty()) {
                    Glide.with(context)
                        .load(item.resId)
                        .into(ivAvatar)
                } else {
                    // Clearing the image matters because rows are recycled, and otherwise a
                    // previous item's image would stay visible.
                    ivAvatar.setImageDrawable(null)
                }
                // Compares against layoutPosition, so the marks follow whichever row is bound
                // right now.
                if (selectedPosition == holder.layoutPosition) {
                    holder.itemView.findViewById<View>(R.id.vSelected).visibility = View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.ivSelected).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<View>(R.id.vSelected).visibility = View.GONE
                    holder.itemView.findViewById<ImageView>(R.id.ivSelected).visibility = View.GONE
                }
            }
        }

        /**
         * Refreshes only the old row and the new row. Moving from 2 to 5 rebinds rows 2 and 5.
         * Negative positions are skipped, so passing -1 just clears the highlight.
         */
        fun setSelectedPosition(position: Int) {
            val lastPosition = selectedPosition
            selectedPosition = position
            if (lastPosition >= 0) {
                notifyItemChanged(lastPosition)
            }
            if (position >= 0) {
                notifyItemChanged(position)
            }
        }
    }
}
