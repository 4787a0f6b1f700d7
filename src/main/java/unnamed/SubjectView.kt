package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

/** A page of the followed subjects that [MinePresenter.loadSubjects] fills. */
interface SubjectView {
    fun onDataLoaded(list: ArrayList<TagGroupBean>?)

    fun onLoadFailed(method: Int)
}
