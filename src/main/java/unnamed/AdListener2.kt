package unnamed

/**
 * 广告位回调（同 AdListener）
 */
abstract class AdListener2 : AdListener()
