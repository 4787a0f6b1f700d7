package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.PictureBorderBean
import com.dalritro.pipi.wallpaper.widget_new.utils.PictureBorderEnum
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig

/** The frames a picture widget offers, the widget's own one first; a tap puts the frame in the config. */
class PictureBorderSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnBorderChangedListener {
        fun onBorderChanged()
    }

    var listener: OnBorderChangedListener? = null
    private var config: EditConfig.PictureBorder? = null
    private val adapter = BorderAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_picture_border_select, this)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@PictureBorderSelectView.adapter
        }
        adapter.setList(listOf(PictureBorderBean.createDefault()) + PictureBorderEnum.values().map {
            PictureBorderBean(it.borderName, it.borderName, it.smallResId)
        })
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            config?.borderBean = bean
            adapter.selectedName = bean.borderName
            adapter.notifyDataSetChanged()
            listener?.onBorderChanged()
        }
    }

    fun selectBorder(config: EditConfig.PictureBorder) {
        this.config = config
        adapter.selectedName = config.borderBean.borderName
        adapter.notifyDataSetChanged()
    }

    private class BorderAdapter : BaseQuickAdapter<PictureBorderBean, BaseViewHolder>(R.layout.item_widget_config_for_picture_border) {
        var selectedName = ""

        override fun convert(holder: BaseViewHolder, item: PictureBorderBean) {
            holder.getView<ImageView>(R.id.ivCover).setImageResource(item.resId)
            val selected = item.borderName == selectedName
            holder.getView<View>(R.id.vSelected).visibility = if (selected) View.VISIBLE else View.GONE
            holder.getView<ImageView>(R.id.ivSelected).visibility = if (selected) View.VISIBLE else View.GONE
        }
    }
}
