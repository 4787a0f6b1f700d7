package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按一个广告位的配置跑瀑布流的节点：记下配置、配置送达所用的时间，能否展示由子类判断。
 */
public abstract class BaseAdController extends AbstractAdWaterfall {
    public final String positionName;
    public final int positionType;
    /** 日志级别 */
    public int level;
    public PositionConfigBean positionConfig;
    /** 配置从请求到送达的毫秒数 */
    public long duration;

    public BaseAdController(AdContext adContext, PositionConfigBean positionConfig) {
        super(adContext);
        this.positionConfig = positionConfig;
        this.positionName = positionConfig != null ? positionConfig.getAdPosName() : placementId;
        this.positionType = positionConfig != null && positionConfig.getAdConfig() != null && !positionConfig.getAdConfig().isEmpty()
                ? positionConfig.getAdConfig().get(0).getAdPositionType() : 0;
    }

    public void setConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean canShowAd() {
        return tryShowAd();
    }

    /** 链上排在下一个的加载器；retry 为真时先看失败后能重试的 */
    public AdLoader findNextLoader(boolean retry) {
        AdLoader loader = retry ? currentLoader : null;
        if (loader != null && loader.canRetry()) return loader;
        return currentLoader != null ? currentLoader.getNextLoader() : peekLoader();
    }

    /** 这个加载器用完了，从链上拿掉 */
    public void consumeLoader(AdLoader loader) {
        if (loader == null) return;
        loader.markUsed();
        if (currentLoader == loader) currentLoader = null;
        removeLoader(loader, false);
    }

    @Override
    public void onChainReady() {
        loadCurrentLoader();
    }

    @Override
    public void startLoad(AdLoader loader) {
        enqueueLoader(loader);
        startLoading(loader);
    }

    @Override
    public void finishChain() {
        loading = false;
    }

    @Override
    public boolean canAcceptLoader() {
        return !isQueueFull();
    }

    @Override
    public AdLoader findNext(boolean target) {
        return findNextLoader(target);
    }

    @Override
    public void doRelease(Activity activity, int code) {
        showAd(activity, code);
    }

    @Override
    public void cancelAll() {
        mainHandler.removeCallbacksAndMessages(null);
        loading = false;
    }
}
