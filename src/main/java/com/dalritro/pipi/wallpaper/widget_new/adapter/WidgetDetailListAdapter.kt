package com.dalritro.pipi.wallpaper.widget_new.adapter

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout
import unnamed.BaseWidgetConfigPage
import unnamed.StringDecoder

class WidgetDetailListAdapter : BaseQuickAdapter<BaseWidgetConfigPage, BaseViewHolder>(0) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType 即 getDefItemViewType 返回的布局资源 id
        return super.createBaseViewHolder(parent, viewType)
    }

    /**
     * 根据不同的widget，返回不同的布局
     */
    override fun getDefItemViewType(position: Int): Int {

        val category = data.get(position).widgetSettings.category

        when (category){
            StringDecoder.decode("QFRUW01U") -> {
                return R.layout.item_widget_detail_list_42
            }
            StringDecoder.decode("QVBCVV0=") -> {
                return R.layout.item_widget_detail_list_44
            }
            else -> {
                return R.layout.item_widget_detail_list_22
            }
        }
    }


    override fun convert(viewHolder: BaseViewHolder, item: BaseWidgetConfigPage) {
        val mCardView = viewHolder.itemView.findViewById<CardView>(R.id.cdRootView)
        setCardMargins(viewHolder, mCardView, item)

        val container = viewHolder.itemView.findViewById<WidgetScaleLayout>(R.id.container)
        item.createView(context, container)
        item.refreshView(context)
        val view = item.requireRootView()
        container.setCategory(item.widgetSettings.category)
        container.removeAllViews()
        // 检查视图是否已经有父视图，如果有，则先清空原父视图
        val viewParent = view.parent
        if (viewParent is ViewGroup) {
            viewParent.removeAllViews()
        }
        container.addView(view)
        container.onWindowVisibilityChangedListener = object : WidgetScaleLayout.WindowVisibilityListener{
            override fun onWindowVisibilityChanged(visibility: Int) {
                item.onPageCreated()
            }
        }
    }

    /**
     * 设置卡片间距
     */
    private fun setCardMargins(
        helper: BaseViewHolder,
        mCardView: CardView,
        item: BaseWidgetConfigPage
    ){
        val layoutParams = mCardView.layoutParams as? ViewGroup.MarginLayoutParams ?: return

        when (helper.layoutPosition) {
            // 第一个卡片，左边距使卡片居中
            0 -> layoutParams.setMargins(
                computeCardWidth(item),
                0,
                context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20),
                0
            )
            // 最后一个卡片，右边距使卡片居中
            data.size - 1 -> layoutParams.setMargins(
                context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20),
                0,
                computeCardWidth(item),
                0
            )
            // 中间的卡片间距保持不变
            else -> layoutParams.setMargins(
                context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20),
                0,
                context.resources.getDimensionPixelSize(R.dimen.pipi_dp_20),
                0
            )
        }
        mCardView.layoutParams = layoutParams
    }

    /**
     * 计算使卡片在屏幕中居中所需的边距，卡片宽度按小组件类别区分
     * @param widgetConfig 小组件UI配置
     */
    private fun computeCardWidth(widgetConfig: BaseWidgetConfigPage): Int {
        val category = widgetConfig.widgetSettings.category
        return when (category) {
            StringDecoder.decode("QFRUW01U") -> {
                (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_274)) / 2
            }

            StringDecoder.decode("QVBCVV0=") -> {
                (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_276)) / 2
            }

            else -> {
                (ScreenUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.pipi_dp_130)) / 2
            }
        }

    }

}
