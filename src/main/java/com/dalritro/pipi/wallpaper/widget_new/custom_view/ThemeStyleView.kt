package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetTheme
import kotlinx.android.synthetic.main.widget_detail_customization_theme_style.view.*
import kotlinx.android.synthetic.main.widget_detail_customization_theme_style_item.view.*
import unnamed.StringDecoder.decode

/**
 * 显示样式自定义View
 */
class ThemeStyleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface ThemeSelectListener {
        fun onThemeSelected(theme: WidgetTheme)
    }

    private val adapter = ThemeStyleAdapter()
    private var themeListener: ThemeSelectListener? = null

    init {
        post { initView(this) }
    }

    fun setListeners(listener: ThemeSelectListener) {
        themeListener = listener
    }

    /**
     * 加载颜色
     */
    fun loadThemes() {
        adapter.setNewData(ArrayList<String>().apply {
            add(decode("DgNyAQoKDg=="))
            add(decode("DnQEdw98cg=="))
        })
    }

    fun getLayoutHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_56)
    }

    private fun initView(theme: ThemeStyleView) {
        theme.inflateLayout()
        theme.bindClickListener()
        // 提交颜色
        theme.loadThemes()
    }


    private fun inflateLayout() {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_customization_theme_style, this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private fun bindClickListener() {
        adapter.setOnItemClickListener { adapter, view, position ->
            themeListener?.onThemeSelected(
                if (position == 0) {
                    WidgetTheme.THEME1
                } else {
                    WidgetTheme.THEME2
                }
            )
        }
    }

    inner class ThemeStyleAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.widget_detail_customization_theme_style_item) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.itemView.themeStyleImageView.setBackgroundColor(Color.parseColor(item))
        }

    }

}
