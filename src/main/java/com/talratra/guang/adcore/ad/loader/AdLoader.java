package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import unnamed.AdError2;
import unnamed.AdListener4;
import unnamed.AdRequest2;
import unnamed.AdSlotState;
import unnamed.ErrorAdListener;

/**
 * 一个广告源的一次请求：向平台 SDK 加载一条广告并展示它。
 * 子类按平台实现 onBidFinished（向 SDK 请求）与 show/showAd（展示）；事件经 listener 上报。
 * listener 是一个转发器，缓存的广告被另一个广告位请求取走时改接到新的回调上。
 */
public abstract class AdLoader {
    protected final Context context;
    protected final AdRequest2 adSource;
    protected final PositionConfigBean.PositionConfigItem item;
    protected final Relay listener = new Relay();
    protected final Relay adListener = listener;
    protected AdSlotState slotState;
    /** 平台上的广告位 id */
    protected final String positionId;
    protected final String tag;
    private long loadedAt = -1;
    private boolean shown;

    public AdLoader(Context context, AdRequest2 adSource, PositionConfigBean.PositionConfigItem item,
                    AdListener4 adListener, AdSlotState slotState, String tag) {
        this.context = context;
        this.adSource = adSource;
        this.item = item;
        this.listener.target = adListener;
        this.slotState = slotState;
        this.positionId = item != null ? item.getAdId() : null;
        this.tag = tag;
    }

    /** 开始加载 */
    public void load() {
        requestBid();
    }

    public void requestBid() {
        loadWithoutBidding();
    }

    public void loadWithoutBidding() {
        onBidFinished();
    }

    /** 向平台 SDK 请求广告 */
    public void onBidFinished() {
    }

    public void show(Activity activity) {
        shown = true;
        showAd(activity);
    }

    public void showAd(Activity activity) {
        showSplash(activity);
    }

    /** 开屏：放进 slotState 的容器 */
    public void showSplash(Activity activity) {
    }

    public void markLoaded() {
        loadedAt = SystemClock.elapsedRealtime();
    }

    public boolean isLoaded() {
        return loadedAt >= 0;
    }

    public boolean isShown() {
        return shown;
    }

    /** 已加载、未展示、未过有效期 */
    public boolean isCacheValid() {
        return isLoaded() && !shown && !isExpired();
    }

    public boolean isExpired() {
        return isLoaded() && SystemClock.elapsedRealtime() - loadedAt > getExpireMinutes() * 60_000L;
    }

    public int getExpireMinutes() {
        return item != null ? item.getExpireMinutes() : 0;
    }

    public double getEcpm() {
        return item != null ? item.getEcpm() : 0;
    }

    public PositionConfigBean.PositionConfigItem getItem() {
        return item;
    }

    public PositionConfigBean.PositionConfigItem getConfig() {
        return item;
    }

    public AdRequest2 getAdSource() {
        return adSource;
    }

    public AdRequest2 getSource() {
        return adSource;
    }

    public String getSourceName() {
        return adSource != null ? adSource.getName() : null;
    }

    public String getAdId() {
        return positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public AdSlotState getSlotState() {
        return slotState;
    }

    public void setSlotState(AdSlotState slotState) {
        if (slotState != null) this.slotState = slotState;
    }

    public void setAdListener(AdListener4 target) {
        listener.target = target;
    }

    /** 此广告源现在可以加载 */
    public boolean isAvailable() {
        return true;
    }

    /** 报价（元）：竞价源给出的价格，没有时为配置的 ecpm */
    public double getPrice() {
        return getEcpm();
    }

    /** 此广告源参加竞价 */
    public boolean isBidding() {
        return false;
    }

    /** 竞价胜出（other 是价格第二的对手）：通知平台 */
    public void onBidWin(AdLoader other) {
        onBidSuccess(other);
    }

    /** 竞价落败（other 是胜出者）：通知平台 */
    public void onBidLose(AdLoader other) {
        onBidFail(other);
    }

    public void onBidSuccess(AdLoader other) {
    }

    public void onBidFail(AdLoader other) {
    }

    public AdRequest2 getAdRequest() {
        return adSource;
    }

    /** 广告形式（开屏、激励视频……），后台配置的 adType */
    public int getAdType() {
        return item != null ? item.getAdType() : 0;
    }

    public int getType() {
        return getAdType();
    }

    public int getPositionType() {
        return item != null ? item.getAdPositionType() : 0;
    }

    public String getSourceId() {
        return getSourceName();
    }

    /** 放进缓存池时 */
    public void onCached() {
    }

    /** 把事件转给当前的回调 */
    protected static class Relay implements ErrorAdListener {
        AdListener4 target;

        @Override
        public void onAdLoaded() { if (target != null) target.onAdLoaded(); }

        @Override
        public void onAdFailed(String msg) { if (target != null) target.onAdFailed(msg); }

        @Override
        public void onAdShowed() { if (target != null) target.onAdShowed(); }

        @Override
        public void onAdShowError(AdError2 error) { if (target != null) target.onAdShowError(error); }

        @Override
        public void onAdClicked() { if (target != null) target.onAdClicked(); }

        @Override
        public void onAdClosed() { if (target != null) target.onAdClosed(); }

        @Override
        public void onVideoFinish() { if (target != null) target.onVideoFinish(); }

        @Override
        public void onSkippedVideo() { if (target != null) target.onSkippedVideo(); }

        @Override
        public void onReward() { if (target != null) target.onReward(); }

        @Override
        public void onAdLoadFailed(AdError2 error) { onAdFailed(String.valueOf(error)); }

        /** 奖励没有通过校验：不发奖励 */
        @Override
        public void onRewardFailed(AdError2 error) {
            if (target instanceof ErrorAdListener) ((ErrorAdListener) target).onRewardFailed(error);
        }
    }
}
