package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdapter extends GdtRewardVideoAdapter {

    private NativeExpressADView adView;

    public NativeExpressAdapter(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem config, AdListener4 adListener, AdSlotState slotState, String extraParam) {
        super(context, adRequest, config, adListener, slotState, extraParam);
    }



    private void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean isCacheValid() {
        return true;
    }

    @Override
    public void renderAd(Activity activity) {
        if (adView == null || adView.getParent() != null) {
            return;
        }
        // 配置展示的容器
        AdSlotState container = adContainer;
        if (container == null) {
            return;
        }
        ViewGroup parent = container.getContainer();
        if (parent == null) {
            return;
        }

        adView.render();

        ViewGroup.LayoutParams parentLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout realParent = new FrameLayout(activity);

        // 创建 容器的 lp (父)
        FrameLayout.LayoutParams lpParent = new FrameLayout.LayoutParams(parentLp);
        // 居中显示
        lpParent.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        parent.addView(realParent, lpParent);
        // 创建 子 lp
        FrameLayout.LayoutParams lpAdView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 居中显示
        lpAdView.gravity = Gravity.CENTER;
        realParent.addView(adView, lpAdView);

        AdViewAttacher.attach(realParent, adView, this::destroyAdView);
    }



    @Override
    public void onBidFinished() {
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Logger2.debug(logTag, StringDecoder.decode(""));
                reportLoadStatus("", 0, 3);

                loadNextAd();
                // 并且上报错误
                notifyLoadFailed(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }


            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Logger2.debug(logTag, StringDecoder.decode(""));
            }


            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Logger2.debug(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Logger2.debug(logTag, StringDecoder.decode(""));
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Logger2.debug(logTag, StringDecoder.decode(""));
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Logger2.debug(logTag, StringDecoder.decode(""));
                if (adListener != null) adListener.onAdShowed();
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Logger2.debug(logTag, StringDecoder.decode(""));
            }

            // 广告加载成功，可获得视频广告等对象相关的信息
            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                Logger2.debug(logTag, StringDecoder.decode(""));
                if (ads == null || ads.isEmpty()) {
                    // 广告列表为空
                    loadNextAd();
                    return;
                }
                adView = ads.get(0);
                AdData boundData = adView.getBoundData();
                if (boundData != null) {
                    updateEcpm(boundData.getECPM(), boundData.getECPMLevel());
                }
                // 设置额外信息
                setExtraInfo(adView.getExtraInfo());


                ready = true;
                if (adListener != null) adListener.onAdLoaded();
            }

        };
        // 开始加载
        ContextWrapper realActivity = getActivity();
        ContextWrapper cw = realActivity != null ? realActivity : application;
        // 获取容器宽度
        int containerWidth = 320;
        AdSlotState container = adContainer;
        if (container != null && container.getContainer() != null) {
            ViewGroup parent = container.getContainer();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (width > 0) {
                // 根据容器宽度 设置 广告宽度
                containerWidth = SizeUtils.px2dp(width);
            }
        }
        NativeExpressAD nativeExpressAD;
        if (TextUtils.isEmpty(requestId)) {
            nativeExpressAD = new NativeExpressAD(cw, new ADSize(containerWidth, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener);
        } else {
            nativeExpressAD = new NativeExpressAD(cw, new ADSize(containerWidth, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener, requestId);
        }
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onBidResult(String winEcpm, int winType) {
        if (adView != null) {
            Logger2.info(logTag, StringDecoder.decode("") + getAdSource().getSourceName()
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("")
                    + winEcpm + StringDecoder.decode("") + winType);
            adView.sendLossNotification(winType, 1, winEcpm);
        }
    }

    @Override
    public void onLoadFailed() {
        // 上报竞胜信息
        if (adView != null) {
            adView.sendWinNotification(winPrice);
        }
    }

    @Override
    public Object getRawData() throws Throwable {
        return getJsonData();
    }

    public JSONObject getJsonData() throws Throwable {
        return parseBidResponse(adView);
    }


}
