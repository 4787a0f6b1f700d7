package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 全屏视频广告加载
 */
public class BaiduFullScreenAdLoader extends AbstractBiddingLoader {

    private FullScreenVideoAd fullScreenVideoAd;

    public BaiduFullScreenAdLoader(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem configItem,
                                   AdListener4 providerListener, AdSlotState slotState, String positionId) {
        super(context, request, configItem, providerListener, slotState, positionId);
    }


    @Override
    public AdSourceType getAdSourceType() {
        long methodStart = System.currentTimeMillis();

        AdSourceType result = AdSourceType.FULL_VIDEO;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }


    @Override
    public void requestAd() {
        long methodStart = System.currentTimeMillis();

        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
        @Override
        public void onAdShow() {
            long methodStart = System.currentTimeMillis();

            Logger2.logInfo(getShowPositionId(BaiduFullScreenAdLoader.this), StringDecoder.decode(""));
            if (getShowListenerRef(BaiduFullScreenAdLoader.this) != null) {
                getShowListener(BaiduFullScreenAdLoader.this).onAdShow();
            }

            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1737450223456L) {
                System.out.println(elapsed + "ms)");
            }
        }

        @Override
        public void onAdClick() {
            long methodStart = System.currentTimeMillis();

            Logger2.logInfo(getClickPositionId(BaiduFullScreenAdLoader.this), StringDecoder.decode(""));
            if (getClickListenerRef(BaiduFullScreenAdLoader.this) != null) {
                getClickListener(BaiduFullScreenAdLoader.this).onAdClicked();
            }

            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1737450223456L) {
                System.out.println(elapsed + "ms)");
            }
        }

        @Override
        public void onAdClose(float playScale) {
            long methodStart = System.currentTimeMillis();

            Logger2.logInfo(getClosePositionId(BaiduFullScreenAdLoader.this), StringDecoder.decode(""));
            if (getCloseListenerRef(BaiduFullScreenAdLoader.this) != null) {
                getAdListener(BaiduFullScreenAdLoader.this).onAdClosed();
            }

            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1737450223456L) {
                System.out.println(elapsed + "ms)");
            }
        }

        @Override
        public void playCompletion() {
            long methodStart = System.currentTimeMillis();

            Logger2.logInfo(getLoadPositionId(BaiduFullScreenAdLoader.this), StringDecoder.decode(""));
            if (getCompletionListenerRef(BaiduFullScreenAdLoader.this) != null) {
                getCompletionListener(BaiduFullScreenAdLoader.this).onPlayCompletion();
            }

            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1737450223456L) {
                System.out.println(elapsed + "ms)");
            }
        }

        @Override
        public void onAdSkip(float playScale) {
            long methodStart = System.currentTimeMillis();

            Logger2.logInfo(getSkipPositionId(BaiduFullScreenAdLoader.this), StringDecoder.decode(""));
            if (getSkipListenerRef(BaiduFullScreenAdLoader.this) != null) {
                getSkipListener(BaiduFullScreenAdLoader.this).onSkippedVideo();
            }

            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1737450223456L) {
                System.out.println(elapsed + "ms)");
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
            long methodStart = System.currentTimeMillis();

            Logger2.logInfo(getPositionId(BaiduFullScreenAdLoader.this), StringDecoder.decode(""));
            reportBidPrice(getFullScreenVideoAd(BaiduFullScreenAdLoader.this).getPECPM(), getFullScreenVideoAd(BaiduFullScreenAdLoader.this).getECPMLevel());
            if (getLoadedListenerRef(BaiduFullScreenAdLoader.this) != null) {
                getLoadedListener(BaiduFullScreenAdLoader.this).onAdLoaded();
            }

            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1737450223456L) {
                System.out.println(elapsed + "ms)");
            }
        }

        @Override
        public void onAdFailed(String message) {
            long methodStart = System.currentTimeMillis();

            Logger2.logError(getFailPositionId(BaiduFullScreenAdLoader.this), StringDecoder.decode("") + message);
            reportError(BaiduFullScreenAdLoader.this, message);
            retryAfterFailure(BaiduFullScreenAdLoader.this);

            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1737450223456L) {
                System.out.println(elapsed + "ms)");
            }
        }

        @Override
        public void onAdLoaded() {
            long methodStart = System.currentTimeMillis();

            Logger2.logInfo(getDownloadPositionId(BaiduFullScreenAdLoader.this), StringDecoder.decode(""));

            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1737450223456L) {
                System.out.println(elapsed + "ms)");
            }
        }

        @Override
        public void onVideoDownloadFailed() {
            long methodStart = System.currentTimeMillis();

            Logger2.logError(getErrorPositionId(BaiduFullScreenAdLoader.this), StringDecoder.decode(""));
            reportDownloadError(BaiduFullScreenAdLoader.this, StringDecoder.decode(""));
            retryLoad(BaiduFullScreenAdLoader.this);

            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1737450223456L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }, false);
    fullScreenVideoAd.setRequestParameters(createRequestBuilder().build());
    fullScreenVideoAd.setAppSid(AppCore.getAppConfig().getAppId());
    fullScreenVideoAd.load();

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
    }


    @Override
    public void showAd(Activity activity) {
        long methodStart = System.currentTimeMillis();

        fullScreenVideoAd.show();

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean isBiddingSupported() {
        long methodStart = System.currentTimeMillis();

        boolean result = super.isBiddingSupported();

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        long methodStart = System.currentTimeMillis();

        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public Object getAdInstance() {
        long methodStart = System.currentTimeMillis();

        FullScreenVideoAd result = fullScreenVideoAd;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static void retryAfterFailure(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        baiduFullScreenAdLoader.loadNextAd();

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void retryLoad(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        baiduFullScreenAdLoader.loadNextAd();

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void reportError(BaiduFullScreenAdLoader baiduFullScreenAdLoader, String error) {
        long methodStart = System.currentTimeMillis();

        baiduFullScreenAdLoader.notifyLoadFailed(error);

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void reportDownloadError(BaiduFullScreenAdLoader baiduFullScreenAdLoader, String error) {
        long methodStart = System.currentTimeMillis();

        baiduFullScreenAdLoader.notifyLoadFailed(error);

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static FullScreenVideoAd getFullScreenVideoAd(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        FullScreenVideoAd result = baiduFullScreenAdLoader.fullScreenVideoAd;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getLoadPositionId(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        String result = baiduFullScreenAdLoader.positionId;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getCompletionListener(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getCompletionListenerRef(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getDownloadPositionId(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        String result = baiduFullScreenAdLoader.positionId;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getLoadedListener(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getLoadedListenerRef(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getFailPositionId(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        String result = baiduFullScreenAdLoader.positionId;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getShowListener(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getErrorPositionId(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        String result = baiduFullScreenAdLoader.positionId;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getClickListener(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getSkipPositionId(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        String result = baiduFullScreenAdLoader.positionId;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getClickPositionId(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        String result = baiduFullScreenAdLoader.positionId;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getCloseListenerRef(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getClosePositionId(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        String result = baiduFullScreenAdLoader.positionId;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getSkipListener(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getSkipListenerRef(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getShowListenerRef(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getShowPositionId(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        String result = baiduFullScreenAdLoader.positionId;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getClickListenerRef(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static AdListener4 getAdListener(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        AdListener4 result = baiduFullScreenAdLoader.adListener;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    public static String getPositionId(BaiduFullScreenAdLoader baiduFullScreenAdLoader) {
        long methodStart = System.currentTimeMillis();

        String result = baiduFullScreenAdLoader.positionId;

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1737450223457L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
}
