package unnamed

/**
 * 应用侧广告位回调。同一事件在各页面里有几个名字，默认实现把它们接到一起：
 * 加载失败 -> onAdFailed，展示失败 -> onAdError，展示 -> onAdShown -> onAdOpened，
 * 奖励（视频看完）-> onAdRewarded -> onAdReward -> onAdRewardEarned，然后 rewarded，点击 -> onAdClicked
 */
abstract class AdListener {
    open fun onAdLoaded(adSlot: AdSlot2) {}

    open fun onAdLoadFailed(adSlot: AdSlot2) = onAdFailed(adSlot)

    open fun onAdFailed(adSlot: AdSlot2) {}

    open fun onAdShowFailed(adSlot: AdSlot2) = onAdError(adSlot)

    open fun onAdError(adSlot: AdSlot2) {}

    open fun onAdShowed(adSlot: AdSlot2) = onAdShown(adSlot)

    open fun onAdShown(adSlot: AdSlot2) = onAdOpened(adSlot)

    open fun onAdOpened(adSlot: AdSlot2) {}

    open fun onAdClick(adSlot: AdSlot2) = onAdClicked(adSlot)

    open fun onAdClicked(adSlot: AdSlot2) {}

    open fun onAdFinished(adSlot: AdSlot2) = onAdRewarded(adSlot)

    open fun onAdRewarded(adSlot: AdSlot2) = onAdReward(adSlot)

    open fun onAdReward(adSlot: AdSlot2) {
        onAdRewardEarned(adSlot)
        rewarded(adSlot)
    }

    open fun onAdRewardEarned(adSlot: AdSlot2) {}

    open fun rewarded(adSlot: AdSlot2) {}

    open fun onAdSkipped(adSlot: AdSlot2) {}

    open fun onAdTimeout(adSlot: AdSlot2) {}

    open fun onAdClosed(adSlot: AdSlot2) {}

    open fun onAdDismissed(adSlot: AdSlot2) {}
}
