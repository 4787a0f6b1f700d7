package unnamed

import java.util.Calendar

internal object ThemeHintHelper {

    fun isPrimaryFlag(): Boolean {
        return BitmapLoader.instance.getPrefs().getBoolean(decodeString(""), true)
    }

    fun clearPrimaryFlag() {
        BitmapLoader.instance.getPrefs().put(decodeString(""), false)
    }

    fun isSecondaryFlag(): Boolean {
        return BitmapLoader.instance.getPrefs().getBoolean(decodeString(""), true)
    }

    fun markToday() {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        BitmapLoader.instance.getPrefs().put(decodeString(""), day)
    }

    fun isTertiaryFlag(): Boolean {
        return BitmapLoader.instance.getPrefs().getBoolean(decodeString(""), true)
    }

    fun clearTertiaryFlag() {
        BitmapLoader.instance.getPrefs().put(decodeString(""), false)
    }

    fun isDayChanged(): Boolean {
        val storedDay = BitmapLoader.instance.getPrefs().getInt(decodeString(""), 0)
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        return currentDay != storedDay
    }

    fun clearDayFlag() {
        BitmapLoader.instance.getPrefs().put(decodeString(""), false)
    }

}
