package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdSource2 extends AbstractBiddingLoader {

    private SplashAd splashAd;

    public SplashAdSource2(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem adPosition, AdListener4 listener, AdSlotState adState, String adSlotId) {
        super(context, adRequest, adPosition, listener, adState, adSlotId);
    }

    @Override
    public boolean isBiddingSupported() {
        long startTime = System.currentTimeMillis();
        boolean supported = super.isBiddingSupported();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) {
            System.out.println(elapsed + "ms)");
        }
        return supported;
    }

    @Override
    public void show(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (slotState.getContainer() == null) {
            String message = StringDecoder.decode("");
            Logger2.error(positionId, message);
            handleShowError(message);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            return;
        }
        splashAd.show(slotState.getContainer());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
    }

    @Override
    public Object getAdInstance() {
        long startTime = System.currentTimeMillis();
        Object adInstance = splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return adInstance;
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return adObject;
    }

    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = createRequestBuilder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp);
        // 添加extra信息
        builder.addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                // no_op
                long startTime;
                startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onAdClick() {
                long startTime;
                startTime = System.currentTimeMillis();
                Logger2.info(getClickSlotId(SplashAdSource2.this), StringDecoder.decode(""));
                if (getClickedListener(SplashAdSource2.this) != null) {
                    getClickListener(SplashAdSource2.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onAdPresent() {
                long startTime;
                startTime = System.currentTimeMillis();
                Logger2.info(getPresentSlotId(SplashAdSource2.this), StringDecoder.decode(""));
                if (getPresentListener(SplashAdSource2.this) != null) {
                    getExposureListener(SplashAdSource2.this).onExposure();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onAdDismissed() {
                long startTime;
                startTime = System.currentTimeMillis();
                Logger2.info(getDismissSlotId(SplashAdSource2.this), StringDecoder.decode(""));
                if (getCloseListener(SplashAdSource2.this) != null) {
                    getDismissListener(SplashAdSource2.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onAdFailed(String errorMsg) {
                long startTime;
                startTime = System.currentTimeMillis();
                Logger2.error(getFailSlotId(SplashAdSource2.this), StringDecoder.decode("") + errorMsg);
                handleFailure(SplashAdSource2.this, errorMsg);
                resetState(SplashAdSource2.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onAdSkip() {
                long startTime;
                startTime = System.currentTimeMillis();
                Logger2.info(getSlotId(SplashAdSource2.this), StringDecoder.decode(""));
                if (getSkipCheckListener(SplashAdSource2.this) != null) {
                    getSkipListener(SplashAdSource2.this).onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onAdCacheFailed() {
                // no_op
                long startTime;
                startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onLpClosed() {
                long startTime;
                startTime = System.currentTimeMillis();
                Logger2.info(getLandingPageSlotId(SplashAdSource2.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onAdExposed() {
                long startTime;
                startTime = System.currentTimeMillis();
                Logger2.info(getExposeSlotId(SplashAdSource2.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime;
                startTime = System.currentTimeMillis();
                Logger2.info(getLoadSlotId(SplashAdSource2.this), StringDecoder.decode(""));
                reportBidPrice(getSplashAdRef(SplashAdSource2.this).getPECPM(), getSplashAdRef(SplashAdSource2.this).getECPMLevel());
                if (getLoadListener(SplashAdSource2.this) != null) {
                    getAdLoadedListener(SplashAdSource2.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
            }
        });
        splashAd.setAppSid(AppCore.getAppConfig().getAppId());
        splashAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");

    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return type;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
    }

    public static String getSlotId(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        String id = thiz.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223454L) System.out.println(elapsed + "ms)");
        return id;
    }

    public static String getDismissSlotId(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        String id = thiz.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223454L) System.out.println(elapsed + "ms)");
        return id;
    }

    public static AdListener4 getLoadListener(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = thiz.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return adListener;
    }

    public static AdListener4 getSkipListener(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = thiz.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223454L) System.out.println(elapsed + "ms)");
        return adListener;
    }

    public static AdListener4 getDismissListener(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = thiz.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223454L) System.out.println(elapsed + "ms)");
        return adListener;
    }

    public static AdListener4 getClickListener(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = thiz.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223454L) System.out.println(elapsed + "ms)");
        return adListener;
    }

    public static AdListener4 getClickedListener(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = thiz.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223454L) System.out.println(elapsed + "ms)");
        return adListener;
    }

    public static SplashAd getSplashAdRef(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        SplashAd ad = thiz.splashAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return ad;
    }

    public static String getLoadSlotId(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        String id = thiz.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return id;
    }

    public static String getExposeSlotId(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        String id = thiz.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223454L) System.out.println(elapsed + "ms)");
        return id;
    }

    public static String getClickSlotId(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        String id = thiz.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223454L) System.out.println(elapsed + "ms)");
        return id;
    }

    public static String getFailSlotId(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        String id = thiz.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return id;
    }

    public static String getPresentSlotId(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        String id = thiz.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return id;
    }

    public static AdListener4 getExposureListener(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = thiz.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return adListener;
    }

    public static String getLandingPageSlotId(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        String id = thiz.positionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return id;
    }

    public static AdListener4 getAdLoadedListener(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = thiz.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return adListener;
    }

    public static AdListener4 getCloseListener(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = thiz.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223454L) System.out.println(elapsed + "ms)");
        return adListener;
    }

    public static void handleFailure(SplashAdSource2 thiz, String msg) {
        long startTime = System.currentTimeMillis();
        thiz.notifyLoadFailed(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
    }

    public static AdListener4 getPresentListener(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = thiz.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
        return adListener;
    }

    public static AdListener4 getSkipCheckListener(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        AdListener4 adListener = thiz.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223454L) System.out.println(elapsed + "ms)");
        return adListener;
    }

    public static void resetState(SplashAdSource2 thiz) {
        long startTime = System.currentTimeMillis();
        thiz.clearLoadingState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450223453L) System.out.println(elapsed + "ms)");
    }
}
