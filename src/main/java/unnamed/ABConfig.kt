package unnamed

import com.dalritro.pipi.wallpaper.base.ABType

/** The A/B groups of the launch, read through [AbConfigManager]; a switch is on when its group holds the asked value. */
object ABConfig {
    /** Loads the groups, then answers 1, or 0 when the request failed. */
    fun loadConfig(callback: ResultCallback<Int>) {
        AbConfigManager.requestConfig(0, object : AbConfigCallback {
            override fun onResult(code: Int, value: String?) = callback.call(1)

            override fun onError(code: Int, message: String?) = callback.call(0)
        })
    }

    fun isEnabled(type: ABType, value: Int): Boolean = AbConfigManager.getAbValue(type.ordinal) == value.toString()
}
