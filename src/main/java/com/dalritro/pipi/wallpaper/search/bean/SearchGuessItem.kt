package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep

/** One guessed search word: type 0 searches it, 1 opens the transparent and 2 the touch wallpapers. */
@Keep
class SearchGuessItem {
    var guessName: String? = ""
    var type: Int = 0
}
