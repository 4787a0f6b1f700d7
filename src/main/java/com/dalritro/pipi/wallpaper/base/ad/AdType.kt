package com.dalritro.pipi.wallpaper.base.ad

/**
 * 广告形式：开屏、全屏视频、插屏、激励视频、信息流、横幅
 */
enum class AdType {
    SPLASH, FULL, INSERT, MOTIVATIONAL, FLOW, BANNER
}
