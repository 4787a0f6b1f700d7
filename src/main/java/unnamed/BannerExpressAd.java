package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class BannerExpressAd extends CsjBiddingAdLoader {

    private final AtomicInteger loadCount = new AtomicInteger(0);
    private final AtomicInteger showCount = new AtomicInteger(0);
    private TTNativeExpressAd expressAd;
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public int expressHeight = 0;


    public BannerExpressAd(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem strategyInfo, AdListener4 listener, AdSlotState adContainer, String bidAdm) {
        super(context, adRequest, strategyInfo, listener, adContainer, bidAdm);
    }

    public JSONObject getAdJson() throws Throwable {
        long methodStartTime = System.currentTimeMillis();
        try {
            return convertToJson(expressAd);
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    @Override
    public void showAd(Activity activity) {
        long methodStartTime = System.currentTimeMillis();
        try {
            if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
                if (adContainer != null && adContainer.getContainer() != null) {
                    //设置下载监听器用于监听下载状态
                    expressAd.setDownloadListener(new AdDownloadListener(this));
                    //展示监听器
                    expressAd.setExpressInteractionListener(interactionListener);
                    //设置不喜欢监听器
                    expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int i, String s, boolean b) {
                            long methodStartTime = System.currentTimeMillis();
                            try {
                                Logger2.log(getTag3(BannerExpressAd.this), StringDecoder.decode(""));
                                if (getExpressAd(BannerExpressAd.this) != null) {
                                    ViewVisibilityUtil.removeFromParent(getExpressAd(BannerExpressAd.this).getExpressAdView());
                                }
                                if (getEventListener3(BannerExpressAd.this) != null) {
                                    getEventListener8(BannerExpressAd.this).onAdClosed();
                                }
                            } finally {
                                long methodEndTime = System.currentTimeMillis();
                                if (methodEndTime - methodStartTime > 1737450226261L) {
                                    long methodElapsed = methodEndTime - methodStartTime;
                                    System.out.println(methodElapsed + "ms)");
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            long methodStartTime = System.currentTimeMillis();
                            try {
                                Logger2.log(getTag9(BannerExpressAd.this), StringDecoder.decode(""));
                            } finally {
                                long methodEndTime = System.currentTimeMillis();
                                if (methodEndTime - methodStartTime > 1737450226261L) {
                                    long methodElapsed = methodEndTime - methodStartTime;
                                    System.out.println(methodElapsed + "ms)");
                                }
                            }
                        }

                        @Override
                        public void onShow() {
                            long methodStartTime = System.currentTimeMillis();
                            try {
                                Logger2.log(getTag4(BannerExpressAd.this), StringDecoder.decode(""));
                            } finally {
                                long methodEndTime = System.currentTimeMillis();
                                if (methodEndTime - methodStartTime > 1737450226261L) {
                                    long methodElapsed = methodEndTime - methodStartTime;
                                    System.out.println(methodElapsed + "ms)");
                                }
                            }
                        }
                    });
                    //设置广告父布局并展示
                    adContainer.getContainer().addView(expressAd.getExpressAdView());
                }
            }
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }


    @Override
    public void destroyAd() {
        long methodStartTime = System.currentTimeMillis();
        try {
            super.destroyAd();
            Logger2.log(encodedString49, StringDecoder.decode(""));
            if (expressAd != null) {
                expressAd.destroy();
                expressAd = null;
            }
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    @Override
    public void onBidFinished() {
        long methodStartTime = System.currentTimeMillis();
        try {
            AdSlot adSlot = buildAdSlot3();
            getAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    long methodStartTime = System.currentTimeMillis();
                    try {
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        int loadTimes = getLoadCount(BannerExpressAd.this).incrementAndGet();
                        Logger2.log(getTag(BannerExpressAd.this)
                                , StringDecoder.decode("") + loadTimes);
                        // only the first load result is used
                        if (loadTimes > 1) {
                            return;
                        }
                        expressAd = ads.get(0);
                        applyExtraParams(expressAd.getMediaExtraInfo());
                        if (AppCore.getAppConfig() != null && AppCore.getAppConfig().getRefreshInterval() > 0) {
                            int slideInterval = (int) AppCore.getAppConfig().getRefreshInterval();
                            Logger2.log(getTag10(BannerExpressAd.this), StringDecoder.decode("") + slideInterval);
                            if (slideInterval > 0) {
                                expressAd.setSlideIntervalTime(slideInterval * 1000);
                            }
                        }
                        expressAd.setDownloadListener(new AdDownloadListener(BannerExpressAd.this));
                        setInteractionListener(BannerExpressAd.this, new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                long methodStartTime = System.currentTimeMillis();
                                try {
                                    if (getEventListener7(BannerExpressAd.this) != null) {
                                        getEventListener(BannerExpressAd.this).onAdClicked();
                                    }
                                    Logger2.log(getTag5(BannerExpressAd.this), StringDecoder.decode(""));
                                } finally {
                                    long methodEndTime = System.currentTimeMillis();
                                    if (methodEndTime - methodStartTime > 1737450226261L) {
                                        long methodElapsed = methodEndTime - methodStartTime;
                                        System.out.println(methodElapsed + "ms)");
                                    }
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                long methodStartTime = System.currentTimeMillis();
                                try {
                                    int showTimes = getShowCount(BannerExpressAd.this).incrementAndGet();
                                    Logger2.log(getTag12(BannerExpressAd.this), StringDecoder.decode("") + showTimes);
                                    if (showTimes > 1) {
                                        return;
                                    }
                                    setShown(BannerExpressAd.this, false);
                                    setActive(BannerExpressAd.this, false);
                                    if (getEventListener6(BannerExpressAd.this) != null) {
                                        getEventListener4(BannerExpressAd.this).onAdShowed();
                                    }
                                    Logger2.log(getTag2(BannerExpressAd.this), StringDecoder.decode(""));
                                } finally {
                                    long methodEndTime = System.currentTimeMillis();
                                    if (methodEndTime - methodStartTime > 1737450226261L) {
                                        long methodElapsed = methodEndTime - methodStartTime;
                                        System.out.println(methodElapsed + "ms)");
                                    }
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                long methodStartTime = System.currentTimeMillis();
                                try {
                                    refreshAd(BannerExpressAd.this);
                                    Logger2.logError(getTag6(BannerExpressAd.this), StringDecoder.decode(""));
                                } finally {
                                    long methodEndTime = System.currentTimeMillis();
                                    if (methodEndTime - methodStartTime > 1737450226261L) {
                                        long methodElapsed = methodEndTime - methodStartTime;
                                        System.out.println(methodElapsed + "ms)");
                                    }
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                long methodStartTime = System.currentTimeMillis();
                                try {
                                    if (getEventListener5(BannerExpressAd.this) != null) {
                                        getEventListener2(BannerExpressAd.this).onAdLoaded();
                                    }
                                    Logger2.log(getTag7(BannerExpressAd.this), StringDecoder.decode(""));
                                } finally {
                                    long methodEndTime = System.currentTimeMillis();
                                    if (methodEndTime - methodStartTime > 1737450226261L) {
                                        long methodElapsed = methodEndTime - methodStartTime;
                                        System.out.println(methodElapsed + "ms)");
                                    }
                                }
                            }
                        });
                        expressAd.setExpressInteractionListener(getInteractionListener(BannerExpressAd.this));
                        //调用render开始渲染广告
                        expressAd.render();
                    } finally {
                        long methodEndTime = System.currentTimeMillis();
                        if (methodEndTime - methodStartTime > 1737450226261L) {
                            long methodElapsed = methodEndTime - methodStartTime;
                            System.out.println(methodElapsed + "ms)");
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    long methodStartTime = System.currentTimeMillis();
                    try {
                        Logger2.log(getTag8(BannerExpressAd.this), StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                        handleLoadError(BannerExpressAd.this, code + StringDecoder.decode("") + message);
                        reloadAd(BannerExpressAd.this);
                    } finally {
                        long methodEndTime = System.currentTimeMillis();
                        if (methodEndTime - methodStartTime > 1737450226261L) {
                            long methodElapsed = methodEndTime - methodStartTime;
                            System.out.println(methodElapsed + "ms)");
                        }
                    }
                }
            });
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    private AdSlot buildAdSlot3() {
        long methodStartTime = System.currentTimeMillis();
        try {
            int width = 320;
            if (adContainer != null && adContainer.getContainer() != null) {
                ViewGroup container = adContainer.getContainer();
                int totalWidth = container.getWidth();
                int paddingStart = container.getPaddingStart();
                int paddingEnd = container.getPaddingEnd();
                int contentWidth = totalWidth - paddingStart - paddingEnd;
                if (contentWidth > 0) {
                    width = DisplayUtils.pxToDp(contentWidth);
                }
            }
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(encodedString54)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    //设置广告大小
                    .setExpressViewAcceptedSize(width, expressHeight)
                    .setImageAcceptedSize(640, 320);
            //bid
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            applyAdSlotParams(builder);
            AdSlot adSlot = builder.build();
            return adSlot;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    @Override
    public String getBidToken() {
        long methodStartTime = System.currentTimeMillis();
        try {
            AdSlot adSlot = buildAdSlot3();
            return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 1);
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    @Override
    public Object getBiddingData() throws Throwable {
        long methodStartTime = System.currentTimeMillis();
        try {
            return getAdJson();
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static TTNativeExpressAd.ExpressAdInteractionListener getInteractionListener(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.interactionListener;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }



    public static void refreshAd(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            tx.onLoadFailed();
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static AdListener4 getEventListener(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.eventListener;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag2(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static AdListener4 getEventListener2(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.eventListener;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static AdListener4 getEventListener3(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.eventListener;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static AdListener4 getEventListener4(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.eventListener;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static AdListener4 getEventListener5(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.eventListener;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag3(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static AdListener4 getEventListener6(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.eventListener;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static boolean setShown(BannerExpressAd tx, boolean shown) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.shown = shown;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag4(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag5(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static TTNativeExpressAd getExpressAd(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.expressAd;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static void reloadAd(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            tx.onLoadFailed();
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static TTNativeExpressAd.ExpressAdInteractionListener setInteractionListener(BannerExpressAd tx, TTNativeExpressAd.ExpressAdInteractionListener interactionListener) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.interactionListener = interactionListener;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static boolean setActive(BannerExpressAd tx, boolean active) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.active = active;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag6(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static AdListener4 getEventListener7(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.eventListener;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static TTNativeExpressAd setExpressAd(BannerExpressAd tx, TTNativeExpressAd expressAd) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.expressAd = expressAd;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static AtomicInteger getShowCount(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.showCount;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static AdListener4 getEventListener8(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.eventListener;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag7(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag8(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static void handleLoadError(BannerExpressAd tx, String error) {
        long methodStartTime = System.currentTimeMillis();
        try {
            tx.recordLoadError(error);
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag9(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static AtomicInteger getLoadCount(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.loadCount;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag10(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226261L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

    public static String getTag12(BannerExpressAd tx) {
        long methodStartTime = System.currentTimeMillis();
        try {
            return tx.encodedString49;
        } finally {
            long methodEndTime = System.currentTimeMillis();
            if (methodEndTime - methodStartTime > 1737450226262L) {
                long methodElapsed = methodEndTime - methodStartTime;
                System.out.println(methodElapsed + "ms)");
            }
        }
    }

}
