package com.dalritro.pipi.wallpaper.base

/** The per-maker courses for granting the decorate permission. */
enum class CourseType {
    PERMISSION_FOR_DECORATE_OPPO,
    PERMISSION_FOR_DECORATE_VIVO,
    PERMISSION_FOR_DECORATE_HW,
    PERMISSION_FOR_DECORATE_HONOR,
    PERMISSION_FOR_DECORATE_XM
}
