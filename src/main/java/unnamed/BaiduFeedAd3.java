package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度Feed广告管理类。
 */
public class BaiduFeedAd3 extends AbstractBiddingLoader {

    private final BaiduNativeManager nativeManager;
    private NativeResponse nativeResponse;

    public BaiduFeedAd3(Context context, AdRequest2 adReq, PositionConfigBean.PositionConfigItem adData,
            AdListener4 adListener, AdSlotState adSlot, String loadId) {
        super(context, adReq, adData, adListener, adSlot, loadId);
        String adId = positionId;
        nativeManager = new BaiduNativeManager(context, adId, true);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long timer = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return type;
    }

    @Override
    public void loadFeedAd() {
        long timer = System.currentTimeMillis();
        int adWidth = ScreenUtils.getAppScreenWidth();
        int adHeight = (int) (adWidth / (16f / 9f));
        RequestParameters requestParameters = createRequestBuilder()
                .setWidth(adWidth)
                .setHeight(adHeight)
                .build();
        nativeManager.setAppSid(AppCore.getAppConfig().getAppId());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> infoList) {
                long timer = System.currentTimeMillis();
                Logger2.info(getRequestTag(BaiduFeedAd3.this),
                        StringDecoder.decode(""));
                if (infoList == null || infoList.size() == 0) {
                    String msg = StringDecoder.decode("");
                    reportError(BaiduFeedAd3.this, msg);
                    callLoad(BaiduFeedAd3.this);
                } else {
                    setNativeResponse(BaiduFeedAd3.this, infoList.get(0));
                    reportBidPrice(getNativeResponse(BaiduFeedAd3.this).getPECPM(), getNativeResponse(BaiduFeedAd3.this).getECPMLevel());
                    setDisplay(BaiduFeedAd3.this, new VideoFeedAd(getContext(BaiduFeedAd3.this), getNativeResponse(BaiduFeedAd3.this), getAdSlot(BaiduFeedAd3.this)));
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAd3.this)).preloadVideoMaterial();
                    if (getAdListener(BaiduFeedAd3.this) != null) {
                        getListener(BaiduFeedAd3.this).onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - timer;
                if (elapsed > 1737450223460L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onNoAd(int errCode, String msg, NativeResponse nativeResponse) {
                long timer = System.currentTimeMillis();
                msg = errCode + StringDecoder.decode("") + msg;
                Logger2.error(getPlacementTag(BaiduFeedAd3.this),
                        StringDecoder.decode("") + msg);
                reportNoAd(BaiduFeedAd3.this, msg);
                callLoadFallback(BaiduFeedAd3.this);
                long elapsed = System.currentTimeMillis() - timer;
                if (elapsed > 1737450223460L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onNativeFail(int errCode, String msg, NativeResponse nativeResponse) {
                long timer = System.currentTimeMillis();
                msg = errCode + StringDecoder.decode("") + msg;
                Logger2.error(getLogTag(BaiduFeedAd3.this),
                        StringDecoder.decode("") + msg);
                reportFailure(BaiduFeedAd3.this, msg);
                callLoadRetry(BaiduFeedAd3.this);
                long elapsed = System.currentTimeMillis() - timer;
                if (elapsed > 1737450223460L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onLpClosed() {
                long timer = System.currentTimeMillis();
                Logger2.info(getLpTag(BaiduFeedAd3.this),
                        StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - timer;
                if (elapsed > 1737450223460L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long timer = System.currentTimeMillis();
                Logger2.info(getSlotTag(BaiduFeedAd3.this),
                        StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - timer;
                if (elapsed > 1737450223460L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long timer = System.currentTimeMillis();
                Logger2.info(getVideoTag(BaiduFeedAd3.this),
                        StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - timer;
                if (elapsed > 1737450223460L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public boolean isBiddingSupported2() {
        long timer = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long timer = System.currentTimeMillis();
        if (slotState == null || slotState.getContainer() == null) {
            String msg = StringDecoder.decode("");
            Logger2.error(logTag, msg);
            notifyLoadFailed(msg);
            loadNextAd();
            long elapsed = System.currentTimeMillis() - timer;
            if (elapsed > 1737450223460L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        if (adWrapper != null) {
            if (adWrapper instanceof VideoFeedAd) {
                ((VideoFeedAd) adWrapper).bindActivity(activity);
            }
            adWrapper.addCallback(new AdCallback6(adListener, null) {
            });
        }
        notifyShown();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean isBiddingSupported() {
        long timer = System.currentTimeMillis();
        boolean supported = super.isBiddingSupported();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return supported;
    }

    @Override
    public Object getAdInstance() {
        long timer = System.currentTimeMillis();
        NativeResponse response = nativeResponse;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return response;
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        long timer = System.currentTimeMillis();
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return adObject;
    }

    public static void callLoad(BaiduFeedAd3 duration) {
        long timer = System.currentTimeMillis();
        duration.loadNextAd();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static String getPlacementTag(BaiduFeedAd3 ref) {
        long timer = System.currentTimeMillis();
        String tag = ref.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AdEventListener2 getAdListener(BaiduFeedAd3 reference) {
        long timer = System.currentTimeMillis();
        AdEventListener2 listener = reference.adListener;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static String getSlotTag(BaiduFeedAd3 bean) {
        long timer = System.currentTimeMillis();
        String tag = bean.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static String getRequestTag(BaiduFeedAd3 duration) {
        long timer = System.currentTimeMillis();
        String tag = duration.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static void reportError(BaiduFeedAd3 reference, String msg) {
        long timer = System.currentTimeMillis();
        reference.notifyLoadFailed(msg);
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static NativeResponse getNativeResponse(BaiduFeedAd3 parameters) {
        long timer = System.currentTimeMillis();
        NativeResponse response = parameters.nativeResponse;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return response;
    }

    public static String getLogTag(BaiduFeedAd3 duration) {
        long timer = System.currentTimeMillis();
        String tag = duration.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static void reportFailure(BaiduFeedAd3 bean, String msg) {
        long timer = System.currentTimeMillis();
        bean.notifyLoadFailed(msg);
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static NativeResponse setNativeResponse(BaiduFeedAd3 reference, NativeResponse args) {
        long timer = System.currentTimeMillis();
        reference.nativeResponse = args;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return args;
    }

    public static void callLoadRetry(BaiduFeedAd3 duration) {
        long timer = System.currentTimeMillis();
        duration.loadNextAd();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void reportNoAd(BaiduFeedAd3 reference, String msg) {
        long timer = System.currentTimeMillis();
        reference.notifyLoadFailed(msg);
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static Context getContext(BaiduFeedAd3 bean) {
        long timer = System.currentTimeMillis();
        Context context = bean.context;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return context;
    }

    public static AdEventListener2 getListener(BaiduFeedAd3 reference) {
        long timer = System.currentTimeMillis();
        AdEventListener2 listener = reference.adListener;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static String getVideoTag(BaiduFeedAd3 reference) {
        long timer = System.currentTimeMillis();
        String tag = reference.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AdListener4 getAdSlot(BaiduFeedAd3 reference) {
        long timer = System.currentTimeMillis();
        AdListener4 listener = reference.adListener;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static AdWrapper setDisplay(BaiduFeedAd3 duration, AdWrapper value) {
        long timer = System.currentTimeMillis();
        duration.adWrapper = value;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return value;
    }

    public static void callLoadFallback(BaiduFeedAd3 phase) {
        long timer = System.currentTimeMillis();
        phase.loadNextAd();
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static String getLpTag(BaiduFeedAd3 duration) {
        long timer = System.currentTimeMillis();
        String tag = duration.logTag;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1737450223460L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }
}
