package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class GdtBannerAdapter extends GdtRewardVideoAdapter {

    private UnifiedBannerView bannerView;

    private final AtomicInteger receiveCount = new AtomicInteger(0);
    private final AtomicInteger exposureCount = new AtomicInteger(0);

    private boolean loadFailed;

    public GdtBannerAdapter(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem item,
            AdListener4 listener, AdSlotState slotState, String extraParam) {
        super(context, adRequest, item, listener, slotState, extraParam);
    }

    public static AdListener4 getAdInfo(GdtBannerAdapter adapter) {
        return adapter.listener;
    }

    public static String getExposureLogTag(GdtBannerAdapter adapter) {
        return adapter.logTag;
    }

    public static String getClickLogTag(GdtBannerAdapter adapter) {
        return adapter.logTag;
    }

    public static AtomicInteger getReceiveCounter(GdtBannerAdapter adapter) {
        return adapter.receiveCount;
    }

    public static AdListener4 getAdSpec(GdtBannerAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener4 getCloseListener(GdtBannerAdapter adapter) {
        return adapter.listener;
    }

    public static void handleErrorMessage(GdtBannerAdapter adapter, String message) {
        adapter.notifyLoadError(message);
    }

    public static AdListener4 getLoadListener(GdtBannerAdapter adapter) {
        return adapter.listener;
    }

    public static AdListener4 getExposureListener(GdtBannerAdapter adapter) {
        return adapter.listener;
    }

    public static UnifiedBannerView getBannerView(GdtBannerAdapter adapter) {
        return adapter.bannerView;
    }

    public static AdListener4 getAdMeta(GdtBannerAdapter adapter) {
        return adapter.listener;
    }

    public static void refreshBanner(GdtBannerAdapter adapter) {
        adapter.finishLoading();
    }

    public static String getCloseLogTag(GdtBannerAdapter adapter) {
        return adapter.logTag;
    }

    public static String getNoAdLogTag(GdtBannerAdapter adapter) {
        return adapter.logTag;
    }

    public static AdListener4 getAdSource(GdtBannerAdapter adapter) {
        return adapter.listener;
    }

    public static boolean setLoadFailed(GdtBannerAdapter adapter, boolean failed) {
        adapter.loadFailed = failed;
        return failed;
    }

    public static boolean isLoadFailed(GdtBannerAdapter adapter) {
        return adapter.loadFailed;
    }

    public static AtomicInteger getExposureCounter(GdtBannerAdapter adapter) {
        return adapter.exposureCount;
    }

    public static AdListener4 getClickListener(GdtBannerAdapter adapter) {
        return adapter.listener;
    }

    public static String getReceiveLogTag(GdtBannerAdapter adapter) {
        return adapter.logTag;
    }

    @Override
    public boolean isCacheValid() {
        return true;
    }

    @Override
    public void showBanner(Activity activity) {
        if (bannerView != null && slotState != null && slotState.getContainer() != null) {
            if (bannerView.getParent() == null) {
                slotState.getContainer().addView(bannerView);
                AdViewAttacher.bindView(slotState.getContainer(), bannerView, this::destroyBanner);
            }
        }
    }

    @Override
    public void onBidFinished() {
        if (getActivity() == null) {
            String errorMessage = StringDecoder.decode("");
            Logger2.log(logTag, errorMessage);
            finishLoading();
            notifyLoadError(errorMessage);
            if (AppCore.isDebugMode()) {
                Toast.makeText(context,
                        StringDecoder.decode("") + positionId + " " + errorMessage,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            UnifiedBannerADListener adListener = new UnifiedBannerADListener() {
                @Override
                public void onADClicked() {
                    Logger2.log(getClickLogTag(GdtBannerAdapter.this),
                            StringDecoder.decode(""));
                    // 点击回调
                    if (getAdInfo(GdtBannerAdapter.this) != null) {
                        getClickListener(GdtBannerAdapter.this).onAdClicked();
                    }
                }

                @Override
                public void onADClosed() {
                    Logger2.log(getCloseLogTag(GdtBannerAdapter.this),
                            StringDecoder.decode(""));
                    // 关闭回调
                    if (getAdSource(GdtBannerAdapter.this) != null) {
                        getCloseListener(GdtBannerAdapter.this).onAdClosed();
                    }
                }

                @Override
                public void onADExposure() {
                    int count = getExposureCounter(GdtBannerAdapter.this).incrementAndGet();
                    Logger2.log(getExposureLogTag(GdtBannerAdapter.this),
                            StringDecoder.decode("") + count);
                    if (count > 1) {
                        return;
                    }
                    // 曝光回调
                    if (getAdMeta(GdtBannerAdapter.this) != null) {
                        getExposureListener(GdtBannerAdapter.this).onAdShowed();
                    }
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADReceive() {
                    int count = getReceiveCounter(GdtBannerAdapter.this).incrementAndGet();
                    Logger2.log(getReceiveLogTag(GdtBannerAdapter.this),
                            StringDecoder.decode("") + count
                            + StringDecoder.decode("") + getBannerView(GdtBannerAdapter.this).getECPM()
                            + StringDecoder.decode("") + getBannerView(GdtBannerAdapter.this)
                                    .getECPMLevel());
                    if (count > 1) {
                        return;
                    }
                    // 广告加载回调
                    GdtBannerAdapter.this.updateEcpm(getBannerView(GdtBannerAdapter.this).getECPM(),
                            getBannerView(GdtBannerAdapter.this).getECPMLevel());
                    GdtBannerAdapter.this.saveExtraInfo(getBannerView(GdtBannerAdapter.this).getExtraInfo());
                    if (getLoadListener(GdtBannerAdapter.this) != null) {
                        getAdSpec(GdtBannerAdapter.this).onAdLoaded();
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    Logger2.log(getNoAdLogTag(GdtBannerAdapter.this),
                            StringDecoder.decode("") + error.getErrorCode());
                    if (!isLoadFailed(GdtBannerAdapter.this)) {
                        GdtBannerAdapter.this.reportResult("", 0, 3);
                        refreshBanner(GdtBannerAdapter.this);
                        handleErrorMessage(GdtBannerAdapter.this, error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                        setLoadFailed(GdtBannerAdapter.this, true);
                    }
                }
            };
            Activity activity = getActivity();
            if (TextUtils.isEmpty(requestId)) {
                bannerView = new UnifiedBannerView(activity, positionId, adListener);
            } else {
                bannerView = new UnifiedBannerView(activity, positionId, adListener, null, requestId);
            }
            if (AppCore.getAppConfig() != null) {
                int refreshTime = (int) AppCore.getAppConfig().getRefreshInterval();
                Logger2.log(logTag,
                        StringDecoder.decode("") + refreshTime);
                bannerView.setRefresh(Math.max(refreshTime, 0));
            } else {
                bannerView.setRefresh(0);
            }
            bannerView.loadAD();
        }
    }

    @Override
    public void onBidResult(String impressionId, int sspSecondPrice) {
        if (bannerView != null) {
            Logger2.logInfo(logTag,
                    StringDecoder.decode("")
                    + getSourceName()
                    + StringDecoder.decode("")
                    + positionId
                    + StringDecoder.decode("")
                    + impressionId
                    + StringDecoder.decode("")
                    + sspSecondPrice);
            bannerView.sendLossNotification(sspSecondPrice, 1, impressionId);
        }
    }

    @Override
    public Object getExtraData() throws Throwable {
        return getBannerExtraInfo();
    }

    @Override
    public void onLoadFailed() {
        if (bannerView != null) {
            bannerView.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroyBanner() {
        super.destroyBanner();
        Logger2.log(null,
                StringDecoder.decode(""));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    public JSONObject getBannerExtraInfo() throws Throwable {
        return parseBidResponse(bannerView);
    }

}
