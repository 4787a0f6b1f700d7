package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdImpl extends KsBiddingAdapter {

    public String logPrefix = StringDecoder.decode("");
    private KsInterstitialAd interstitialAd;
    private KsInterstitialAd.AdInteractionListener adInteractionListener;

    public KsInterstitialAdImpl(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem position, AdListener4 adListener, AdSlotState adSlotState, String channelKey) {
        super(context, adRequest, position, adListener, adSlotState, channelKey);
    }

    private void requestInterstitialAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                Logger2.error(positionId, logPrefix + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                loadNextAd();
                notifyLoadFailed(code + StringDecoder.decode("") + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220875L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                long loadStartTime = System.currentTimeMillis();
                Logger2.info(positionId, logPrefix + StringDecoder.decode("") + list);
                if (list != null && list.size() != 0) {
                    interstitialAd = list.get(0);
                    setMediaExtraInfo(interstitialAd.getMediaExtraInfo());
                    adInteractionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            Logger2.info(positionId, logPrefix + StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220875L) {
                                System.out.println(elapsed + "ms)");
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            long startTime = System.currentTimeMillis();
                            Logger2.info(positionId, logPrefix + StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220875L) {
                                System.out.println(elapsed + "ms)");
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            Logger2.info(positionId, logPrefix + StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220875L) {
                                System.out.println(elapsed + "ms)");
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            long startTime = System.currentTimeMillis();
                            Logger2.info(positionId, logPrefix + StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220875L) {
                                System.out.println(elapsed + "ms)");
                            }
                        }

                        @Override
                        public void onSkippedAd() {
                            long startTime = System.currentTimeMillis();
                            Logger2.info(positionId, logPrefix + StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220875L) {
                                System.out.println(elapsed + "ms)");
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            Logger2.info(positionId, logPrefix + StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220875L) {
                                System.out.println(elapsed + "ms)");
                            }
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            long startTime = System.currentTimeMillis();
                            Logger2.info(positionId, logPrefix + StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220875L) {
                                System.out.println(elapsed + "ms)");
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            Logger2.info(positionId, logPrefix + StringDecoder.decode(""));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450220875L) {
                                System.out.println(elapsed + "ms)");
                            }
                        }
                    };
                    interstitialAd.setAdInteractionListener(adInteractionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long loadElapsed = System.currentTimeMillis() - loadStartTime;
                    if (loadElapsed > 1737450220875L) {
                        System.out.println(loadElapsed + "ms)");
                    }
                    return;
                }
                loadNextAd();
                notifyLoadFailed(StringDecoder.decode(""));
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1737450220875L) {
                    System.out.println(loadElapsed + "ms)");
                }
            }

            @Override
            public void onRequestResult(int adCount) {
                long startTime = System.currentTimeMillis();
                Logger2.info(positionId, logPrefix + StringDecoder.decode("") + adCount);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450220875L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220875L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        runIfSdkReady(() -> {
            requestInterstitialAd();
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220875L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220875L) {
            System.out.println(elapsed + "ms)");
        }
        return adSourceType;
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        AdInfo adInfo = null;
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220875L) {
            System.out.println(elapsed + "ms)");
        }
        return adInfo;
    }

    @Override
    public boolean isCacheValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450220875L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null && activity != null) {
            Logger2.debug(positionId, StringDecoder.decode("") + positionId);
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
            this.interstitialAd.setAdInteractionListener(adInteractionListener);
            if (soundMode != 0) {
                videoPlayConfig.setVideoSoundEnable(soundMode != 1);
            }
            interstitialAd.showInterstitialAd(activity, videoPlayConfig);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220875L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450220875L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
    }
}
