/*
 * Binds each AppInfoBean to a grid cell showing its icon, loaded with Glide from url, its label
 * and a selection marker. Rows marked enable2Set show the marker, and a tap flips the item's own
 * select flag, which the fragment later reads when installing. Other rows hide the marker, are not
 * clickable and are dimmed.
 */
package com.dalritro.pipi.wallpaper.assorted.theme

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.theme.AppInfoBean

import com.bumptech.glide.Glide
import unnamed.StringDecoder

class IconListAdapter : BaseQuickAdapter<AppInfoBean, BaseViewHolder>(R.layout.item_set_icon_list_item) {


    override fun convert(helper: BaseViewHolder, item: AppInfoBean) {
        Tag.logDefaultTag(StringDecoder.decode("RFJfXNGqidG+l9qRqxAS") + item.url)
        // When url is null, no image load is started for this cell.
        item.url?.let {
            Glide.with(context).load(it).into(helper.itemView.findViewById<ImageView>(R.id.imgIcon))
        }
        helper.itemView.findViewById<TextView>(R.id.tvLabel).text = item.label
        val rootView = helper.itemView
        if (item.enable2Set) {
            helper.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.VISIBLE
            // Draws the marker from the current flag, so a rebind after select-all shows the right
            // state.
            updateSelectIcon(helper , item)
            rootView.setOnClickListener {
                // The image is switched to the opposite of the current flag before the flag flips,
                // so both end up matching. For example, select true switches to the no image and
                // then becomes false.
                if (item.select) {
                    helper.itemView.findViewById<ImageView>(R.id.imgSelect)
                        .setBackgroundResource(R.mipmap.ic_decorate_choose_no)
                } else {
                    helper.itemView.findViewById<ImageView>(R.id.imgSelect)
                        .setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
                }
                item.select = !item.select
            }
            rootView.isClickable = true
            rootView.alpha = 1.0f
        } else {
            helper.itemView.findViewById<ImageView>(R.id.imgSelect).visibility = View.GONE
            rootView.isClickable = false
            // Uninstalled apps are drawn at 40% opacity.
            rootView.alpha = 0.4f
        }
    }

    /**
     * Shows the yes image when select is true and the no image when it is false.
     */
    private fun updateSelectIcon(helper: BaseViewHolder, item: AppInfoBean) {
        if (item.select) {
            helper.itemView.findViewById<ImageView>(R.id.imgSelect).setBackgroundResource(R.mipmap.ic_decorate_choose_yes)
        } else {
            helper.itemView.findViewById<ImageView>(R.id.imgSelect).setBackgroundResource(R.mipmap.ic_decorate_choose_no)
        }
    }
}
