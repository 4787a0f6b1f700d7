package unnamed;

/**
 * 需要错误详情的广告源事件：加载失败、奖励未通过校验
 */
public interface ErrorAdListener extends AdListener4 {
    void onAdLoadFailed(AdError2 error);

    void onRewardFailed(AdError2 error);
}
