package com.dalritro.pipi.wallpaper.base.ad

/**
 * 一个广告位从加载到关闭的状态
 */
enum class AdStateEnum {
    INITIAL, LOADED, LOAD_FAILED, SHOWED, SHOW_FAILED, FINISH, CLOSE
}
