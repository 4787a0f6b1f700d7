package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告位的一次请求。先看缓存里有没有这个广告位已加载的有效广告；没有就按广告位配置的瀑布流
 * （报价从高到低，报价相同按配置顺序）逐个向广告源请求，每个源有超时，第一个加载成功的胜出，
 * 全部失败则报失败。广告位开了缓存时，加载成功但还没展示的广告留在缓存里给下一次请求用。
 */
public class AdLoadController {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String positionId;
    private AdSlotState slotState;
    private AdLoadCallback2 callback;
    private List<PositionConfigBean.PositionConfigItem> waterfall;
    private int next;
    private Attempt current;
    private AdLoader winner;
    private boolean cacheEnabled;
    private String lastError = "";

    public AdLoadController(Context context, AdInfo2 adInfo) {
        this(context, adInfo, null, null);
    }

    public AdLoadController(Context context, AdInfo2 adInfo, AdSlotState slotState) {
        this(context, adInfo, slotState, null);
    }

    public AdLoadController(Context context, AdInfo2 adInfo, AdSlotState slotState, AdLoadCallback2 callback) {
        this.context = context;
        this.positionId = adInfo.getAdId();
        this.slotState = slotState;
        this.callback = callback;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionId2() {
        return positionId;
    }

    public void requestAd(AdLoadCallback2 callback) {
        this.callback = callback;
    }

    public void setLoadListener(AdLoadCallback2 callback) {
        this.callback = callback;
    }

    /** 开始加载 */
    public void logAndReset() {
        winner = null;
        PositionConfigBean config = AdConfigManager.getInstance().getConfig(positionId);
        cacheEnabled = config != null && config.isEnableCache();
        AdLoader cached = cacheEnabled ? AdLoaderCache.getInstance().take(positionId) : null;
        if (cached != null) {
            win(cached);
            return;
        }
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            fail("no ad config for position " + positionId);
            return;
        }
        waterfall = new ArrayList<>(config.getAdConfig());
        waterfall.sort((a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
        next = 0;
        loadNext();
    }

    private void loadNext() {
        while (next < waterfall.size()) {
            PositionConfigBean.PositionConfigItem item = waterfall.get(next++);
            AdRequest2 source = AdSourceRegistry.getInstance().getSource(item.getPlatform());
            AdLoaderFactory2 factory = AdSourceRegistry.getInstance().getLoaderFactory(item.getPlatform());
            if (source == null || factory == null || !source.isEnabled(item.getAdPositionType())) {
                lastError = "platform " + item.getPlatform() + " is not available";
                continue;
            }
            Attempt attempt = new Attempt();
            AdLoader loader = factory.createAdLoader(context, source, item, attempt, slotState, positionId);
            if (loader == null) {
                lastError = "platform " + item.getPlatform() + " has no loader for type " + item.getAdPositionType();
                continue;
            }
            attempt.loader = loader;
            current = attempt;
            MAIN.postDelayed(attempt, item.getTimeoutMillis());
            loader.load();
            return;
        }
        fail(lastError);
    }

    private void win(AdLoader loader) {
        winner = loader;
        loader.setAdListener(new Attempt(loader));
        if (cacheEnabled) AdLoaderCache.getInstance().put(positionId, loader);
        MAIN.post(() -> {
            if (callback != null) callback.onAdLoaded();
        });
    }

    private void fail(String msg) {
        MAIN.post(() -> {
            if (callback != null) callback.onAdFailed(msg);
        });
    }

    public boolean isAdAvailable() {
        return winner != null && !winner.isShown();
    }

    public AdLoader getAvailableLoader() {
        return isAdAvailable() ? winner : null;
    }

    /** 展示加载到的广告；slotState 给出展示用的容器（开屏、信息流） */
    public void showWithCallback(Activity activity, AdSlotState slotState) {
        if (!isAdAvailable()) {
            if (callback != null) callback.onAdShowFailed();
            return;
        }
        AdLoaderCache.getInstance().remove(positionId, winner);
        winner.setSlotState(slotState);
        winner.show(activity);
    }

    /**
     * 一次向广告源的请求；超时（run）或失败后作废，之后它的事件不再算数。
     * 胜出后改为把广告事件转给 callback。
     */
    private class Attempt implements AdListener4, Runnable {
        AdLoader loader;
        private boolean done;

        Attempt() {
        }

        Attempt(AdLoader winner) {
            loader = winner;
            done = true;
        }

        @Override
        public void run() {
            if (done) return;
            done = true;
            lastError = loader.getSourceName() + " timed out";
            loadNext();
        }

        @Override
        public void onAdLoaded() {
            if (done) return;
            done = true;
            MAIN.removeCallbacks(this);
            loader.markLoaded();
            win(loader);
        }

        @Override
        public void onAdFailed(String msg) {
            if (done) return;
            done = true;
            MAIN.removeCallbacks(this);
            lastError = loader.getSourceName() + ": " + msg;
            loadNext();
        }

        private boolean live() {
            return winner == loader && callback != null;
        }

        @Override
        public void onAdShowed() {
            if (live()) callback.onAdShowed();
        }

        @Override
        public void onAdShowError(AdError2 error) {
            if (live()) callback.onAdShowError(error);
        }

        @Override
        public void onAdClicked() {
            if (live()) callback.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            if (live()) callback.onAdClosed();
        }

        @Override
        public void onReward() {
            if (live()) callback.onAdFinished();
        }
    }
}
