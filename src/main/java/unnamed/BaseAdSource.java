package unnamed;

import android.app.Application;
import android.content.Context;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import java.util.Map;

/**
 * 穿山甲一类 loader 的共同部分：平台广告位 id、日志标签、容器、竞价状态，以及加载、展示结果的上报。
 * 各子类对同一个值用了不同的名字（codeId、placementId、adUnitId……都是平台广告位 id；
 * logTag、adTag、sourceTag 都是日志标签；adContainer、adCallback、slotConfig……都是展示位置），这里一并给出。
 */
public abstract class BaseAdSource extends AdLoader {
    protected final Application application;
    protected final Relay eventListener = listener;
    protected final String codeId, placementId, adUnitId, posId, adPositionId, sceneId, adUnitName, encodedString54;
    protected final String logTag, adTag, sourceTag, encodedString49;
    protected AdSlotState adContainer, adCallback, adSlotState, slotConfig, adConfig;
    protected final String sourceId;
    protected final BidReporter bidReporter = new BidReporter();
    protected final AdStatInfo adStatInfo = new AdStatInfo();
    protected int bidTimeout = 3000;
    protected int slotIndex;
    protected int adloadSeq;
    protected String primeRit;
    protected String bidId;
    protected String winNoticeUrls, lossNoticeUrls;
    protected AdLoader loserLoader;
    protected boolean skipRequest;
    protected boolean shown, active;
    protected long fetchStart, fetchEnd;
    private Double bidPrice;
    private Map<String, Object> mediaExtraInfo;

    public BaseAdSource(Context context, AdRequest2 adAdapter, PositionConfigBean.PositionConfigItem item,
                        AdEventListener2 eventListener, AdCallback callback, String tag) {
        super(context, adAdapter, item, (AdListener4) eventListener, (AdSlotState) callback, tag);
        this.application = (Application) context.getApplicationContext();
        codeId = placementId = adUnitId = posId = adPositionId = sceneId = adUnitName = encodedString54 = positionId;
        logTag = adTag = sourceTag = encodedString49 = tag;
        sourceId = adAdapter != null ? adAdapter.getName() : null;
        setSlotState(slotState);
    }

    @Override
    public void setSlotState(AdSlotState state) {
        super.setSlotState(state);
        adContainer = adCallback = adSlotState = slotConfig = adConfig = slotState;
    }

    public AdSourceType getAdSourceType() {
        return item != null ? AdSourceType.of(item.getAdPositionType()) : null;
    }

    public String getSlotId() {
        return codeId;
    }

    public String getRequestId() {
        return tag;
    }

    public String getUserId() {
        return "";
    }

    public String getMediaExtra() {
        return "";
    }

    /** 竞价底价（元），广告源配置的报价 */
    public double getBidFloor() {
        return getEcpm();
    }

    /** 竞价结果：没有竞价时为 null */
    public BidInfo getBidInfo() {
        return bidPrice == null ? null : new BidInfo(bidPrice);
    }

    /** 平台 SDK 的竞价回包，子类以下面几个名字之一给出；测试模式下没有 */
    public Object getConfigObject() throws Throwable {
        for (Object o : new Object[] {getBiddingData(), getBiddingInfo(), buildBidJson(), getExtras()}) {
            if (o != null) return o;
        }
        return null;
    }

    public Object getBiddingData() throws Throwable { return null; }

    public Object getBiddingInfo() throws Throwable { return null; }

    public Object buildBidJson() throws Throwable { return null; }

    public Object getExtras() throws Throwable { return null; }

    /** 平台的广告对象 */
    public Object getAdExtra() { return null; }

    public boolean isAdReady() { return isLoaded(); }

    public boolean isAvailable2() { return isLoaded(); }

    public boolean isCacheSupported() { return true; }

    public boolean isBiddingSupported() { return isReady(); }

    /** 此广告源参加服务端竞价（竞价开关开着） */
    public boolean isReady() {
        return AdConfigManager2.getInstance().isBidEnabled();
    }

    public void setMediaExtraInfo(Map<String, Object> info) {
        mediaExtraInfo = info;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void reportBidResult(String adm, Double price, String winNoticeUrls, String lossNoticeUrls) {
        this.bidId = adm;
        this.bidPrice = price;
        this.winNoticeUrls = winNoticeUrls;
        this.lossNoticeUrls = lossNoticeUrls;
        loadWithoutBidding();
    }

    public void reportWinResult() {
        onWinLoaded();
    }

    public void onWinLoaded() {
    }

    public void onLossLoaded() {
    }

    public void requestImpressionUrls() {
    }

    public void saveSdkConfig() {
    }

    public boolean supportsPreload() {
        return false;
    }

    /** 竞价失败前的准备：不再向平台发竞价请求 */
    public void prepareRequest() {
        skipRequest = true;
    }

    /** 竞价失败：不带竞价照常加载 */
    public void sendRequest(String reason) {
        Logger2.log(logTag, "bid failed " + reason);
        loadWithoutBidding();
    }

    /** 加载失败，交给瀑布流去请求下一个广告源 */
    public void notifyLoadFailed(String msg) {
        listener.onAdFailed(msg);
    }

    public void onLoadFailed(String msg) { notifyLoadFailed(msg); }

    public void onLoadFailure(String msg) { notifyLoadFailed(msg); }

    public void reportLoadError(String msg) { notifyLoadFailed(msg); }

    public void recordLoadError(String msg) { notifyLoadFailed(msg); }

    public void recordLoadFailure(String msg) { notifyLoadFailed(msg); }

    public void handleLoadError(String msg) { notifyLoadFailed(msg); }

    public void onLoadFailed() { notifyLoadFailed(""); }

    public void onLoadError() { notifyLoadFailed(""); }

    /** 失败已上报，瀑布流接着请求下一个源 */
    public void loadNextAd() {
    }

    public void handleShowError(String msg) {
        listener.onAdShowError(new AdError2(-1, msg));
    }

    public void clearLoadingState() {
        skipRequest = false;
    }

    /** 释放平台广告对象 */
    public void destroy() {
        active = false;
    }

    public void destroyAd() { destroy(); }

    public void releaseSource() { destroy(); }

    public void callSplashDestroy() { destroy(); }

    public static class BidInfo {
        private final Double price;

        BidInfo(Double price) {
            this.price = price;
        }

        public Double getPrice() {
            return price;
        }
    }
}
