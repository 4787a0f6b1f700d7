package unnamed

/**
 * 开通会员后清掉已加载、未展示的广告：会员不看广告，缓存里的广告不再用
 */
object VipCacheManager {
    fun clear() = AdLoaderCache.getInstance().clear()
}
