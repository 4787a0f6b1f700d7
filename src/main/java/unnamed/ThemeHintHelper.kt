package unnamed

import java.util.Calendar
import unnamed.StringDecoder.decodeString

internal object ThemeHintHelper {

    fun shouldShow(): Boolean {
        return BitmapLoader.instance.getPrefs().getBoolean(decodeString(""), true)
    }

    fun onThemeListGuideShown() {
        BitmapLoader.instance.getPrefs().put(decodeString(""), false)
    }

    fun isSecondaryFlag(): Boolean {
        return BitmapLoader.instance.getPrefs().getBoolean(decodeString(""), true)
    }

    fun hideHint() {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        BitmapLoader.instance.getPrefs().put(decodeString(""), day)
    }

    fun shouldShowTutorial(): Boolean {
        return BitmapLoader.instance.getPrefs().getBoolean(decodeString(""), true)
    }

    fun onCustomizeIconGuideShown() {
        BitmapLoader.instance.getPrefs().put(decodeString(""), false)
    }

    fun isDayChanged(): Boolean {
        val storedDay = BitmapLoader.instance.getPrefs().getInt(decodeString(""), 0)
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        return currentDay != storedDay
    }

    fun onThemeDetailsGuideShown() {
        BitmapLoader.instance.getPrefs().put(decodeString(""), false)
    }

}
