package unnamed

import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean

/** The search page, as the search presenter feeds it: the guessed words and the input's hint. */
interface SearchView {
    fun showGuessData(parent: SearchGuessParentBean?)

    fun onPageIndexChanged(position: Int)
}
