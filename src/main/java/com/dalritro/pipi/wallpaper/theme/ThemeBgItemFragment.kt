package com.dalritro.pipi.wallpaper.theme

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.bumptech.glide.Glide
import unnamed.ResultCallback

/**
 * One tab of a theme's wallpapers: those whose kind ([ThemeWallpaperBean.wpType], 0 video, 1
 * picture) is [bgType]. A tap marks one as chosen and hands it to [previewWallpaperCallback].
 */
class ThemeBgItemFragment : BaseFragment() {
    var bgType = 0
    var themeBean: ThemeBean? = null
    var previewWallpaperCallback: ResultCallback<ThemeWallpaperBean>? = null
    private var checked = -1

    private val adapter = object : BaseQuickAdapter<ThemeWallpaperBean, BaseViewHolder>(R.layout.item_theme_bg) {
        override fun convert(holder: BaseViewHolder, item: ThemeWallpaperBean) {
            Glide.with(context).load(item.coverUrl ?: item.wpUrl).into(holder.getView<ImageView>(R.id.imgCover))
            holder.itemView.isSelected = holder.layoutPosition == checked
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_theme_bg_item

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rcvThemeBg).apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@ThemeBgItemFragment.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            checked = position
            adapter.notifyDataSetChanged()
            previewWallpaperCallback?.call(adapter.data[position])
        }
    }

    override fun loadData() {
        adapter.setNewInstance(themeBean?.wps?.filter { it.wpType == bgType }?.toMutableList())
    }

    /** Clears the mark, when a wallpaper of the other tab is chosen. */
    fun unCheckEvent() {
        checked = -1
        adapter.notifyDataSetChanged()
    }
}
