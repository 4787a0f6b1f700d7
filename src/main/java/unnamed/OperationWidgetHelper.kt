package unnamed

import com.dalritro.pipi.wallpaper.base.bean.PageTag

/** What a tap on an operation notification opens: the page of its kind, in a new task. */
object OperationWidgetHelper {
    fun handleBrandNewWallpapers() = open(PageTag.MAIN)

    fun handleDailyRecommendation() = open(PageTag.DAY_RECOMMEND)

    fun handleTimeWidgets() = open(PageTag.MAIN)

    fun handleIconTimeWidgets() = open(PageTag.MAIN)

    private fun open(page: PageTag) {
        val context = AppContextHolder.context
        context.startActivity(IntentChecker.createIntent(context, page.id))
    }
}
