package unnamed

import android.content.Context

/** Converts dp to pixels for the given context's screen. */
object DimenUtils {
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dp2px(dp: Int, context: Context): Int = dpToPx(dp, context)
}
