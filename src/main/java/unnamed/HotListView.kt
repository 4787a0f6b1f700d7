package unnamed

import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean

/** The hot subjects page: each page of tag groups, or the failure code. */
interface HotListView {
    fun onTagGroupsLoaded(tagGroupList: ArrayList<TagGroupBean>)

    fun onEmptyTagList(list: ArrayList<TagGroupBean>)

    fun onRequestError(code: Int)
}
