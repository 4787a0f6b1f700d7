/*
 * Drives the home-page strip of day-recommended wallpapers: initialize wires the click handlers
 * and binds a HomePresenter, then asks it for day recommendations. As a WallPaperView, it receives
 * a list through showWallPapers and shows it in a horizontal RecyclerView backed by one shared
 * adapter. Tapping an item opens the detail screen over the whole list and reports the tap.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.recommend.day.interact.DayRecommendHeadAdapter

class DayRecommendViewHolder(val context: Context, val rootView: View) :
    WallPaperView {

    private val headAdapter = DayRecommendHeadAdapter()
    private val presenter = HomePresenter()

    /**
     * Must be called once after construction; nothing is wired or requested until then.
     */
    fun initialize() {
        bindListeners()
        attachPresenter()
    }

    private fun bindListeners() {
        rootView.findViewById<TextView>(R.id.dayRecommendHome)
            .setOnClickListener { DayRecommendActivity.launch(context) }
        // The adapter's data is cast to ArrayList so the detail provider gets the full list along
        // with the tapped position.
        headAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.launchDetail(
                context,
                WallPaperDataProvider(data, position),
                pageTag = PageTag.DAY_RECOMMEND
            )
            WallPaperModuleHelper.reportWallPaperStatus(4, data[position].id)
        }
    }

    override fun showWallPapers(list: ArrayList<WallPaperBean>) {
        val dayRecommendHomeRecyclerView =
            rootView.findViewById<RecyclerView>(R.id.dayRecommendHomeRecyclerView)
        dayRecommendHomeRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The layout manager and adapter are set again on every call; setList then replaces the
        // shown items.
        dayRecommendHomeRecyclerView.adapter =
            headAdapter
        headAdapter.setList(list)
    }

    override fun onPositionSelected(position: Int) {}

    private fun attachPresenter() {
        presenter.bindView(this)
        presenter.requestDayRecommend()
    }
}
