/*
 * Shows a pull-to-refresh, load-more list of subject groups fetched page by page through
 * MinePresenter, with this activity acting as the SubjectView that receives the results. A pull
 * refresh and the adapter's load-more trigger both end in loadData, which asks the presenter for
 * the current page. The presenter answers through onDataLoaded or onLoadFailed, which replace the
 * adapter's rows or add to them depending on whether page is 1. The page field is the shared
 * cursor: refresh resets it to 1, and it only advances after a full page arrives.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.adapter.HotSubjectAdapter
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.activity_my_attention_subject.*
import unnamed.AdapterBinder
import unnamed.MinePresenter
import unnamed.StringDecoder
import unnamed.SubjectView

class MyAttentionSubjectAct : BaseActivity(), SubjectView {

    private val minePresenter by lazy { MinePresenter(this) }
    private val hotSubjectAdapter by lazy { HotSubjectAdapter(this) }
    /**
     * Next page to request; the value 1 also tells both callbacks to replace rows rather than
     * append them.
     */
    var page: Int = 1
    /**
     * Page size sent to the presenter, and also the threshold onDataLoaded uses to decide whether
     * another page may exist.
     */
    var pageSize = 4

    override fun getLayoutId(): Int {
        return R.layout.activity_my_attention_subject
    }

    override fun initView() {
        super.initView()
        srl.setRefreshHeader(ClassicsHeader(this))
        rcvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcvList.adapter = hotSubjectAdapter
        // The adapter's load-more module shows this custom footer while it fetches further pages.
        hotSubjectAdapter.loadMoreModule.loadMoreView =
            AdapterBinder(this, StringDecoder.decode("ABHWuqndjJvWqprLrbnXgqzQjY/Vr6kRHQ=="))
    }

    override fun initEvent() {
        super.initEvent()
        imgBack.setOnClickListener { finish() }
        srl.setOnRefreshListener { refreshFromStart() }
        hotSubjectAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun loadData() {
        super.loadData()
        minePresenter.loadSubjects(page, pageSize)
    }

    override fun initData() {
        super.initData()
    }

    private fun refreshFromStart() {
        // The reset has to come before loadData, because loadData reads page to pick the request
        // and onDataLoaded reads it to choose between replacing and appending.
        page = 1
        loadData()
    }

    /**
     * 完成刷新
     */
    private fun finishRefreshLayout() {
        srl?.finishRefresh()
    }

    override fun onDataLoaded(list: ArrayList<TagGroupBean>?) {
        // each group gets one extra trailing item of type 4
        list?.forEach { bean ->
            bean.list?.add(WallPaperBean(4))
        }
        if (page == 1) {
            finishRefreshLayout()
            hotSubjectAdapter.setList(list)
            // A null list clears the rows without a placeholder; only a non-null empty list gets
            // the empty view.
            if (list != null && list.size == 0) {

                val statusEmpty = LayoutInflater.from(this).inflate(
                    R.layout.layout_empty_for_wallpaper_list,
                    null
                )
                val tvStatusText = statusEmpty.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                tvStatusText.setText(StringDecoder.decode("y6uy1K+Z04yL1oi42Z6C3YSi"))
                hotSubjectAdapter.setEmptyView(statusEmpty)
            }
        } else {
            list?.let { hotSubjectAdapter.addData(it) }
        }
        // This counts groups, not items, so the appended type-4 entries do not change it. With
        // pageSize 4, four groups complete the load and move page from 1 to 2; three groups end
        // load-more and leave page unchanged.
        if ((list?.size ?: 0) >= pageSize) {
            hotSubjectAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            hotSubjectAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLoadFailed(method: Int) {
        finishRefreshLayout()
        // A failure on the first page clears the adapter; a later page keeps the rows and marks load-more failed.
        if (page == 1) {
            hotSubjectAdapter.setList(null)
        } else {
            hotSubjectAdapter.loadMoreModule.loadMoreFail()
        }
    }
}
