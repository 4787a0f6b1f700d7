package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * 快手开屏适配器
 *
 */
public class KsSplashAdapter extends KsBiddingAdapter {

    // 快手开屏广告
    private KsSplashScreenAd splashAd;

    public KsSplashAdapter(Context context,
                        AdAdapter listener,
                        PositionConfigBean.PositionConfigItem positionConfig,
                        AdListener4 spaceConfig,
                        AdSlotState container, String adUnitId) {
        super(context, listener, positionConfig, spaceConfig, container, adUnitId);
    }

    @Override
    public boolean isCacheValid() {
        return true;
    }

    @Override
    public void show(Activity activity) {
        final AdSlotState container = this.adContainer;
        if (splashAd == null || container == null || container.getContainer() == null) {
            return;
        }
        Logger.logDebug(positionId, StringDecoder.decode("") + tag);
        attachView(activity, container.getContainer());
    }

    @Override
    public void onBidFinished() {
        runIfSdkReady(() -> requestAd());
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        // 通过反射取出广告模板中的第一条广告信息
        Class<?> splashAdClass = splashAd.getClass();
        Field templateField = splashAdClass.getDeclaredField(StringDecoder.decode(""));
        templateField.setAccessible(true);
        AdTemplate template = (AdTemplate) templateField.get(splashAd);
        AdInfo adInfo = null;
        if (template != null && template.adInfoList.size() > 0) {
            adInfo = template.adInfoList.get(0);
        }
        return adInfo;
    }

    /**
     * 加载广告
     */
    private void requestAd() {
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {

            /**
             * 加载失败回调
             * @param errCode 错误码
             * @param errMsg 错误信息
             */
            @Override
            public void onError(int errCode, String errMsg) {
                Logger.logError(positionId, StringDecoder.decode("") + errCode
                        + StringDecoder.decode("") + errMsg);
                destroyAd();
                // 加载失败
                onLoadFailed(errCode + StringDecoder.decode("") + errMsg);
            }

            @Override
            public void onRequestResult(final int adNumber) {
            }

            /**
             * 广告加载完成回调
             */
            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd adModel) {
                Logger.logInfo(positionId, StringDecoder.decode("") + adModel);
                if (adModel == null) {
                    destroyAd();
                    // 加载失败
                    onLoadFailed(StringDecoder.decode(""));
                    return;
                }
                splashAd = adModel;
                setBidExtras(splashAd.getMediaExtraInfo()); // 竞价参数
                // 加载成功
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * 展示广告
     *
     * @param activity
     * @param viewGroup
     */
    private void attachView(Activity activity, ViewGroup viewGroup) {
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            /**
             * 广告展示出错时的回调
             * @param i     -- 错误码
             * @param msg   -- 错误描述
             */
            @Override
            public void onAdShowError(int i, String msg) {
                Logger.logInfo(positionId, StringDecoder.decode("") + i
                        + StringDecoder.decode("") + msg);
            }

            /**
             * 广告展示的回调
             */
            @Override
            public void onAdShowStart() {
                Logger.logInfo(positionId, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            /**
             * 广告点击的回调
             */
            @Override
            public void onAdClicked() {
                Logger.logInfo(positionId, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            /**
             * 跳过广告的回调
             */
            @Override
            public void onSkippedAd() {
                Logger.logInfo(positionId, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            /**
             * 广告展示完成回调
             */
            @Override
            public void onAdShowEnd() {
                Logger.logInfo(positionId, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        if (splashView != null) {
            viewGroup.addView(splashView);
        }
    }
}
