package com.dalritro.pipi.wallpaper.widget_new.custom_enum

/** Where an edit page is shown; the widget detail page is the only such place. */
enum class WidgetProviderScene {
    WIDGET_DETAIL
}
