package unnamed;

/**
 * 带错误与额外奖励回调的广告监听：加载链、激励视频在出错或发放额外奖励时回调。
 */
public interface AdCallback5 extends AdListener4 {
    default void onError(AdError2 error) {
        onAdFailed(error == null ? null : error.getMessage());
    }

    default void onAdError(AdError2 error) {
        onAdShowError(error);
    }

    default void onExtraReward(AdRewardEvent event) {
    }
}
