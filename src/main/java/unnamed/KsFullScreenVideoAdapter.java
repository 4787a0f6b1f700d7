package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告适配器
 */
public class KsFullScreenVideoAdapter extends KsBiddingAdapter {

    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdapter(
            Context context,
            AdRequest2 adRequest2,
            PositionConfigBean.PositionConfigItem positionConfig,
            AdListener4 listener,
            AdSlotState adSlotState,
            String positionId
    ) {
        super(context, adRequest2, positionConfig, listener, adSlotState, positionId);
    }

    public static AdListener4 adListenerOnEnd(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static AdListener4 adListenerOnLoadCheck(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static AdListener4 adListenerOnSkip(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static KsFullScreenVideoAd setFullScreenAd(KsFullScreenVideoAdapter adapter, KsFullScreenVideoAd ad) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.fullScreenAd = ad;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    public static String positionIdOnDismiss(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return id;
    }

    public static String positionIdOnPlayError(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return id;
    }

    public static KsFullScreenVideoAd getFullScreenAd(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ad = adapter.fullScreenAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    public static void reportLoadFailureOnEmpty(KsFullScreenVideoAdapter adapter, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.notifyLoadFailed(msg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
    }

    public static AdListener4 adListenerOnClose(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static void reportLoadFailureOnError(KsFullScreenVideoAdapter adapter, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.notifyLoadFailed(msg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
    }

    public static String positionIdOnStart(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return id;
    }

    public static AdListener4 adListenerOnReward(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static void loadNextOnError(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.loadNextAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
    }

    public static AdListener4 adListenerOnStartCheck(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static void loadNextOnEmpty(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.loadNextAd();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
    }

    public static AdListener4 adListenerOnClick(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static String positionIdOnSkip(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return id;
    }

    public static String positionIdOnLoad(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return id;
    }

    public static String positionIdOnError(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return id;
    }

    public static String positionIdOnClick(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return id;
    }

    public static AdListener4 adListenerOnSkipCheck(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static String positionIdOnEnd(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = adapter.positionId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return id;
    }

    public static AdListener4 adListenerOnEndCheck(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    private void loadFullScreenAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger2.logLoad(positionIdOnError(KsFullScreenVideoAdapter.this), StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                        loadNextOnError(KsFullScreenVideoAdapter.this);
                        reportLoadFailureOnError(KsFullScreenVideoAdapter.this, code + StringDecoder.decode("") + msg);
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1737450220870L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger2.logLoad(positionIdOnLoad(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                            setFullScreenAd(KsFullScreenVideoAdapter.this, adList.get(0));
                            setBidExtras(getFullScreenAd(KsFullScreenVideoAdapter.this).getMediaExtraInfo());
                            if (adListenerOnLoadCheck(KsFullScreenVideoAdapter.this) != null) {
                                adListenerOnLoad(KsFullScreenVideoAdapter.this).onAdLoaded();
                            }
                        } else {
                            loadNextOnEmpty(KsFullScreenVideoAdapter.this);
                            reportLoadFailureOnEmpty(KsFullScreenVideoAdapter.this, StringDecoder.decode(""));
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1737450220870L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1737450220870L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
    }

    public static AdListener4 adListenerOnLoad(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static AdListener4 adListenerOnDismissCheck(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static AdListener4 adListenerOnStart(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    public static AdListener4 adListenerOnClickCheck(KsFullScreenVideoAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener4 listener = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    @Override
    public boolean isCacheSupported() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public boolean isCacheValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            Logger2.logShow(positionId, StringDecoder.decode("") + adTag);
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logEvent(positionIdOnClick(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                    if (adListenerOnClickCheck(KsFullScreenVideoAdapter.this) != null) {
                        adListenerOnClick(KsFullScreenVideoAdapter.this).onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1737450220870L) {
                        System.out.println(elapsed + "");
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logEvent(positionIdOnDismiss(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                    if (adListenerOnDismissCheck(KsFullScreenVideoAdapter.this) != null) {
                        adListenerOnReward(KsFullScreenVideoAdapter.this).onRewardFinish();
                        adListenerOnClose(KsFullScreenVideoAdapter.this).onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1737450220870L) {
                        System.out.println(elapsed + "");
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logEvent(positionIdOnPlayError(KsFullScreenVideoAdapter.this), StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1737450220870L) {
                        System.out.println(elapsed + "");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logEvent(positionIdOnEnd(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                    if (adListenerOnEndCheck(KsFullScreenVideoAdapter.this) != null) {
                        adListenerOnEnd(KsFullScreenVideoAdapter.this).onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1737450220870L) {
                        System.out.println(elapsed + "");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logEvent(positionIdOnStart(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                    if (adListenerOnStartCheck(KsFullScreenVideoAdapter.this) != null) {
                        adListenerOnStart(KsFullScreenVideoAdapter.this).onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1737450220870L) {
                        System.out.println(elapsed + "");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logEvent(positionIdOnSkip(KsFullScreenVideoAdapter.this), StringDecoder.decode(""));
                    if (adListenerOnSkipCheck(KsFullScreenVideoAdapter.this) != null) {
                        adListenerOnSkip(KsFullScreenVideoAdapter.this).onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1737450220870L) {
                        System.out.println(elapsed + "");
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity, playConfig);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onBidFinished() {
        long currentTimeMillis = System.currentTimeMillis();
        runIfSdkReady(() -> loadFullScreenAd());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Field adInfoField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adInfoField.setAccessible(true);
        AdInfo info = (AdInfo) adInfoField.get(fullScreenAd);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1737450220871L) {
            System.out.println(elapsed + "");
        }
        return info;
    }
}
