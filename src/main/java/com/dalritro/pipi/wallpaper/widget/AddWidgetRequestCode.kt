package com.dalritro.pipi.wallpaper.widget

/**
 * Where an add-widget request came from: [code] is the request code of the pin callback that
 * [AddWidgetReceiver] gets back, [des] the name it reports.
 */
enum class AddWidgetRequestCode(val code: Int, val des: String) {
    PUSH(20001, "push"),
    QUICK_ENTRY(20002, "quick_entry"),
    WEEK(20003, "week"),
    ICON(20004, "icon")
}
