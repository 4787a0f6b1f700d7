package com.dalritro.pipi.wallpaper.recommend.day

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendDetailsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.AnalyticsEventTracker
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider

class RecommendTimeAdapter : BaseMultiItemQuickAdapter<DayRecommendDetailsBean, BaseViewHolder> (), LoadMoreModule {

    init {
        //常规cell
        addItemType(0, R.layout.item_day_recommend_day_list)
        //当前时间cell
        addItemType(1, R.layout.item_day_recommend_day_list_cur)
    }

    override fun convert(holder: BaseViewHolder, item: DayRecommendDetailsBean) {
        when(item.type) {
            0 -> {
                bindNormalItem(holder, item)
            }
            1 -> {
                bindCurrentItem(holder, item)
            }
        }
    }

    private fun bindNormalItem(holder: BaseViewHolder, item: DayRecommendDetailsBean) {
        holder.itemView.findViewById<TextView>(R.id.tvDD).text = item.ddStr
        holder.itemView.findViewById<TextView>(R.id.tvYYMM).text = item.yyyyStr + "." + item.mmStr
        holder.itemView.findViewById<TextView>(R.id.tvDes).text = item.tagDes

        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recommended_detailed_list)
        execList(recyclerView, item)
    }

    private fun bindCurrentItem(holder: BaseViewHolder, item: DayRecommendDetailsBean) {
        holder.itemView.findViewById<TextView>(R.id.ddCur).text = item.ddStr
        holder.itemView.findViewById<TextView>(R.id.mmCur).text = item.mmStr
        holder.itemView.findViewById<TextView>(R.id.tvDesCur).text = item.tagDes
        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recommended_detailed_list)
        execList(recyclerView, item)
    }

    private fun execList(recyclerView: RecyclerView, item: DayRecommendDetailsBean) {
        val context = this.context
        // 内层列表不自行滚动，交给外层列表处理
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.layoutManager = layoutManager
        //设置适配器
        val adapter = RecommendDetailedAdapter()
        recyclerView.adapter = adapter
        adapter.setList(item.wallpaperList)
        //处理适配器的点击事件
        adapter.setOnItemClickListener { _, _, position ->
            AnalyticsEventTracker.trackEvent(
                StringDecoder.decode(""),
                AnalyticsEventTracker.buildJson(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode("")))

            onWallpaperClicked(adapter, position)
        }
    }

    private fun onWallpaperClicked(adapter: RecommendDetailedAdapter, position: Int) {
        val tmpDataList = adapter.data as ArrayList<WallPaperBean>

        DetailPresenter.launchDetail(
            context,
            WallPaperDataProvider(tmpDataList, position),
            pageTag = PageTag.DAY_RECOMMEND)
        WallPaperModuleHelper.reportWallPaperStatus(4, tmpDataList[position].id)
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super<LoadMoreModule>.addLoadMoreModule(baseQuickAdapter)
    }
}
