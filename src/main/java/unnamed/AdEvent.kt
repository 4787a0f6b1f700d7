package unnamed

/**
 * EventBus 事件：首页广告相关的页面切换
 */
class AdEvent
