package com.dalritro.pipi.wallpaper.home.bean

/**
 * 首页插入的标签（后台下发）
 */
class HomeInsertTagBean
