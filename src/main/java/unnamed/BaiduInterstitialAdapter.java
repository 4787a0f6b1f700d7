package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * description ：百度插屏广告适配器
 */
public class BaiduInterstitialAdapter extends AbstractBiddingLoader {

    private ExpressInterstitialAd expressAd;

    public BaiduInterstitialAdapter(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem idsConfigBean,
                                    AdListener4 callback, AdSlotState slotState, String placementId) {
        super(context, adRequest, idsConfigBean, callback, slotState, placementId);
    }

    @Override
    public Object getAdInstance() {
        return expressAd;
    }

    @Override
    public boolean isBiddingSupported() {
        return super.isBiddingSupported();
    }

    @Override
    public void show(final Activity activity) {
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            sendBidResult(-100, StringDecoder.decode(""));
        }

    }

    @Override
    public Object fetchAdObject() throws Throwable {
        // reads the SDK's inner ad object through two nested private fields
        Object object = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
                .field(StringDecoder.decode("")).get())
                .field(StringDecoder.decode("")).get();
        return object;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }


    @Override
    public void loadAd() {
        expressAd = new ExpressInterstitialAd(context, positionId);
        expressAd.setAppSid(AppCore.getAppConfig().getAppId());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                Logger2.log(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onNoAd(int errorCode, String msg) {
                Logger2.log(logTag, StringDecoder.decode(""));
                sendBidResult(errorCode, msg);
                loadNextAd();
            }

            @Override
            public void onADExposed() {
                Logger2.log(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                sendBidResult(-100, StringDecoder.decode(""));
            }

            @Override
            public void onAdClick() {
                Logger2.log(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {
                Logger2.log(logTag, StringDecoder.decode(""));
                sendBidResult(errorCode, msg);
                loadNextAd();
            }

            @Override
            public void onLpClosed() {

                Logger2.log(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onAdCacheSuccess() {
                Logger2.log(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onAdCacheFailed() {
                Logger2.log(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onAdClose() {
                Logger2.log(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                reportBidPrice(expressAd.getPECPM(),
                        expressAd.getECPMLevel());
                if (adListener != null) {
                    Logger2.log(logTag, StringDecoder.decode(""));
                    adListener.onAdLoaded();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                Logger2.log(logTag, StringDecoder.decode(""));
            }
        });
        expressAd.setRequestParameters(createRequestBuilder().build());
        expressAd.load();
    }
}
