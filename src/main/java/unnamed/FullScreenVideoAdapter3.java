package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class FullScreenVideoAdapter3 extends CsjBiddingAdLoader {

    private TTFullScreenVideoAd fullScreenAd;

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter3(Context context, AdRequest2 adConfig, PositionConfigBean.PositionConfigItem positionConf, AdListener4 listener, AdSlotState adSlotState, String pid) {
        super(context, adConfig, positionConf, listener, adSlotState, pid);
    }

    // Static accessors used by the anonymous SDK listeners below.

    public static String getCodeId(FullScreenVideoAdapter3 adapter) {
        return adapter.codeId;
    }

    public static String getCodeId2(FullScreenVideoAdapter3 adapter) {
        return adapter.codeId;
    }

    public static void notifyFailure(FullScreenVideoAdapter3 adapter, String message) {
        adapter.onLoadFailure(message);
    }

    public static Application getApplication(FullScreenVideoAdapter3 adapter) {
        return adapter.application;
    }

    public static String getSceneId(FullScreenVideoAdapter3 adapter) {
        return adapter.sceneId;
    }

    public static String getCodeId3(FullScreenVideoAdapter3 adapter) {
        return adapter.codeId;
    }

    public static String getCodeId4(FullScreenVideoAdapter3 adapter) {
        return adapter.codeId;
    }

    public static AdSlotState getAdConfig(FullScreenVideoAdapter3 adapter) {
        return adapter.adSlotState;
    }

    public static AdListener4 getAdListener(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static AdListener4 getAdListener2(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static AdListener4 getAdListener3(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdapter3 adapter) {
        return adapter.interactionListener;
    }

    public static AdListener4 getAdListener4(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static TTFullScreenVideoAd setFullScreenAd(FullScreenVideoAdapter3 adapter, TTFullScreenVideoAd ad) {
        adapter.fullScreenAd = ad;
        return ad;
    }

    public static String getPositionId(FullScreenVideoAdapter3 adapter) {
        return adapter.positionId;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAdapter3 adapter,
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        adapter.interactionListener = listener;
        return listener;
    }

    public static void releaseAdSource(FullScreenVideoAdapter3 adapter) {
        adapter.releaseSource();
    }

    public static String getPositionId2(FullScreenVideoAdapter3 adapter) {
        return adapter.positionId;
    }

    public static String getPositionId3(FullScreenVideoAdapter3 adapter) {
        return adapter.positionId;
    }

    public static AdListener4 getAdListener5(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoAdapter3 adapter) {
        return adapter.fullScreenAd;
    }

    public static AdListener4 getAdListener6(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static String getCodeId5(FullScreenVideoAdapter3 adapter) {
        return adapter.codeId;
    }

    public static AdSlotState getAdConfig2(FullScreenVideoAdapter3 adapter) {
        return adapter.adSlotState;
    }

    public static AdListener4 getAdListener7(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static String getSceneId2(FullScreenVideoAdapter3 adapter) {
        return adapter.sceneId;
    }

    public static String getCodeId6(FullScreenVideoAdapter3 adapter) {
        return adapter.codeId;
    }

    public static AdListener4 getAdListener8(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static String getSlotIdF(FullScreenVideoAdapter3 adapter) {
        return adapter.codeId;
    }

    public static String getSceneId3(FullScreenVideoAdapter3 adapter) {
        return adapter.sceneId;
    }

    public static AdListener4 getAdListener9(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static AdListener4 getAdListener10(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static Application getApplication2(FullScreenVideoAdapter3 adapter) {
        return adapter.application;
    }

    public static AdListener4 getAdListener11(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static AdListener4 getAdListener12(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    public static String getCodeId7(FullScreenVideoAdapter3 adapter) {
        return adapter.codeId;
    }

    public static AdListener4 getAdListener13(FullScreenVideoAdapter3 adapter) {
        return adapter.adListener;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isCacheSupported() {
        return false;
    }

    @Override
    public String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    public Object getExtras() throws Throwable {
        return getAdExtras();
    }

    @Override
    public void showAd(Activity activity) {
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    public JSONObject getAdExtras() throws Throwable {
        return convertToJson(fullScreenAd);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
    }

    @Override
    public void onBidFinished() {
        getAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger2.error(getCodeId5(FullScreenVideoAdapter3.this), this + StringCodec.decode("") + getSceneId3(FullScreenVideoAdapter3.this) + StringCodec.decode("") + getPositionId2(FullScreenVideoAdapter3.this) + StringCodec.decode("") + code + StringCodec.decode("") + message);
                releaseAdSource(FullScreenVideoAdapter3.this);
                notifyFailure(FullScreenVideoAdapter3.this, code + StringCodec.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger2.info(getCodeId7(FullScreenVideoAdapter3.this), this + StringCodec.decode("") + getSceneId(FullScreenVideoAdapter3.this) + StringCodec.decode("") + getPositionId3(FullScreenVideoAdapter3.this));
                setFullScreenAd(FullScreenVideoAdapter3.this, ad);
                applyExtraParams(getFullScreenAd(FullScreenVideoAdapter3.this).getMediaExtraInfo());
                getFullScreenAd(FullScreenVideoAdapter3.this).setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter3.this));
                setInteractionListener(FullScreenVideoAdapter3.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger2.info(getCodeId2(FullScreenVideoAdapter3.this), StringCodec.decode("") + getSceneId2(FullScreenVideoAdapter3.this) + StringCodec.decode("") + getPositionId(FullScreenVideoAdapter3.this));
                        if (getAdListener3(FullScreenVideoAdapter3.this) != null) {
                            getAdListener6(FullScreenVideoAdapter3.this).onAdShowed();
                        }

                        AdEventReporter2.getInstance(getApplication(FullScreenVideoAdapter3.this)).recordShow(getAdConfig2(FullScreenVideoAdapter3.this) != null ? getAdConfig(FullScreenVideoAdapter3.this).getTag() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger2.info(getCodeId(FullScreenVideoAdapter3.this), StringCodec.decode(""));
                        if (getAdListener11(FullScreenVideoAdapter3.this) != null) {
                            getAdListener(FullScreenVideoAdapter3.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Logger2.info(getCodeId3(FullScreenVideoAdapter3.this), StringCodec.decode(""));
                        if (getAdListener12(FullScreenVideoAdapter3.this) != null) {
                            getAdListener4(FullScreenVideoAdapter3.this).onAdClosing();
                            getAdListener2(FullScreenVideoAdapter3.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger2.info(getCodeId4(FullScreenVideoAdapter3.this), StringCodec.decode(""));
                        if (getAdListener9(FullScreenVideoAdapter3.this) != null) {
                            getAdListener10(FullScreenVideoAdapter3.this).onVideoFinished();
                        }
                        AdEventReporter2.getInstance(getApplication2(FullScreenVideoAdapter3.this)).recordVideoFinished();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger2.info(getSlotIdF(FullScreenVideoAdapter3.this), StringCodec.decode(""));
                        if (getAdListener7(FullScreenVideoAdapter3.this) != null) {
                            getAdListener8(FullScreenVideoAdapter3.this).onSkippedVideo();
                        }
                    }
                });
                getFullScreenAd(FullScreenVideoAdapter3.this).setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoAdapter3.this));
                if (getAdListener13(FullScreenVideoAdapter3.this) != null) {
                    getAdListener5(FullScreenVideoAdapter3.this).onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                Logger2.info(getCodeId6(FullScreenVideoAdapter3.this), this + StringCodec.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

}
