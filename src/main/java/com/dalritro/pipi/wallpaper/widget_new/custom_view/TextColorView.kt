package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.act.WidgetDetailAct
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import kotlinx.android.synthetic.main.widget_detail_customization_text_color.view.*
import kotlinx.android.synthetic.main.widget_detail_customization_text_color_item.view.*
import unnamed.AnalyticsEventTracker
import unnamed.StringDecoder.decode

/**
 * 文字颜色自定义View
 */
class TextColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface ColorSelectListener {
        fun onColorSelected(color: ColorBean)
    }

    private val adapter = ColorAdapter()

    private var colorListener: ColorSelectListener? = null

    fun setListeners(listener: ColorSelectListener) {
        colorListener = listener
    }

    private val colors: ArrayList<ColorBean> = ArrayList<ColorBean>().apply {
        add(ColorBean(Color.parseColor(decode("")), true))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
        add(ColorBean(Color.parseColor(decode(""))))
    }

    init {
        post { initView(this) }
    }


    /**
     * 提交颜色
     */
    fun submitColors() {
        adapter.setNewData(colors)
    }

    /**
     * 根据当前EditConfig更新选中项
     */
    fun selectColor(color: EditConfig.TextColor) {
        val colorIndex = colors.indexOfFirst {
            return@indexOfFirst it.color == color.textColor.color
        }
        if (colorIndex < 0 || color.textColor.disable) {
            adapter.selectedPosition = -1
            adapter.notifyDataSetChanged()
            return
        }
        adapter.selectedPosition = colorIndex
        adapter.notifyDataSetChanged()
    }

    fun getLayoutHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.pipi_dp_102)
    }

    private fun initView(color: TextColorView) {
        color.inflateLayout()
        color.bindClickListener()
        // 提交颜色
        color.submitColors()
    }

    // 加载布局
    private fun inflateLayout() {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_detail_customization_text_color, this)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private fun bindClickListener() {
        adapter.setOnItemClickListener { adapter, view, position ->
            this@TextColorView.adapter.selectedPosition = position
            this@TextColorView.adapter.notifyDataSetChanged()
            AnalyticsEventTracker.trackEvent(
                decode(""),
                AnalyticsEventTracker.buildJson(
                    category = decode(""),
                    action = decode(""),
                    label = decode(""),
                    event_name = decode(""),
                    screen = WidgetDetailAct.pendingUnlock?.weakAct?.get()?.describeWidget()
                        .orEmpty(),
                    source = WidgetDetailAct.pendingUnlock?.currentWidgetCode.orEmpty()
                )
            )
            colorListener?.onColorSelected(this@TextColorView.adapter.data[position])
        }
    }

    inner class ColorAdapter :
        BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.widget_detail_customization_text_color_item) {
        var selectedPosition = -1000
        override fun convert(holder: BaseViewHolder, item: ColorBean) {
            holder.itemView.colorSelectAble.visibility =
                if (selectedPosition == holder.layoutPosition && !item.disable) View.VISIBLE else View.GONE
            if (item.disable) {
                holder.itemView.colorImageView.setBackgroundResource(R.mipmap.img_widget_config_disable)
            } else {
                holder.itemView.colorImageView.setBackgroundColor(item.color)
            }
        }

    }

}
