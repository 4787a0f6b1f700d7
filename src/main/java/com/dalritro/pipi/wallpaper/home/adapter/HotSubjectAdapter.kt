/*
 * Lists hot subject groups of two kinds: type 0 rows with a title, a horizontal nested list of
 * wallpapers and a more button, and type 1 rows that host an ad. Tapping a wallpaper in a nested
 * list records an analytics event and opens the detail screen. Tapping the "more" entry or the
 * tvMore button opens the per-tag wallpaper list with the group's id and name. The activity passed
 * in is used only to load ads; navigation uses the adapter's context. Load-more paging is added
 * through LoadMoreModule.
 */
package com.dalritro.pipi.wallpaper.home.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdSlot2
import unnamed.AdSlotState
import unnamed.AnalyticsEventTracker
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider

/**
 * 热门专题
 */
class HotSubjectAdapter(var activity: Activity) : BaseMultiItemQuickAdapter<TagGroupBean, BaseViewHolder>(),
    LoadMoreModule {
    /**
     * Beans whose itemType is 0 use the tag list layout, and those with itemType 1 use the ad
     * layout.
     */
    init {
        addItemType(0, R.layout.item_hot_tag_list)
        addItemType(1, R.layout.item_hot_tag_list_for_ad)
    }

    override fun convert(holder: BaseViewHolder, bean: TagGroupBean) {
        // Any other itemType value binds nothing.
        when (bean.itemType) {
            0 -> bindTagGroup(holder, bean)
            1 -> bindAdItem(holder, bean)
        }
    }

    private fun bindAdItem(holder: BaseViewHolder, bean: TagGroupBean) {
        val flAd = holder.itemView.findViewById<FrameLayout>(R.id.flAd)
        // Clears any ad view left in a recycled holder's frame before a new ad is loaded into it.
        flAd.removeAllViews()
        // Builds an ad slot for AD_33017 with the flAd frame as its container, then loads it with
        // the stored activity.
        AdSlot2.AdSlotBuilder(AdTag.AD_33017)
            .setAutoShowOnLoad()
            .setAdContainer(AdSlotState().apply {
                container = holder.itemView.findViewById<FrameLayout>(R.id.flAd)
            })
            .build()
            .load(activity)
    }

    private fun bindTagGroup(holder: BaseViewHolder, bean: TagGroupBean) {
        // The background goes on the item itself.
        val itemView = holder.itemView
        // The background cycles through three drawables by layout position.
        setItemBackground(itemView, holder.layoutPosition)
        holder.itemView.findViewById<TextView>(R.id.tvTagTitle).text = bean.name
        val list = bean.list
        // Every bind creates a new horizontal layout manager and a new HotItemListAdapter filled
        // with this group's wallpapers.
        holder.itemView.findViewById<RecyclerView>(R.id.rcvTagList).apply {
            layoutManager = LinearLayoutManager(this@HotSubjectAdapter.context, LinearLayoutManager.HORIZONTAL, false)
            var hotItemListAdapter = HotItemListAdapter()
            adapter = hotItemListAdapter
            hotItemListAdapter.setList(list);
            hotItemListAdapter.setOnItemClickListener { adapter, view, position ->
                val list2 = adapter.data as MutableList<WallPaperBean>
                val clickedBean = list2.get(position)
                // Type 0 is a wallpaper entry, and type 4 is the "more subjects" entry.
                if (clickedBean.itemType == 0) {
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WlBcXkhYR1JC"),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yJKx1YKBBhkA"),
                            StringDecoder.decode("yrKd26+R0pSx1Y+V1Yih0Zuv"),
                            StringDecoder.decode("yoWQ1KWp"),
                            StringDecoder.decode("yrOJ17+C")
                        )
                    )
                    val args = createDetailArgs(list2, position)
                    DetailPresenter.launchDetail(this@HotSubjectAdapter.context, args, pageTag = PageTag.SUBJECT)
                } else if (clickedBean.itemType == 4) {//更多专题
                    AnalyticsEventTracker.trackEvent(
                        StringDecoder.decode("WlBcXkhYR1JC"),
                        AnalyticsEventTracker.buildJson(
                            StringDecoder.decode("yJKx1YKBBhkA"),
                            StringDecoder.decode("yrKd26+R0pSx1Y+V1Yih0Zuv"),
                            StringDecoder.decode("y66V1aSy0ayE15G3"),
                            StringDecoder.decode("yrOJ17+C"),
                            bean.name.toString()                  // 参数值
                        )
                    )
                    openTagList(bean)
                }
            }
        }

        holder.itemView.findViewById<TextView>(R.id.tvMore).apply {
            setOnClickListener {
                openTagList(bean)
            }
        }
    }

    /**
     * Keeps only wallpapers whose type field is 0 and finds the tapped one's index in that
     * filtered list. Example: ids [a, b, m] with types [0, 0, 4], tapping position 1 (b), gives
     * the list [a, b] and index 1. If the same id appears twice, the last match wins. If the id is
     * not found, indexOfLast returns -1, which is raised to 0.
     */
    private fun createDetailArgs(list: List<WallPaperBean>, position: Int): WallPaperDataProvider {
        val currentBean = list[position]

        // 获取当前位置的 wallpaperId
        val currentWallpaperId = currentBean.id

        // 过滤出 type == 0 的壁纸
        val filteredList = list.filterTo(ArrayList()) { it.type == 0 }

        // 找到过滤后列表中与当前 wallpaperId 对应的（最后一个）索引，找不到时为 0
        val currentPosition = filteredList.indexOfLast { it.id == currentWallpaperId }.coerceAtLeast(0)

        // 返回新的 WallPaperDataProvider 实例
        return WallPaperDataProvider(filteredList, currentPosition)
    }

    /**
     * Does nothing for a null bean. Otherwise it passes the group's id and name as extras under
     * keys decoded at runtime.
     */
    private fun openTagList(bean: TagGroupBean?) {
        bean?.let {
            val intent = Intent(context, WallPaperListByTagActivity::class.java)
            intent.putExtra(StringDecoder.decode("WVBCVV1NaFtZQUFyRVFVZ1BT"), bean.id)
            intent.putExtra(StringDecoder.decode("WVBCVV1NaFtZQUFyRVFVZ1dWWlU="), bean.name)
            context.startActivity(intent)
        }
    }

    /**
     * Example: position 4 gives 4 % 3 = 1, so the second drawable is used. Remainder 2 falls to
     * the else branch.
     */
    private fun setItemBackground(view: View, position: Int) {
        when (position % 3) {
            0 -> view.setBackgroundResource(R.drawable.bg_item_hot_subject_list)
            1 -> view.setBackgroundResource(R.drawable.bg_item_hot_subject_list_1)
            else -> view.setBackgroundResource(R.drawable.bg_item_hot_subject_list_2)

        }
    }

}
