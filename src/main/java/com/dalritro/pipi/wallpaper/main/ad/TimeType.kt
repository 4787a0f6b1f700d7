package com.dalritro.pipi.wallpaper.main.ad

/**
 * 首页插屏用到的两个时间点：今日开始使用的时间、上次广告展示的时间
 */
enum class TimeType {
    todayTime, adStartTime;

    /** 存储时用作 key */
    val typeName: String get() = name
}
