package com.dalritro.pipi.wallpaper.base.ad.bean

/**
 * 应用内广告参数（后台下发），时长单位为秒
 */
class InnerAdConfigBean {
    var slideInterval: Int = 7
    var showInterval: Int = 3
    var bannerAdFixedPos: Int = -1
    var bannerAdN21Pos: Int = -1
    var customerSwitch: Int = 0
    var closedInsetScreensProbability: Int = 30
    var assortedVideoId: Int = 0
    var adUnlockVipContent: Int = 3
    var newUserVipPopCount: Int = 3
    var oldUserVipPopCount: Int = 1
    var alipayRemainTime: Int = 3
    var showNewUserGift: Int = 1
    var userActiveDuration: Int = 30
    var specialUserActiveDuration: Int = 30
    var mainActivtyAdInterval: Int = 30
    var specialMainActivtyAdInterval: Int = 30
    var specialChannel: Int = 0
    var extraAdSwitch: Int = 0
    /** 全屏、插屏广告每天最多展示次数，0 为不限 */
    var dailyInsertLimit: Int = 0
}
