package com.dalritro.pipi.wallpaper.home

import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import kotlin.jvm.internal.Ref
import unnamed.RecommendHeaderView

/**
 * When invoked, casts the presenter's view to RecommendHeaderView and shows the info held in the
 * shared Ref; element must already be set, or the !! throws.
 */
class HomePresenterRecommendHeaderSuccess(
    private val presenter: HomePresenter,
    private val response: Ref.ObjectRef<HomeDayRecommendInfo>,
) : () -> Unit {
    override fun invoke() {
        (presenter.getView() as RecommendHeaderView).showRecommendInfo(response.element!!)
    }
}
