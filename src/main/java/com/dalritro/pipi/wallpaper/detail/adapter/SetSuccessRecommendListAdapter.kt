/*
 * Binds wallpaper and theme items in a recommendation list, with a mode string that sets the
 * preview height, the button label and which overlay badges show. convert runs for each bound row:
 * it sizes the preview, shows the VIP badge from AppStateManager, picks the label through
 * StringDecoder, loads the image with Glide based on the item's concrete type, and then resets and
 * reapplies the badge state. convert reads mode at bind time, so a setMode call only affects rows
 * bound after it.
 */
package com.dalritro.pipi.wallpaper.detail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.ThemeBean

import unnamed.AppStateManager
import com.bumptech.glide.Glide
import unnamed.StringDecoder

/**
 * 设置成功页 - 推荐列表adapter
 */
class SetSuccessRecommendListAdapter(mode: String) : BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.item_set_success_recommend_list) {
    private var mode: String = ""
    init {
        this.mode = mode
    }

    public override fun convert(helper: BaseViewHolder, item: BaseBean) {
        // 设置item高度
        var previewHeight = context.resources.getDimension(R.dimen.pipi_dp_287).toInt()
        // Only this decoded mode key raises the preview from the 287dp dimension to the 347dp one;
        // every other mode keeps 287dp.
        if (mode == StringDecoder.decode("Hg==")){
            previewHeight = context.resources.getDimension(R.dimen.pipi_dp_347).toInt()
        }

        // The height is assigned on every bind so that a recycled view cannot keep the height left
        // from an earlier mode.
        helper.itemView.findViewById<ImageView>(R.id.imgPreView).layoutParams.height = previewHeight

        // 是否显示vip标识
        helper.itemView.findViewById<ImageView>(R.id.imgPlay).visibility = if (AppStateManager.isVipUser()) View.GONE else View.VISIBLE

        // 按钮文案
        helper.itemView.findViewById<TextView>(R.id.tvSet).text =  when (mode) {
            // Each decoded mode key maps to its own decoded label; any mode matching none of the
            // four keys falls through to the else label.
            StringDecoder.decode("HQ==") -> StringDecoder.decode("xZ+O1YWX0pSx1Y+V")
            StringDecoder.decode("HA==") -> StringDecoder.decode("xZ+O1YWX0aG315i62KSz")
            StringDecoder.decode("Hw==") -> StringDecoder.decode("xZ+O1YWX0K2e2reJ")
            StringDecoder.decode("Hg==") -> StringDecoder.decode("xZ+O1YWX04+L25e1")
            else -> StringDecoder.decode("yrOJ17+C35mO1YiD")
        }

        // 壁纸预览图
        if (item is WallPaperBean) {
            // A WallPaperBean loads its resized image and a ThemeBean loads its cover image; any
            // other BaseBean subtype loads nothing here.
            Glide.with(context)
                    .load(item.reSizeImg)
                    .into(helper.itemView.findViewById<ImageView>(R.id.imgPreView))
        } else if (item is ThemeBean) {
            Glide.with(context)
                    .load(item.coverImg)
                    .into(helper.itemView.findViewById<ImageView>(R.id.imgPreView))
        }

        // The defaults are restored before the mode-specific overlays are applied, because holders
        // are reused; without this reset, a row last bound in the dimmed mode would stay at 0.6
        // alpha.
        helper.itemView.findViewById<ImageView>(R.id.imgPreView).alpha = 1f
        helper.itemView.findViewById<ImageView>(R.id.imgWechat).visibility = View.GONE
        helper.itemView.findViewById<ImageView>(R.id.imgTextLock).visibility = View.GONE
        // 微信标识 & 预览图半透明
        if (mode == StringDecoder.decode("Hw==")){
            // In this mode the imgWechat badge is shown and the preview is dimmed to 60% opacity.
            helper.itemView.findViewById<ImageView>(R.id.imgWechat).visibility = View.VISIBLE
            helper.itemView.findViewById<ImageView>(R.id.imgPreView).alpha = 0.6f
            // 文字锁屏标识
        }else if (mode == StringDecoder.decode("HA==")) {
            helper.itemView.findViewById<ImageView>(R.id.imgTextLock).visibility = View.VISIBLE
        }
    }

    /**
     * 获取mode
     */
    fun getMode(): String {
        return this.mode
    }

    /**
     * 设置mode
     */
    fun setMode(ComposeMode: String) {
        // Nothing is redrawn here, so the caller must notify the adapter for rows already on
        // screen to change.
        this.mode = ComposeMode
    }
}
