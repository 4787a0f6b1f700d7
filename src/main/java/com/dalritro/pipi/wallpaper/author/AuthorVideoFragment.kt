package com.dalritro.pipi.wallpaper.author

import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.WallPaperDataProvider

class AuthorVideoFragment : AuthorPictureFragment {

    constructor() : super()

    constructor(authorName: String) : super(authorName)

    override fun loadData() {
        homePresenter.requestAuthorWallpapers(page, authorName, 0)
    }

    override fun openDetail(list: ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.launchDetail(requireContext(), WallPaperDataProvider(list, position), 0, PageTag.AUTHOR_VIEW, null)
    }
}
