package unnamed

import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

/** A page of categories, as the home presenter feeds it: the categories, or the no-network state. */
interface HomeView {
    fun showCategories(list: ArrayList<CategoryBean>) {}

    fun showNoNetView(code: Int) {}
}
