package com.dalritro.pipi.wallpaper.author

import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.fragment_wall_paper_list_mine.*
import unnamed.AdapterBinder
import unnamed.StringDecoder
import unnamed.WallPaperDataProvider
import unnamed.WallPaperListView

open class AuthorPictureFragment() : BaseFragment(), WallPaperListView {

    private val adapter = AuthorAdapter()

    var page = 1

    var authorName = ""

    val homePresenter by lazy {
        HomePresenter(this)
    }

    constructor(authorName: String): this(){
        this.authorName = authorName
    }

    private fun getRequestType() = StringDecoder.decode("")


    override fun initData() {
        homePresenter.attachView(this)

        adapter.loadMoreModule.loadMoreView = AdapterBinder(requireContext(), getRequestType())
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun loadData() {
        homePresenter.requestAuthorWallPapers(page, authorName, 1)
    }

    override fun showWallPaperList(list: ArrayList<WallPaperBean>) {
        finishRefresh()
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }

        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onLoadFinished(code: Int) {
        finishRefresh()
    }

    override fun initView() {
        rcvWallpaperListFrag.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvWallpaperListFrag.adapter = adapter
        srlWallPaperList.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    private fun finishRefresh() {
        try {
            srlWallPaperList.finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun initListener() {
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }

        adapter.setOnItemClickListener { _, _, p ->
            openDetail(adapter.data as ArrayList<WallPaperBean>, p)
        }
    }

    open fun openDetail(list: ArrayList<WallPaperBean>, pos: Int){
        DetailPresenter.launchDetail(
            requireContext(), WallPaperDataProvider(list, pos), pageTag = PageTag.AUTHOR_VIEW, type = 1
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }



    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_mine
    }


}
