package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * 模板视频广告
 */
public class BaiduExpressAd extends AbstractBiddingLoader {

    /**
     * 该样式下广告宽度取屏幕宽度的3/4
     */
    private static final int fullWidthStyle= 41;
    private final BaiduNativeManager nativeManager;
    private ExpressResponse addsResponse;

    public BaiduExpressAd(Context context,
                          AdRequest2 request,
                          PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener,
                          AdSlotState controller, String requestId) {
        super(context, request, positionConfigItem, adListener, controller, requestId);
        nativeManager = new BaiduNativeManager(context, encodedString54);
    }

    @Override
    public Object getAdInstance() {
        return addsResponse;
    }

    @Override
    public boolean isBiddingSupported() {
        return super.isBiddingSupported();
    }

    @Override
    public void showAd(Activity activity) {
        View videoExpressView = null;
        if (addsResponse != null && addsResponse.isAdAvailable()) {
            videoExpressView = addsResponse.getExpressAdView();
        } else {
            listener.onAdShowError(new AdError2(-100, StringDecoder.decode("")));
            return;
        }
        if (adContainer.getContainer() != null && videoExpressView != null) {
            ViewGroup.LayoutParams layoutParams = null;
            if (addsResponse.getStyleType() == fullWidthStyle) {
                layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addsResponse.bindInteractionActivity(activity);
            // 向容器中添加广告
            adContainer.getContainer().addView(videoExpressView, layoutParams);
        } else {
            listener.onAdShowError(new AdError2(-100, StringDecoder.decode("")));
        }
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        return ReflectUtils.reflect(addsResponse).field(StringDecoder.decode("")).get();
    }


    @Override
    public void loadAd() {
        RequestParameters requestParameters = createRequestBuilder().build();
        nativeManager.setAppSid(AppCore.getAppConfig().getAppId());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int s, String s1, ExpressResponse expressResponse) {
                String errorMsg = s + StringDecoder.decode("") + s1;
                Logger2.logDebug(positionId, StringDecoder.decode("") + errorMsg);
                notifyLoadFailed(errorMsg);
                loadNextAd();
            }

            @Override
            public void onNativeFail(int s, String s1, ExpressResponse expressResponse) {
                String errorMsg = s + StringDecoder.decode("") + s1;
                Logger2.logDebug(positionId, StringDecoder.decode("")+ errorMsg);
                notifyLoadFailed(errorMsg);
                loadNextAd();
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                Logger2.logInfo(positionId, StringDecoder.decode(""));
                if (list == null || list.size() == 0) {
                    notifyLoadFailed(StringDecoder.decode(""));
                    loadNextAd();
                    return;
                }
                //广告请求成功时调用，在此回调中调用ExpressResponse.render()
                //取第一个广告
                addsResponse = list.get(0);
                reportBidPrice(addsResponse.getPECPM(), addsResponse.getECPMLevel()); 
                addsResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        Logger2.logDebug(positionId, StringDecoder.decode(""));
                        if (adListener != null) adListener.onAdClicked();
                    }

                    @Override
                    public void onAdExposed() {
                        Logger2.logDebug(positionId, StringDecoder.decode(""));
                        if (adListener != null) adListener.onAdShowed();
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        String errorMsg = i + StringDecoder.decode("") + s;
                        Logger2.logDebug(positionId, StringDecoder.decode("") + errorMsg);
                        notifyLoadFailed(errorMsg);
                        loadNextAd();
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        Logger2.logDebug(positionId, StringDecoder.decode("") + width + StringDecoder.decode("") + height);
                        if (adListener != null) adListener.onAdLoaded();
                    }

                    @Override
                    public void onAdUnionClick() {
                        Logger2.logDebug(positionId, StringDecoder.decode(""));
                    }
                });
                addsResponse.render();
            }

            @Override
            public void onLpClosed() {
                Logger2.logInfo(positionId, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger2.logInfo(positionId, StringDecoder.decode(""));

            }

            @Override
            public void onVideoDownloadFailed() {
                Logger2.logInfo(positionId, StringDecoder.decode(""));
            }
        });
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
