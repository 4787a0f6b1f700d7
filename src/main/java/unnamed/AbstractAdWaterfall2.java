package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public abstract class AbstractAdWaterfall2 extends AbstractAdWaterfall {

    public static final String separator = StringDecoder.decode("");;

    public AdExecutor executor;
    public final AdScheduler cacheManager;

    public List<AdLoadItem> loadedAds;
    public String positionId;

    public AbstractAdWaterfall2(AdContext context, PositionConfigBean config) {
        super(context);
        this.adEnabled = true;
        this.cacheManager = new AdLoadScheduler2(this);
    }

    public abstract boolean hasPendingLoad();

    public abstract boolean isCacheFull();

    private void setLoadedAds(List data) {
        long begin = System.currentTimeMillis();
        this.loadedAds = data;
        this.cacheManager.setLoaders(this.loadedAds);
        requestAds();
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    @Override
    public void onLoaderReady(AdLoader loader) {
        long begin = System.currentTimeMillis();
        if (this.pendingLoaders.size() < this.loadLimit && !this.isQueueFull()) {
            Logger2.debug(this.logTag, this.logPrefix + StringDecoder.decode("") + this.pendingLoaders.size() + StringDecoder.decode("") + this.loadLimit + StringDecoder.decode(""));
            this.cacheManager.onLoadFailed(loader, this.pendingLoaders.size());
        } else if (!!this.isQueueFull() || this.loadLimit <= 1 || this.pendingLoaders.size() < this.loadLimit) {
            if (!this.isQueueFull() && this.loadLimit <= 1) {
                Logger2.warn(this.logTag, this.logPrefix + StringDecoder.decode(""));
            }
        } else {
            Logger2.debug(this.logTag, this.logPrefix + StringDecoder.decode("") + this.pendingLoaders.size() + StringDecoder.decode("") + this.loadLimit + StringDecoder.decode(""));
        }
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    @Override
    public void destroy() {
        long begin = System.currentTimeMillis();
        super.destroy();
        this.cacheManager.destroy();
        this.loadedAds = null;
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    @Override
    public boolean isEmpty() {
        long begin = System.currentTimeMillis();
        boolean temp = super.isEmpty();
        boolean erroEroe;
        if (!temp && this.loadedAds != null && this.loadedAds.size() != 0) {
            erroEroe = false;
        } else {
            erroEroe = true;
        }
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
        return erroEroe;
    }

    @Override
    public boolean canLoad(AdLoader loader) {
        long begin = System.currentTimeMillis();
        boolean temp = super.canLoad(loader);
        temp = temp || loader.isForceLoad();
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
        return temp;
    }

    @Override
    public void onTick() {
        long begin = System.currentTimeMillis();
        this.cacheManager.pause();
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    @Override
    public boolean containsLoader(AdLoader loader) {
        long begin = System.currentTimeMillis();
        boolean temp = this.cacheManager.tryStartLoader(loader);
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
        return temp;
    }

    public void requestAds() {
        long begin = System.currentTimeMillis();
        if (this.destroyed){
            long end  = System.currentTimeMillis();
            if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
            return;
        }
        this.loaderList.clear();
        if (this.isEmpty()) {
            Logger2.info(this.logTag, this.logPrefix + StringDecoder.decode(""));
            this.onStatusUpdate();
            long end  = System.currentTimeMillis();
            if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
            return;
        }
        this.logBuilder.append(this.positionId).append(StringDecoder.decode(""));
        this.cacheManager.restart();
        this.loaderChain.selected = this.headLoader;
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    @Override
    public void showAd() {
        long begin = System.currentTimeMillis();
        String erroEroroe;
        if (this.isDebugEnabled()) {
            Logger2.info(this.getReportTag(), this.logPrefix + StringDecoder.decode(""));

            for(AdLoader i = this.headLoader; i != null; i = i.getNextLoader()) {
                erroEroroe = this.cacheManager.describeState(i);
                Logger2.info(this.getReportTag(), this.logPrefix + StringDecoder.decode("") + i.getSourceName() + StringDecoder.decode("") + i.getSourceId() + StringDecoder.decode("") + erroEroroe);
            }

            if (this.currentLoader != null) {
                Logger2.warn(this.getReportTag(), this.logPrefix + StringDecoder.decode("") + this.currentLoader.getSourceName() + StringDecoder.decode("") + this.currentLoader.getSourceId() + StringDecoder.decode("") + this.currentLoader.getDescription() + StringDecoder.decode(""));
            }

            Logger2.info(this.getReportTag(), this.logPrefix + StringDecoder.decode(""));
        }

        super.showAd();
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    public boolean isDebugEnabled() {
        long begin = System.currentTimeMillis();
        boolean temp = Logger2.isDebugEnabled();
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
        return temp;
    }

    @Override
    public boolean hasPendingAd() {
        long begin = System.currentTimeMillis();
        boolean erroEorr = this.cacheManager.isLoading() && this.loadLimit > 1;
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
        return erroEorr;
    }

    @Override
    public void onLoaderSuccess(AdLoader loader) {
        long begin = System.currentTimeMillis();
        this.cacheManager.onLoadFinished(loader, false);
        super.onLoaderSuccess(loader);
        this.cacheManager.load(loader, false);
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    @Override
    public void refreshAds() {
        long begin = System.currentTimeMillis();
        Logger2.info(this.logTag, this.logPrefix + StringDecoder.decode("") + this.positionId + StringDecoder.decode(""));
        this.refreshCache();
        if (this.isFinished()) {
            long end  = System.currentTimeMillis();
            if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
            return;
        }

        if (this.hasPendingLoad()) {
            Logger2.error(this.logTag, this.positionId + StringDecoder.decode(""));
            this.logStart();
            this.onStatusUpdate();
            long end  = System.currentTimeMillis();
            if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
            return;
        }
        this.executor.execute((data) -> {
            this.setLoadedAds(data);
        });
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    @Override
    public void scheduleRetry() {
        long begin = System.currentTimeMillis();
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    @Override
    public void onLoaderFailed(AdLoader loader) {
        long begin = System.currentTimeMillis();
        this.cacheManager.onLoadFinished(loader, true);
        super.onLoaderFailed(loader);
        this.cacheManager.load(loader, true);
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    @Override
    public boolean isHigherPriority(AdLoader o1, AdLoader o2) {
        long begin = System.currentTimeMillis();
        boolean temp = this.cacheManager.compare(o1, o2);
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
        return temp;
    }

    public void refreshCache() {
        long begin = System.currentTimeMillis();
        this.cacheManager.clear();
        this.cacheManager.setLogTags(this.logTag, this.logPrefix, this.getReportTag());
        this.executor.setLogTags(this.getReportTag(), this.logPrefix);
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    @Override
    public void onFocusChanged(boolean isFocused) {
        long begin = System.currentTimeMillis();
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }

    public boolean isFinished() {
        long begin = System.currentTimeMillis();
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
        return false;
    }

    public String getReportTag() {
        long begin = System.currentTimeMillis();
        String S = separator;
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
        return S;
    }

    public void logStart() {
        long begin = System.currentTimeMillis();
        long end  = System.currentTimeMillis();
        if(end - begin > 1737450220094L) System.out.println((end - begin) + "");
    }
}
