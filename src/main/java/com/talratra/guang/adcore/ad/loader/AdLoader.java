package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;
import org.json.JSONObject;
import unnamed.AdError2;
import unnamed.AdInfo2;
import unnamed.AdLoadController;
import unnamed.AdLoadParams;
import unnamed.SessionState;
import unnamed.AdListener4;
import unnamed.AdLoadListener;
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
    protected String positionId;
    protected final String tag;
    private long loadedAt = -1;
    private boolean shown;
    /** 瀑布流里的层级，数大的先用 */
    public int priority;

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
        loading = false;
        succeeded = true;
        ready = true;
        isReady = true;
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
        return expiredMark || isLoaded() && getExpireMinutes() > 0 && SystemClock.elapsedRealtime() - loadedAt > getExpireMinutes() * 60_000L;
    }

    public int getExpireMinutes() {
        return item != null ? item.getExpireMinutes() : 0;
    }

    // ---- 瀑布流与缓存里的状态 ----

    /** 状态位：2 失败、4 超时、8 被过滤、16 被取代 */
    protected int status;
    private int flags;
    private boolean loading;
    private boolean failed;
    private boolean destroyed;
    private boolean expiredMark;
    private boolean preload;
    private boolean loadable = true;
    private boolean showLimited;
    private boolean selected;
    private boolean pending;
    private boolean filtered;
    private boolean used;
    private int level;
    private int index;
    private int position;
    private int retryCount;
    private int failCount;
    private int holdCount;
    private long timeout;
    private long createTime = SystemClock.elapsedRealtime();
    private long requestTime;
    private double ecpmOverride = -1;
    private String scene;
    private AdInfo2 adInfo2;
    private AdLoadController controller;
    /** 以下几个是瀑布流一侧的对象（ChainedAdController、AdChainNode、AbstractAdWaterfall、AdWaterfallLoader） */
    private Object adManager;
    private Object owner;
    private Object waterfall;
    private Object waterfallListener;
    private PositionConfigBean positionConfig;
    private AdLoader next;
    private AdLoader prev;
    private AdLoader fallback;
    private final SessionState sessionState = new SessionState();

    /** 开始过加载 */
    public boolean loadStarted;
    /** 已向平台发出请求 */
    public boolean requested;
    /** 加载成功 */
    public boolean succeeded;
    /** 广告已被取走展示 */
    public boolean consumed;
    /** 价格已知 */
    public boolean priceReady;
    public boolean ready;
    public boolean isReady;
    public boolean enabled = true;
    public boolean isActive = true;

    public void startLoad() {
        loadStarted = true;
        requested = true;
        loading = true;
        failed = false;
        requestTime = SystemClock.elapsedRealtime();
        load();
    }

    public void prepare() {
        loadStarted = false;
        requested = false;
    }

    public void prepareLoad() {
        prepare();
    }

    public void markLoading() {
        loading = true;
        loadStarted = true;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isBusy() {
        return loading;
    }

    public boolean isRefilling() {
        return loading && isLoaded();
    }

    /** 加载失败：记一次失败 */
    public void markFailed() {
        loading = false;
        failed = true;
        failCount++;
        addStatus(2);
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isLoadFailed() {
        return failed;
    }

    public boolean isLoadSuccess() {
        return succeeded;
    }

    public boolean hasLoaded() {
        return isLoaded();
    }

    public boolean isReady() {
        return isCacheValid();
    }

    public boolean isCached() {
        return isCacheValid();
    }

    public boolean isFinished() {
        return !loading && (succeeded || failed);
    }

    public boolean isCancelled() {
        return destroyed;
    }

    public boolean canRetry() {
        return failed && retryCount > 0;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getFailCount() {
        return failCount;
    }

    /** 还能放进缓存的广告条数：已加载且可用为 1 */
    public int getCacheCount() {
        return isCacheValid() ? 1 : 0;
    }

    public int getHoldCount() {
        return holdCount;
    }

    public boolean hasStatus(int mask) {
        return (status & mask) != 0;
    }

    public void addStatus(int mask) {
        status |= mask;
    }

    public void setState(int state) {
        status = state;
    }

    public int getStatus() {
        return status;
    }

    public int getLoadState() {
        return status;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public void setExpired(boolean expired) {
        expiredMark = expired;
    }

    public void markUsed() {
        used = true;
        consumed = true;
    }

    public void markAvailable() {
        consumed = false;
        used = false;
    }

    public void markCached() {
        loading = false;
        succeeded = true;
    }

    public void markPreloaded() {
        preload = true;
    }

    public void enablePreload() {
        preload = true;
    }

    public boolean isPreload() {
        return preload;
    }

    public void resetLoadState() {
        loading = false;
        failed = false;
        status = 0;
    }

    public void resetCacheState() {
        loadedAt = -1;
        shown = false;
        succeeded = false;
        consumed = false;
        expiredMark = false;
    }

    public void reset() {
        resetLoadState();
        resetCacheState();
        loadStarted = false;
        requested = false;
    }

    public void resetForReuse() {
        reset();
    }

    public void release() {
        holdCount = Math.max(0, holdCount - 1);
    }

    public void destroy() {
        destroyed = true;
        loading = false;
    }

    /** 把链上自己之后的加载器一并销毁 */
    public void destroyChain() {
        for (AdLoader loader = this; loader != null; loader = loader.next) {
            loader.destroy();
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isLoadable() {
        return loadable;
    }

    public void setLoadable(boolean loadable) {
        this.loadable = loadable;
    }

    public boolean isCacheable() {
        return positionConfig == null || positionConfig.isEnableCache();
    }

    public void setShowLimited(boolean showLimited) {
        this.showLimited = showLimited;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    /** 拿另一个加载器已加载好的结果 */
    public void loadFrom(AdLoader other) {
        if (other != null && other.isLoaded()) {
            loadedAt = other.loadedAt;
            succeeded = true;
            loading = false;
        } else {
            startLoad();
        }
    }

    public boolean loadFromResponse(JSONObject response) {
        return response != null;
    }

    public void handleResponse(JSONObject response) {
    }

    /** 展示；scene 是发起展示的场景 */
    public void show(Activity activity, int scene) {
        show(activity);
    }

    /** 展示失败：记进请求的日志，告诉回调 */
    public void onShowFailed(AdLoadController controller, String message) {
        setErrorMessage(controller, message);
        listener.onAdShowError(new AdError2(-1, message));
    }

    public void setErrorMessage(AdLoadController controller, String message) {
        if (controller != null) controller.appendLog(getKey() + ": " + message);
    }

    public void display(Activity activity, int requestType) {
        show(activity, requestType);
    }

    // ---- 价格 ----

    /** 竞价后的报价参数：本源出价即为本加载器的价格 */
    public void applyParams(AdLoadParams.AdParamEntry entry, Object extra) {
        if (entry != null && entry.bid >= 0) {
            ecpmOverride = entry.bid;
            priceReady = true;
        }
    }

    public void setEcpm(double ecpm) {
        this.ecpmOverride = ecpm;
    }

    public double getPrice() {
        return getEcpm();
    }

    public double getBidPrice() {
        return getEcpm();
    }

    public double getEcpmPrice() {
        return getEcpm();
    }

    public double getRevenue() {
        return getEcpm();
    }

    public boolean isBidding() {
        return positionConfig != null && positionConfig.getBidConfigs() != null && positionConfig.getBidConfigs().contains(item);
    }

    public boolean isBiddingAd() {
        return isBidding();
    }

    public boolean isBidCached() {
        return isBidding() && isCached();
    }

    public int getWeight() {
        return priority;
    }

    public boolean isTopPriority() {
        return level == 0;
    }

    public boolean isHighPriority() {
        return priority > 0;
    }

    public boolean isPremium() {
        return isBidding();
    }

    public boolean isSecondary() {
        return level == 1;
    }

    public boolean isBackup() {
        return level == 2;
    }

    public boolean isForceLoad() {
        return false;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSortIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getLoadTime() {
        return loadedAt < 0 ? 0 : loadedAt;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    // ---- 名字 ----

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdCodeId() {
        return item != null ? item.getAdId() : positionId;
    }

    public String getAdUnitId() {
        return getAdCodeId();
    }

    public String getPosId() {
        return getAdCodeId();
    }

    public String getVPosId() {
        return getAdCodeId();
    }

    public String getBidId() {
        return isBidding() ? getAdCodeId() : null;
    }

    /** 广告源平台名 */
    public String getSourceId() {
        return item != null ? item.getPlatform() : getSourceName();
    }

    public String getSourceKey() {
        return getSourceId();
    }

    public String getSourceTag() {
        return getSourceId();
    }

    public AdSourceType getSourceType() {
        return AdSourceType.of(getAdPosType());
    }

    public String getPlatformName() {
        return getSourceId();
    }

    public String getLoaderName() {
        return getClass().getSimpleName();
    }

    public String getName() {
        return getLoaderName();
    }

    public String getLoaderType() {
        return getLoaderName();
    }

    /** 应用里的广告位 */
    public String getPlacementId() {
        return tag;
    }

    public String getSlotId() {
        return tag;
    }

    public String getSlotName() {
        return tag;
    }

    public String getPositionName() {
        return tag;
    }

    /** 平台 + 平台广告位，唯一标出一个加载器 */
    public String getKey() {
        return getSourceId() + ":" + getAdCodeId();
    }

    public String getLoaderId() {
        return getKey();
    }

    public String getCacheKey() {
        return getKey();
    }

    public String getStatKey() {
        return getKey();
    }

    public String getSlotKey() {
        return tag + ":" + getKey();
    }

    public String getPlacementKey() {
        return getSlotKey();
    }

    public String getAdTag() {
        return tag;
    }

    public int getAdType() {
        return item != null ? item.getAdType() : 0;
    }

    public int getType() {
        return getAdType();
    }

    public int getAdPosType() {
        return item != null ? item.getAdPositionType() : 0;
    }

    public int getPositionType() {
        return getAdPosType();
    }

    public int getCacheType() {
        return isCacheable() ? 0 : 1;
    }

    public boolean isRewardVideo() {
        return getAdPosType() == AdSourceType.REWARD_VIDEO.getCode();
    }

    public boolean isRewardType() {
        return isRewardVideo();
    }

    public boolean isInterstitial() {
        return getAdPosType() == AdSourceType.INTERACTION.getCode();
    }

    public boolean isFullScreenType() {
        return getAdPosType() == AdSourceType.FULL_VIDEO.getCode();
    }

    public String getDescription() {
        return getLoaderName() + "[" + getKey() + " @" + tag + " p" + priority + " ecpm " + getEcpm() + "]";
    }

    /** 竞价信息；竞价的加载器给出自己的 */
    public Object getBidInfo() {
        return getDescription();
    }

    public String getLogInfo() {
        return getDescription();
    }

    public String getAdDescription() {
        return getDescription();
    }

    @Override
    public String toString() {
        return getDescription();
    }

    // ---- 关联 ----

    public AdRequest2 getAdRequest() {
        return adSource;
    }

    public AdRequest2 getAdConfig() {
        return adSource;
    }

    public AdListener4 getListener() {
        return listener.target;
    }

    public AdListener4 getCallback() {
        return listener.target;
    }

    public SessionState getSessionState() {
        return sessionState;
    }

    public SessionState getAdReport() {
        return sessionState;
    }

    public SessionState getStatInfo() {
        return sessionState;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setAdInfo(AdInfo2 adInfo) {
        this.adInfo2 = adInfo;
    }

    /** 这条广告要放的广告位 */
    public AdInfo2 getAdInfo() {
        return adInfo2;
    }

    public void attach(AdLoadController controller, String positionId) {
        this.controller = controller;
        if (positionId != null) this.positionId = positionId;
    }

    /** 交给展示它的控制器、场景与广告位；展示的回调经由随后设下的瀑布流转达 */
    public AdLoader copyForShow(Context context, AdLoadController controller, String scene, String placementId, unnamed.AdCallback5 callback) {
        attach(controller, placementId);
        setScene(scene);
        return this;
    }

    public AdLoadController getController() {
        return controller;
    }

    /** 竞价结果交给发起请求的控制器 */
    public AdLoadController getBidController() {
        return controller;
    }

    public void bindManager(Object manager) {
        this.adManager = manager;
    }

    @SuppressWarnings("unchecked")
    public <T> T getAdManager() {
        return (T) adManager;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOwner() {
        return (T) owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setWaterfall(Object waterfall) {
        this.waterfall = waterfall;
    }

    public void setListener(Object listener) {
        this.waterfallListener = listener;
    }

    public Object getNextKey() {
        return waterfallListener;
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public PositionConfigBean getParentPositionConfig() {
        return top().positionConfig;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public AdLoader getNext() {
        return next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    public void setFallback(AdLoader fallback) {
        this.fallback = fallback;
    }

    /** 链头的加载器 */
    public AdLoader getTopLoader() {
        return top();
    }

    public AdLoader getCacheableLoader() {
        return isCacheable() ? this : null;
    }

    private AdLoader top() {
        AdLoader loader = this;
        while (loader.prev != null) loader = loader.prev;
        return loader;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public double getEcpm() {
        if (ecpmOverride >= 0) return ecpmOverride;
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

    /** 放进缓存池时 */
    public void onCached() {
    }

    /** 把事件转给当前的回调 */
    protected static class Relay implements AdLoadListener {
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
