package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

/** A view of the wallpaper tag groups, as [ContentPresenter] feeds it. */
interface TagGroupView {
    fun setTagGroups(list: ArrayList<TagGroupBean>?)
}
