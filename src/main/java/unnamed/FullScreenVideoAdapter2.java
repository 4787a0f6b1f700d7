package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Full-screen video ad loader backed by the Pangle SDK.
 * Every method times itself and prints the duration only above a fixed threshold.
 * The static accessors below are used by the anonymous listeners.
 */
public class FullScreenVideoAdapter2 extends CsjBiddingAdLoader {
    private TTFullScreenVideoAd fullScreenAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter2(
            Context context, AdRequest2 adRequest,
            PositionConfigBean.PositionConfigItem item, AdListener4 listener,
            AdSlotState slotConfig, String adUnitName) {
        super(context, adRequest, item, listener, slotConfig, adUnitName);
    }
    private AdSlot buildAdSlot4() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }
        applyAdSlotParams(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return slot;
    }
    public static AdSlotState getSlotConfig(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdSlotState result = adapter.slotConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getSourceTag2(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.sourceTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static Application getApplication2(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        Application result = adapter.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getAdUnitName2(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.adUnitName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static Application getApplication(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        Application result = adapter.application;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getCodeId2(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdListener4 getListener(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static void callRecordLoadFailure(FullScreenVideoAdapter2 adapter, String message) {
        long startTime = System.currentTimeMillis();
        adapter.recordLoadFailure(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
    }
    public static void callOnLoadFailed(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
    }
    public static String getAdUnitName(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.adUnitName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdListener4 getListener3(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdListener4 getListener2(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(
            FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener result = adapter.interactionListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static TTFullScreenVideoAd setFullScreenAd(FullScreenVideoAdapter2 adapter, TTFullScreenVideoAd ad) {
        long startTime = System.currentTimeMillis();
        adapter.fullScreenAd = ad;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return ad;
    }
    public static String getSourceTag3(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.sourceTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getAdUnitName3(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.adUnitName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getCodeId(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getSourceTag4(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.sourceTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot4();
        getAdNative().loadFullScreenVideoAd(
                adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        long startTime = System.currentTimeMillis();
                        Logger2.error(getSourceTag4(FullScreenVideoAdapter2.this), toString()
                                + StringDecoder.decode("")
                                + getAdUnitName3(FullScreenVideoAdapter2.this)
                                + StringDecoder.decode("")
                                + getCodeId2(FullScreenVideoAdapter2.this)
                                + StringDecoder.decode("") + code
                                + StringDecoder.decode("") + message);
                        callOnLoadFailed(FullScreenVideoAdapter2.this);
                        callRecordLoadFailure(FullScreenVideoAdapter2.this,
                                code + StringDecoder.decode("") + message);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450226263L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        long startTime = System.currentTimeMillis();
                        Logger2.info(getSourceTag7(FullScreenVideoAdapter2.this), toString()
                                + StringDecoder.decode("")
                                + getAdUnitName(FullScreenVideoAdapter2.this)
                                + StringDecoder.decode("")
                                + getCodeId3(FullScreenVideoAdapter2.this));
                        setFullScreenAd(FullScreenVideoAdapter2.this, ad);
                        FullScreenVideoAdapter2 adapter = FullScreenVideoAdapter2.this;
                        adapter.applyExtraParams(getFullScreenAd(adapter).getMediaExtraInfo());
                        getFullScreenAd(FullScreenVideoAdapter2.this)
                                .setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter2.this));
                        setInteractionListener(FullScreenVideoAdapter2.this,
                                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                long startTime = System.currentTimeMillis();
                                Logger2.info(getSourceTag(FullScreenVideoAdapter2.this),
                                        StringDecoder.decode("")
                                        + getAdUnitName2(FullScreenVideoAdapter2.this)
                                        + StringDecoder.decode("")
                                        + getCodeId(FullScreenVideoAdapter2.this));
                                if (getListener3(FullScreenVideoAdapter2.this) != null) {
                                    getListener6(FullScreenVideoAdapter2.this).onAdShowed();
                                }
                                AdEventReporter2.getInstance(getApplication2(FullScreenVideoAdapter2.this))
                                        .reportShow(getSlotConfig2(FullScreenVideoAdapter2.this) != null
                                                ? getSlotConfig(FullScreenVideoAdapter2.this).getTag() : "");
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1737450226263L) {
                                    System.out.println(elapsed + "ms)");
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                long startTime = System.currentTimeMillis();
                                Logger2.info(getSourceTag8(FullScreenVideoAdapter2.this),
                                        StringDecoder.decode(""));
                                if (getListener11(FullScreenVideoAdapter2.this) != null) {
                                    getListener(FullScreenVideoAdapter2.this).onAdClicked();
                                }
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1737450226263L) {
                                    System.out.println(elapsed + "ms)");
                                }
                            }

                            @Override
                            public void onAdClose() {
                                long startTime = System.currentTimeMillis();
                                Logger2.info(getSourceTag2(FullScreenVideoAdapter2.this),
                                        StringDecoder.decode(""));
                                if (getListener12(FullScreenVideoAdapter2.this) != null) {
                                    // 调用关闭广告事件回调接口
                                    getListener4(FullScreenVideoAdapter2.this).onCloseEvent();
                                    getListener2(FullScreenVideoAdapter2.this).onAdClosed();
                                }
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1737450226263L) {
                                    System.out.println(elapsed + "ms)");
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                long startTime = System.currentTimeMillis();
                                Logger2.info(getSourceTag3(FullScreenVideoAdapter2.this),
                                        StringDecoder.decode(""));
                                if (getListener9(FullScreenVideoAdapter2.this) != null) {
                                    getListener10(FullScreenVideoAdapter2.this).onVideoFinish();
                                    //回调广告播放完毕的事件
                                }
                                AdEventReporter2.getInstance(getApplication(FullScreenVideoAdapter2.this))
                                        .reportVideoFinish();
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1737450226263L) {
                                    System.out.println(elapsed + "ms)");
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                long startTime = System.currentTimeMillis();
                                Logger2.info(getSourceTag6(FullScreenVideoAdapter2.this),
                                        StringDecoder.decode(""));
                                if (getListener7(FullScreenVideoAdapter2.this) != null) {
                                    getListener8(FullScreenVideoAdapter2.this).onSkippedVideo();
                                }
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1737450226263L) {
                                    System.out.println(elapsed + "ms)");
                                }
                            }
                        });
                        getFullScreenAd(FullScreenVideoAdapter2.this)
                                .setFullScreenVideoAdInteractionListener(
                                        getInteractionListener(FullScreenVideoAdapter2.this));
                        if (getListener13(FullScreenVideoAdapter2.this) != null) {
                            getListener5(FullScreenVideoAdapter2.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450226263L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        long startTime = System.currentTimeMillis();
                        Logger2.info(getSourceTag5(FullScreenVideoAdapter2.this), toString()
                                + StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450226263L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450226263L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
    }
    public static AdListener4 getListener13(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdListener4 getListener4(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return type;
    }
    public static AdListener4 getListener9(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdListener4 getListener12(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getCodeId3(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.codeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    @Override public boolean isAvailable2() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }
    public JSONObject toJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = convertToJson(fullScreenAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return json;
    }
    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        TTFullScreenVideoAd result = adapter.fullScreenAd;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdListener4 getListener6(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getSourceTag(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.sourceTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getSourceTag5(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.sourceTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getSourceTag6(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.sourceTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getSourceTag7(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.sourceTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static String getSourceTag8(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        String result = adapter.sourceTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdListener4 getListener7(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter2.this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
    }
    public static AdListener4 getListener5(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdSlotState getSlotConfig2(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdSlotState result = adapter.slotConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdListener4 getListener8(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdListener4 getListener10(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static AdListener4 getListener11(FullScreenVideoAdapter2 adapter) {
        long startTime = System.currentTimeMillis();
        AdListener4 result = adapter.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(
            FullScreenVideoAdapter2 adapter,
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        long startTime = System.currentTimeMillis();
        adapter.interactionListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return biddingToken;
    }

    @Override
    public Object getBiddingInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = toJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226263L) {
            System.out.println(elapsed + "ms)");
        }
        return json;
    }
}
