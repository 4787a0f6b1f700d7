/*
 * Reuses the history grid, paging and refresh from MakeHistoryPictureFragment. It changes only
 * where pages come from, using the presenter's video history, and opens the detail screen with
 * type 0 instead of 1.
 */
package com.dalritro.pipi.wallpaper.make.history

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.WallPaperDataProvider

class MakeHistoryVideoFragment : MakeHistoryPictureFragment() {

    override fun openDetail(list: ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.launchDetail(
            requireContext(),
            WallPaperDataProvider(list, position),
            pageTag = PageTag.MAKE_FOR_MINE,
            type = 0
        )
    }

    override fun loadData() {
        // This shares the parent's page counter, so load-more and refresh work unchanged for video
        // results.
        homePresenter.loadVideoHistory(page)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
