package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 激励视频广告加载器实现.
 */
public class RewardVideoAdWrapper2 extends CsjBiddingAdLoader {

    private final AtomicBoolean showGuard = new AtomicBoolean(false);
    private String positionKey;
    private ArrayList<String> adTags;
    private TTRewardVideoAd rewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;

    public RewardVideoAdWrapper2(Context context, AdRequest2 adReq,
                                 PositionConfigBean.PositionConfigItem cfg,
                                 AdListener4 adListener, AdSlotState adSession, String adUnitKey) {
        super(context, adReq, cfg, adListener, adSession, adUnitKey);
        positionKey = StringDecoder.decode("") + cfg.getAdPositionType() + hashCode();
        adTags = new ArrayList<>();
        adTags.add(StringDecoder.decode(""));
    }

    public static AdListener4 getAdCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdListener4 getCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static String getPositionName(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static AdListener4 getRewardCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdListener4 getAdListener(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdListener4 getPendingCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static String getAdUnitId(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.adUnitId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static TTRewardVideoAd.RewardAdInteractionListener getRewardListener(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        TTRewardVideoAd.RewardAdInteractionListener listener = wrapper.rewardListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdListener4 getActiveCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdStatInfo getAdInfo(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo info = wrapper.adStatInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return info;
    }

    public static AdListener4 getCurrentCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AtomicBoolean getShowGuard(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AtomicBoolean guard = wrapper.showGuard;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return guard;
    }

    public static TTRewardVideoAd setRewardVideoAd(RewardVideoAdWrapper2 wrapper, TTRewardVideoAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.rewardVideoAd = ad;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return ad;
    }

    public static String getPlacement(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static AdStatInfo getAdMeta(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo info = wrapper.adStatInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return info;
    }

    public static AdListener4 getMainCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdListener4 getBackupCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static Application getAppContext(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        Application app = wrapper.application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return app;
    }

    public static String getPositionKey(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.positionKey;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static String getSlotLabel(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static String getAdSlotLabel(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static void forwardMessage(RewardVideoAdWrapper2 wrapper, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.handleLoadError(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
    }

    public static String getAdUnitKey(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.adUnitId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static AdListener4 getTimeoutCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static String getSlotCode(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static String getAdUnitName(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.adUnitId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static void forwardError(RewardVideoAdWrapper2 wrapper, int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.dispatchLoadError(code, message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
    }

    public static String getPositionId2(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static void resetAd(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.clearLoadingState();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
    }

    public static String getRewardSlotCode(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static AdListener4 getLoadCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdListener4 getShowCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdListener4 getCloseCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static Application getActivityContext(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        Application app = wrapper.application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return app;
    }

    public static AdListener4 getVideoCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static String getRewardSlot(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static String getPositionLabel(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static AdListener4 getEndCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdStatInfo getAdData(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo info = wrapper.adStatInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return info;
    }

    public static String getPositionTag(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static String getPositionText(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static AdListener4 getCompleteCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdSlotState getAdSession(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlotState state = wrapper.slotState;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return state;
    }

    public static String getRewardRef(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static void forwardInfo(RewardVideoAdWrapper2 wrapper, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.handleShowError(message);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
    }

    public static TTRewardVideoAd getRewardVideoAd(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        TTRewardVideoAd ad = wrapper.rewardVideoAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return ad;
    }

    public static AdStatInfo getAdDetail(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo info = wrapper.adStatInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return info;
    }

    public static Application getApplicationContext(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        Application app = wrapper.application;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return app;
    }

    public static AdSlotState getAdContext(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlotState state = wrapper.slotState;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return state;
    }

    public static String getAdUnitLabel(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.adUnitId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static TTRewardVideoAd.RewardAdInteractionListener setRewardListener(RewardVideoAdWrapper2 wrapper,
            TTRewardVideoAd.RewardAdInteractionListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.rewardListener = listener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdStatInfo getAdPayload(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatInfo info = wrapper.adStatInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return info;
    }

    public static AdListener4 getNotifyCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdListener4 getPauseCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static AdListener4 getResumeCallback(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = wrapper.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return listener;
    }

    public static String getPlacementId(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.placementId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    private void dispatchLoadError(int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adListener;
        if (listener != null) {
            if (listener instanceof ErrorAdListener) {
                ((ErrorAdListener) listener).onAdLoadFailed(new AdError2(code, message));
            } else {
                listener.onAdFailed();
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
    }

    public static String getPositionCode(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    public static String getPositionAlias(RewardVideoAdWrapper2 wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String s = wrapper.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return s;
    }

    @Override
    public void onBidFinished() {
        long currentTimeMillis = System.currentTimeMillis();
        getAdNative().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.error(getPositionText(RewardVideoAdWrapper2.this), RewardVideoAdWrapper2.this.getClass().getSimpleName() + StringDecoder.decode("") + getAdUnitLabel(RewardVideoAdWrapper2.this) + StringDecoder.decode("") + getRewardSlotCode(RewardVideoAdWrapper2.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                resetAd(RewardVideoAdWrapper2.this);
                forwardMessage(RewardVideoAdWrapper2.this, code + StringDecoder.decode("") + message);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1737450226260L) {
                    System.out.println(l + "ms)");
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long loadStartMillis = System.currentTimeMillis();
                Logger2.info(getPositionLabel(RewardVideoAdWrapper2.this), RewardVideoAdWrapper2.this.getClass().getSimpleName() + StringDecoder.decode("") + getAdUnitKey(RewardVideoAdWrapper2.this) + StringDecoder.decode("") + getSlotCode(RewardVideoAdWrapper2.this));
                setRewardVideoAd(RewardVideoAdWrapper2.this, ad);
                setMediaExtraInfo(getRewardVideoAd(RewardVideoAdWrapper2.this).getMediaExtraInfo());
                getRewardVideoAd(RewardVideoAdWrapper2.this).setDownloadListener(new AdDownloadListener(RewardVideoAdWrapper2.this));
                setRewardListener(RewardVideoAdWrapper2.this, new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger2.info(getPlacement(RewardVideoAdWrapper2.this), StringDecoder.decode("") + getAdUnitId(RewardVideoAdWrapper2.this) + StringDecoder.decode("") + getPlacementId(RewardVideoAdWrapper2.this));
                        boolean removed = AdManager3.getInstance().removeShowKey(getPositionKey(RewardVideoAdWrapper2.this));
                        getAdMeta(RewardVideoAdWrapper2.this).setShowRecorded(removed);
                        boolean matched = AdManager3.getInstance().matchShowFlag(StringDecoder.decode(""), getAdInfo(RewardVideoAdWrapper2.this).getAdType());
                        getAdPayload(RewardVideoAdWrapper2.this).setFlagMatched(matched);
                        if (getNotifyCallback(RewardVideoAdWrapper2.this) != null) {
                            getPauseCallback(RewardVideoAdWrapper2.this).onAdShowed();
                        }
                        AdPlayTracker.getInstance(getApplicationContext(RewardVideoAdWrapper2.this)).recordShow(getAdContext(RewardVideoAdWrapper2.this) != null ? getAdSession(RewardVideoAdWrapper2.this).getTag() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1737450226260L) {
                            System.out.println(l + "ms)");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger2.info(getPositionAlias(RewardVideoAdWrapper2.this), StringDecoder.decode(""));
                        if (getEndCallback(RewardVideoAdWrapper2.this) != null) {
                            getAdDetail(RewardVideoAdWrapper2.this).setEventInfo(AdManager3.getInstance().getCurrentShowInfo());
                            getRewardCallback(RewardVideoAdWrapper2.this).onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1737450226260L) {
                            System.out.println(l + "ms)");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger2.info(getPositionCode(RewardVideoAdWrapper2.this), RewardVideoAdWrapper2.this.getClass().getSimpleName() + StringDecoder.decode(""));
                        if (getPendingCallback(RewardVideoAdWrapper2.this) != null) {
                            getShowCallback(RewardVideoAdWrapper2.this).onBeforeClose();
                            getAdData(RewardVideoAdWrapper2.this).setEventInfo(AdManager3.getInstance().getCurrentShowInfo());
                            getBackupCallback(RewardVideoAdWrapper2.this).onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1737450226260L) {
                            System.out.println(l + "ms)");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger2.info(getPositionId2(RewardVideoAdWrapper2.this), RewardVideoAdWrapper2.this.getClass().getSimpleName() + StringDecoder.decode(""));
                        if (getCurrentCallback(RewardVideoAdWrapper2.this) != null) {
                            getCloseCallback(RewardVideoAdWrapper2.this).onVideoFinished();
                        }
                        AdPlayTracker.getInstance(getAppContext(RewardVideoAdWrapper2.this)).recordVideoComplete();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1737450226260L) {
                            System.out.println(l + "ms)");
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AdManager3.getInstance().removeShowKey(getPositionKey(RewardVideoAdWrapper2.this));
                        Logger2.info(getSlotLabel(RewardVideoAdWrapper2.this), RewardVideoAdWrapper2.this.getClass().getSimpleName() + StringDecoder.decode("") + getAdUnitName(RewardVideoAdWrapper2.this) + StringDecoder.decode("") + getRewardSlot(RewardVideoAdWrapper2.this));
                        AdPlayTracker.getInstance(getActivityContext(RewardVideoAdWrapper2.this)).recordVideoComplete();
                        boolean expired = getRewardVideoAd(RewardVideoAdWrapper2.this) != null && System.currentTimeMillis() > getRewardVideoAd(RewardVideoAdWrapper2.this).getExpirationTimestamp();
                        forwardInfo(RewardVideoAdWrapper2.this, StringDecoder.decode("") + (expired ? StringDecoder.decode("") : ""));
                        forwardError(RewardVideoAdWrapper2.this, -500, StringDecoder.decode(""));
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1737450226260L) {
                            System.out.println(l + "ms)");
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean verified, int rewardType, Bundle rewardBundle) {
                        long currentTimeMillis = System.currentTimeMillis();
                        RewardResult data = new RewardResult(rewardBundle);
                        Logger2.info(getPositionName(RewardVideoAdWrapper2.this), StringDecoder.decode("") + verified + StringDecoder.decode("") + rewardType + StringDecoder.decode("") + data.getRewardAmount() + StringDecoder.decode("") + data.getRewardName() + StringDecoder.decode("") + data.getRewardExtra());
                        if (!verified) {
                            Logger2.warn(getRewardRef(RewardVideoAdWrapper2.this), StringDecoder.decode("") + data.getErrorCode() + StringDecoder.decode("") + data.getErrorMessage());
                            if (getTimeoutCallback(RewardVideoAdWrapper2.this) instanceof ErrorAdListener) {
                                ((ErrorAdListener) getMainCallback(RewardVideoAdWrapper2.this)).onRewardFailed(new AdError2(data.getErrorCode(), data.getErrorMessage()));
                            }
                        } else if (rewardType == 0) {
                            Logger2.debug(getPositionTag(RewardVideoAdWrapper2.this), StringDecoder.decode("") + data.getRewardAmount() + StringDecoder.decode("") + data.getRewardName());
                            if (getCompleteCallback(RewardVideoAdWrapper2.this) != null && getShowGuard(RewardVideoAdWrapper2.this).compareAndSet(false, true)) {
                                getAdListener(RewardVideoAdWrapper2.this).onRewardFinish();
                            }
                        } else {
                            if (getCallback(RewardVideoAdWrapper2.this) != null && getShowGuard(RewardVideoAdWrapper2.this).compareAndSet(false, true)) {
                                getResumeCallback(RewardVideoAdWrapper2.this).onRewardFinish();
                            }
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1737450226260L) {
                            System.out.println(l + "ms)");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (getActiveCallback(RewardVideoAdWrapper2.this) != null) {
                            getVideoCallback(RewardVideoAdWrapper2.this).onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1737450226260L) {
                            System.out.println(l + "ms)");
                        }
                    }

                    @Deprecated
                    @Override
                    public void onRewardVerify(boolean verified, int amount, String rewardName, int errorCode, String errorMsg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger2.debug(getAdSlotLabel(RewardVideoAdWrapper2.this), StringDecoder.decode("") + verified);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1737450226260L) {
                            System.out.println(l + "ms)");
                        }
                    }
                });
                getRewardVideoAd(RewardVideoAdWrapper2.this).setRewardAdInteractionListener(getRewardListener(RewardVideoAdWrapper2.this));
                if (getLoadCallback(RewardVideoAdWrapper2.this) != null) {
                    getAdCallback(RewardVideoAdWrapper2.this).onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStartMillis;
                if (loadElapsed > 1737450226260L) {
                    System.out.println(loadElapsed + "ms)");
                }
            }

            @Override
            public void onRewardVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1737450226260L) {
                    System.out.println(l + "ms)");
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1737450226260L) {
                    System.out.println(l + "ms)");
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        TTRewardVideoAd ad = rewardVideoAd;
        if (ad != null && activity != null) {
            ad.setRewardAdInteractionListener(rewardListener);
            AdManager3.getInstance().registerShow(positionKey, adTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
    }

    @Override
    public boolean isBiddingSupported() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return true;
    }

    @Override
    public String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return biddingToken;
    }

    @Override
    public Object buildBidJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = buildBidJsonObject();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return object;
    }

    public JSONObject buildBidJsonObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = convertToJson(rewardVideoAd);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1737450226260L) {
            System.out.println(l + "ms)");
        }
        return object;
    }
}
