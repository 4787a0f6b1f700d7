package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd2 extends AbstractBiddingLoader {
    private NativeResponse nativeResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAd2(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 listener, AdSlotState adInfo, String isClientBid) {
        super(context, adRequest, positionConfigItem, listener, adInfo, isClientBid);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public void loadAd() {
        RequestParameters build = createRequestBuilder().build();
        nativeManager.setAppSid(AppCore.getAppConfig().getAppId());
        nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                Logger2.logInfo(tag, StringDecoder.decode(""));
                if (responses == null || responses.size() == 0) {
                    notifyLoadFailed(StringDecoder.decode(""));
                    loadNextAd();
                    return;
                }
                nativeResponse = responses.get(0);
                BaiduFeedAd2.this.reportBidPrice(nativeResponse.getPECPM(), nativeResponse.getECPMLevel());
                adWrapper = new FeedAdWrapper(context, nativeResponse, listener);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int errorCode, String errorMessage, NativeResponse response) {
                String msg = errorCode + StringDecoder.decode("") + errorMessage;
                Logger2.logError(tag, StringDecoder.decode("") + msg);
                notifyLoadFailed(msg);
                loadNextAd();
            }

            @Override
            public void onNativeFail(int errorCode, String errorMessage, NativeResponse response) {
                String msg = errorCode + StringDecoder.decode("") + errorMessage;
                Logger2.logError(tag, StringDecoder.decode("") + msg);
                notifyLoadFailed(msg);
                loadNextAd();
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger2.logInfo(tag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger2.logError(tag, StringDecoder.decode(""));
            }

            @Override
            public void onLpClosed() {
                Logger2.logInfo(tag, StringDecoder.decode(""));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }

    @Override
    public boolean isBiddingSupported() {
        return super.isBiddingSupported();
    }

    @Override
    public Object getAdInstance() {
        return nativeResponse;
    }

    @Override
    public void show(Activity activity) {
        AdWrapper adWrapper = this.adWrapper;
        if (adWrapper != null) {
            if (adWrapper instanceof FeedAdWrapper) {
                ((FeedAdWrapper) adWrapper).setActivity(activity);
            }
            this.adWrapper.setCallback(new AdCallback6(listener, null) {
            });
        }
        status = 2;
        notifyShown();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
    }
}
