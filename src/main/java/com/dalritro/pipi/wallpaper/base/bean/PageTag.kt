package com.dalritro.pipi.wallpaper.base.bean

/**
 * The app's pages, as events and intents name them: [id] travels in intents (deep links, widgets), [des]
 * and [info] are the names that events and page titles compare.
 */
enum class PageTag(val id: Int, val des: String, val info: String) {
    UNKNOWN(0, "unknown", "unknown"),
    LAUNCH(1, "launch", "launch"),
    MAIN(2, "main", "main"),
    SEARCH(3, "search", "search"),
    SET_RECORD(4, "set_record", "set_record"),
    COLLECT(5, "collect", "collect"),
    SUBJECT(6, "subject", "subject"),
    SUBJECT_DETAIL_LIST(7, "subject_detail_list", "subject_detail_list"),
    DAY_RECOMMEND(8, "day_recommend", "day_recommend"),
    DESKTOP_ISLAND(9, "desktop_island", "desktop_island"),
    MINE(10, "mine", "mine"),
    MAKE_FOR_MINE(11, "make_for_mine", "make_for_mine"),
    GUEST(12, "guest", "guest"),
    AUTHOR_VIEW(13, "author_view", "author_view"),
    DYNAMIC_DETAIL(14, "dynamic_detail", "dynamic_detail"),
    STATIC_DETAIL(15, "static_detail", "static_detail"),
    CHARGE_ANIM(16, "charge_anim", "charge_anim"),
    TEXT_LOCK_LIST_VIEW(17, "text_lock_list_view", "text_lock_list_view"),
    LOCK_SETTING_PARAMETER(18, "lock_setting_parameter", "lock_setting_parameter"),
    TOUCH_WALLPAPER_TAB(19, "touch_wallpaper_tab", "touch_wallpaper_tab"),
    TOUCH_WALLPAPER_LIST(20, "touch_wallpaper_list", "touch_wallpaper_list"),
    TOUCH_WALLPAPER_DETAIL(21, "touch_wallpaper_detail", "touch_wallpaper_detail"),
    TRANSPARENT(22, "transparent", "transparent"),
    VIDEO_COMMUNITY(23, "video_community", "video_community");

    /** An opener's extra about the page (1: the video community opening the text lock). */
    private var extra = 0

    fun setExt(ext: Int) {
        extra = ext
    }

    fun getExt(): Int = extra
}
