package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个广告位的展示管理：手里有一串按优先级排好的瀑布流节点（chainHead 起，经 next 相连），
 * 从头逐个节点取加载器；取到的加载器是当前加载器，展示前可以换成缓存里更好的那个。
 */
public abstract class BaseAdManager extends AdChainNode {
    public final String positionId;
    public final String positionName;
    public final String tag;
    /** 日志分类，随日志一起打出 */
    public int logCategory;
    /** 缓存里存放本广告位加载器用的键 */
    public String cacheKey;
    public AdCallback5 adCallback;
    /** 展示前问一声能不能展示 */
    public final AdLoadController adScene;
    public final AdLoadController statsTracker;
    public final Context appContext;
    public final String adId;
    public final Handler loadHandler = new Handler(Looper.getMainLooper());

    public AdLoader currentLoader;
    /** 正在加载的节点 */
    public AdChainNode currentSlot;
    public AdChainNode chainHead;
    public boolean loading;
    public boolean bidding;
    public boolean failed;
    public boolean hasPendingSlot;
    public boolean loadFinished;
    public boolean hasLoader;
    public boolean autoLoad = true;
    /** 加载策略；没有时从第一个节点起直接加载 */
    public AdCallback2 strategy;

    public BaseAdManager(AdContext context) {
        super(context);
        this.positionId = placementId;
        this.positionName = scene;
        this.tag = logTag;
        this.cacheKey = placementId;
        this.adCallback = callback;
        this.statsTracker = controller;
        this.adScene = controller;
        this.appContext = this.context;
        this.adId = placementId;
        this.bidding = controller != null && controller.isBidding();
    }

    // ---- 节点链 ----

    public void setStrategy(AdCallback2 strategy) {
        this.strategy = strategy;
    }

    public void setChainHead(AdChainNode head) {
        this.chainHead = head;
    }

    public AdChainNode getHead() {
        return chainHead;
    }

    /** 从第一个节点开始加载 */
    public void loadFirst() {
        currentSlot = chainHead;
        loadSlot();
    }

    /** 当前节点没有结果时换下一个节点 */
    public void loadNext() {
        currentSlot = currentSlot == null ? chainHead : currentSlot.next;
        loadSlot();
    }

    private void loadSlot() {
        loading = currentSlot != null;
        hasPendingSlot = currentSlot != null && currentSlot.next != null;
        if (currentSlot == null) {
            loadFinished = true;
            return;
        }
        currentSlot.loadCurrentLoader();
    }

    /** 当前节点里可用的加载器 */
    public AdLoader pickLoader() {
        return currentSlot == null ? null : currentSlot.getAvailableLoader(false);
    }

    public boolean isInvalid() {
        return destroyed || failed;
    }

    public int getPriorityLevel() {
        return currentSlot == null ? 0 : currentSlot.getPriority();
    }

    /** 本次请求，记着各键的放回与加载 */
    public AdLoadController getSlotConfig() {
        return controller;
    }

    // ---- 当前加载器 ----

    public AdLoader getCurrentLoader() {
        return currentLoader;
    }

    /** 把加载器定为当前的，归本管理器 */
    public void assignLoader(AdLoader loader) {
        currentLoader = loader;
        if (loader != null) loader.bindManager(this);
    }

    /** 加载器不再是本管理器的当前加载器 */
    public void markCurrentLoader(AdLoader loader) {
        if (currentLoader == loader) currentLoader = null;
        if (loader != null && loader.getAdManager() == this) loader.bindManager(null);
    }

    public void markLoaderState(AdLoader loader, boolean ready) {
        if (loader != null) loader.ready = ready;
    }

    /** 缓存里本广告位最好的加载器 */
    public AdLoader findLoaderByKey(boolean preload) {
        return AdLoaderCache.getInstance().take(cacheKey);
    }

    public AdLoader findFallbackLoader(boolean preload, boolean fromCache) {
        AdLoader loader = fromCache ? findLoaderByKey(preload) : null;
        return loader != null ? loader : pickLoader();
    }

    public boolean shouldRetry(AdLoader loader) {
        return loader != null && loader.canRetry();
    }

    public void completeLoader(AdLoader loader) {
        loading = false;
        loadFinished = true;
        if (loader != null) loader.markUsed();
    }

    public void onAdError(AdError2 error) {
        loading = false;
        failed = true;
        if (adCallback != null) adCallback.onAdShowError(error);
    }

    // ---- 子类覆写 ----

    public void switchLoader(AdLoader oldLoader, AdLoader newLoader) {
        markCurrentLoader(oldLoader);
        assignLoader(newLoader);
    }

    public boolean loadNextAd2() {
        return currentLoader != null;
    }

    @Override
    public void onChainReady() {
        if (strategy != null) {
            strategy.startRequest();
        } else {
            loadFirst();
        }
    }

    @Override
    public void startLoad(AdLoader loader) {
        assignLoader(loader);
        if (loader != null) loader.startLoad();
    }

    @Override
    public void finishChain() {
        loading = false;
        loadFinished = true;
    }

    @Override
    public void onLoaderReady(AdLoader loader) {
        if (currentLoader == null) assignLoader(loader);
    }

    @Override
    public boolean canAcceptLoader() {
        return currentLoader == null;
    }

    @Override
    public AdLoader findNext(boolean target) {
        return pickLoader();
    }

    @Override
    public void doRelease(Activity activity, int code) {
        showAd(activity, code);
    }

    @Override
    public void cancelAll() {
        loadHandler.removeCallbacksAndMessages(null);
        loading = false;
    }
}
