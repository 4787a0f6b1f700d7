package unnamed

import java.util.Calendar
import unnamed.StringDecoder.decodeString

internal object ThemeHintHelper {

    fun shouldShow(): Boolean {
        return BitmapLoader.prefs.getBoolean(decodeString(""), true)
    }

    fun onThemeListGuideShown() {
        BitmapLoader.prefs.put(decodeString(""), false)
    }

    fun isSecondaryFlag(): Boolean {
        return BitmapLoader.prefs.getBoolean(decodeString(""), true)
    }

    fun hideHint() {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        BitmapLoader.prefs.put(decodeString(""), day)
    }

    fun shouldShowTutorial(): Boolean {
        return BitmapLoader.prefs.getBoolean(decodeString(""), true)
    }

    fun onCustomizeIconGuideShown() {
        BitmapLoader.prefs.put(decodeString(""), false)
    }

    fun isDayChanged(): Boolean {
        val storedDay = BitmapLoader.prefs.getInt(decodeString(""), 0)
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        return currentDay != storedDay
    }

    fun onThemeDetailsGuideShown() {
        BitmapLoader.prefs.put(decodeString(""), false)
    }

}
