package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 开屏广告控制器：负责开屏广告的加载、展示以及竞价结果回传
 */
public class SplashAdController extends GdtRewardVideoAdapter {
    private SplashAD splashAd;
    private boolean adExposed;
    private boolean fallback;

    public SplashAdController(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem item, AdListener4 listener, AdSlotState slot, String posId) {
        super(context, request, item, listener, slot, posId);
    }

    @Override
    public void onBidFinished() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                reportPriceResult(splashAd.getECPM(), splashAd.getECPMLevel());
                fallback = true;
                handleExtras(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
                LogUtils.logi(posId,
                    StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(posId,
                    StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADTick(long millisUntilFinish) {
                // 倒计时剩余不足 900ms 时只通知一次
                if (millisUntilFinish <= 900 && adListener != null && !adExposed) {
                    LogUtils.logi(posId,
                        StringDecoder.decode("") + millisUntilFinish);
                    adListener.onCountdownFinished();
                    adExposed = true;
                }
            }

            @Override
            public void onADDismissed() {
                LogUtils.logi(posId,
                    StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(posId,
                    StringDecoder.decode(""));
            }

            @Override
            public void onNoAD(AdError error) {
                int code = error != null ? error.getErrorCode() : 500;
                String msg = error != null ? error.getErrorMsg() : "";
                LogUtils.loge(posId,
                    StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                loaded = false;
                if (fallback) {
                    notifyError(code, msg);
                    setFailureMessage(code + StringDecoder.decode("") + msg);
                } else {
                    sendWinPriceReport("", 0, 3);
                    notifyLoadFailed(code + StringDecoder.decode("") + msg);
                    loadNextAd();
                }
            }
        };

        // 创建开屏广告
        if (TextUtils.isEmpty(requestId)) {
            splashAd = new SplashAD(context, positionId, listener, 5000);
        } else {
            splashAd = new SplashAD(context, positionId, listener, 5000, requestId);
        }
        splashAd.fetchAdOnly();
    }

    @Override
    public boolean isCacheValid() {
        return true;
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public void show(Activity activity) {
        showWhenReady(activity);
    }

    private void showWhenReady(Activity activity) {
        boolean hasContainer = slotState != null && slotState.getContainer() != null;
        boolean hasActivity = activity != null && !activity.isFinishing();

        boolean ready = hasContainer &&
            slotState.getContainer().isAttachedToWindow() && hasActivity;

        LogUtils.logi(posId, StringDecoder.decode("") + ready);

        if (ready) {
            splashAd.showAd(slotState.getContainer());
        } else {
            LogUtils.loge(null, StringDecoder.decode(""));
            notifyError(-500, StringDecoder.decode(""));
            setFailureMessage(StringDecoder.decode(""));
        }
    }

    @Override
    public void onBidResult(String priceJson, int winPrice) {
        if (splashAd != null) {
            LogUtils.logd(posId,
                StringDecoder.decode("") + getAdSource().getSourceName() +
                StringDecoder.decode("") + positionId +
                StringDecoder.decode("") +
                priceJson + StringDecoder.decode("") + winPrice);
            splashAd.sendLossNotification(winPrice, 1, priceJson);
        }
    }

    @Override
    public void onLoadFailed() {
        LiteAbstractAD ad = splashAd;
        if (ad != null) {
            ad.sendWinNotification(winPrice);
        }
    }

    @Override
    public Object getData() throws Throwable {
        return getBidJson();
    }

    public JSONObject getBidJson() throws Throwable {
        return parseBidResponse(splashAd);
    }
}
