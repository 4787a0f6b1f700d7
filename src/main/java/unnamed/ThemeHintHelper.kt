package unnamed

import java.util.Calendar

internal object ThemeHintHelper {

    fun isPrimaryFlag(): Boolean {
        return BitmapLoader.prefs.getBoolean(decodeString(""), true)
    }

    fun clearPrimaryFlag() {
        BitmapLoader.prefs.put(decodeString(""), false)
    }

    fun isSecondaryFlag(): Boolean {
        return BitmapLoader.prefs.getBoolean(decodeString(""), true)
    }

    fun markToday() {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        BitmapLoader.prefs.put(decodeString(""), day)
    }

    fun isTertiaryFlag(): Boolean {
        return BitmapLoader.prefs.getBoolean(decodeString(""), true)
    }

    fun clearTertiaryFlag() {
        BitmapLoader.prefs.put(decodeString(""), false)
    }

    fun isDayChanged(): Boolean {
        val storedDay = BitmapLoader.prefs.getInt(decodeString(""), 0)
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        return currentDay != storedDay
    }

    fun clearDayFlag() {
        BitmapLoader.prefs.put(decodeString(""), false)
    }

}
