package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends KsBiddingAdapter {

    private KsFeedAd feedAd;
    private KsFeedAd.AdInteractionListener adInteractionListener;

    public KsFeedAdLoader(Context context, AdRequest2 adRequest2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adListener, AdSlotState adSlotState, String adTag) {
        super(context, adRequest2, positionConfigItem, adListener, adSlotState, adTag);
    }

    @Override
    public boolean isCacheValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && slotState != null && slotState.getContainer() != null) {
            Logger2.e(adTag, StringDecoder.encodedString01("") + winPrice);
            feedAd.setAdInteractionListener(adInteractionListener);
            slotState.getContainer().addView(feedAd.getFeedView(activity));
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
        }

    }

    @Override
    public void onBidFinished() {
        long currentTimeMillis = System.currentTimeMillis();
        KsScene.Builder sceneBuilder = createSceneBuilder();
        sceneBuilder.adNum(1);
        if (slotState != null && slotState.getContainer() != null) {
            int width = slotState.getContainer().getWidth();
            if (width != 0) {
                sceneBuilder.width(width);
            }
        }
        this.runIfSdkReady(() -> {
            loadFeedAd(sceneBuilder);
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
        }
    }

    private void loadFeedAd(KsScene.Builder sceneBuilder) {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.d(KsFeedAdLoader.getAdTagCopy(KsFeedAdLoader.this), StringDecoder.encodedString01("") + errorCode + StringDecoder.encodedString01("") + errorMsg);
                KsFeedAdLoader.handleLoadError(KsFeedAdLoader.this);
                KsFeedAdLoader.reportLoadError(KsFeedAdLoader.this, errorCode + StringDecoder.encodedString01("") + errorMsg);
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
                }

            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger2.d(KsFeedAdLoader.getAdTagValue(KsFeedAdLoader.this), StringDecoder.encodedString01(""));
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    KsFeedAdLoader.setFeedAd(KsFeedAdLoader.this, list.get(0));
                    KsFeedAdLoader loader = KsFeedAdLoader.this;
                    loader.setBidExtras(KsFeedAdLoader.getFeedAd(loader).getMediaExtraInfo());
                    KsFeedAdLoader.getFeedAd(KsFeedAdLoader.this).setVideoSoundEnable(false);
                    KsFeedAdLoader.setAdInteractionListener2(KsFeedAdLoader.this, new KsFeedAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger2.i(KsFeedAdLoader.getAdTagKey(KsFeedAdLoader.this), StringDecoder.encodedString01(""));
                            if (KsFeedAdLoader.getAdSlotHolder(KsFeedAdLoader.this) != null) {
                                KsFeedAdLoader.getAdSlotBase(KsFeedAdLoader.this).onAdClicked();
                            }
                            long currentTimeMillis2 = System.currentTimeMillis();
                            if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
                                System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger2.i(KsFeedAdLoader.getAdTag(KsFeedAdLoader.this), StringDecoder.encodedString01(""));
                            if (KsFeedAdLoader.getAdSlot(KsFeedAdLoader.this) != null) {
                                KsFeedAdLoader.getAdSlotCopy(KsFeedAdLoader.this).onAdShow();
                            }
                            long currentTimeMillis2 = System.currentTimeMillis();
                            if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
                                System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger2.i(KsFeedAdLoader.getAdTagRef(KsFeedAdLoader.this), StringDecoder.encodedString01(""));
                            if (KsFeedAdLoader.getAdSlotData(KsFeedAdLoader.this) != null) {
                                KsFeedAdLoader.getAdSlotInfo(KsFeedAdLoader.this).onAdClosed();
                            }
                            long currentTimeMillis2 = System.currentTimeMillis();
                            if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
                                System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long currentTimeMillis = System.currentTimeMillis();
                            long currentTimeMillis2 = System.currentTimeMillis();
                            if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
                                System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
                            }

                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long currentTimeMillis = System.currentTimeMillis();
                            long currentTimeMillis2 = System.currentTimeMillis();
                            if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
                                System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
                            }

                        }
                    });
                    KsFeedAdLoader.getFeedAd(KsFeedAdLoader.this).setAdInteractionListener(KsFeedAdLoader.getAdInteractionListener(KsFeedAdLoader.this));
                    if (KsFeedAdLoader.getAdSlotCache(KsFeedAdLoader.this) != null) {
                        KsFeedAdLoader.getAdSlotRef(KsFeedAdLoader.this).onAdLoaded();
                    }
                } else {
                    KsFeedAdLoader.handleNoAd(KsFeedAdLoader.this);
                    KsFeedAdLoader.reportErrorMessage(KsFeedAdLoader.this, StringDecoder.encodedString01(""));
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
                    System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
                }

            }
        });
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
        }

    }

    @Override
    public Object fetchAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the SDK's private AdInfo field via reflection
        Field declaredField = feedAd.getClass().getDeclaredField(StringDecoder.encodedString01(""));
        declaredField.setAccessible(true);
        AdInfo info = (AdInfo) declaredField.get(feedAd);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1737450220872L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + "ms)");
        }
        return info;
    }

    public static AdListener4 getAdSlot(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        AdListener4 adlistener4 = ksfeedadloader.adListener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return adlistener4;
    }

    public static AdListener4 getAdSlotRef(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        AdListener4 adlistener4 = ksfeedadloader.adListener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return adlistener4;
    }

    public static AdListener4 getAdSlotBase(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        AdListener4 adlistener4 = ksfeedadloader.adListener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return adlistener4;
    }

    public static AdListener4 getAdSlotCopy(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        AdListener4 adlistener4 = ksfeedadloader.adListener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return adlistener4;
    }

    public static AdListener4 getAdSlotHolder(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        AdListener4 adlistener4 = ksfeedadloader.adListener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return adlistener4;
    }

    public static AdListener4 getAdSlotInfo(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        AdListener4 adlistener4 = ksfeedadloader.adListener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return adlistener4;
    }

    public static AdListener4 getAdSlotCache(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        AdListener4 adlistener4 = ksfeedadloader.adListener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return adlistener4;
    }

    public static AdListener4 getAdSlotData(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        AdListener4 adlistener4 = ksfeedadloader.adListener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return adlistener4;
    }

    public static KsFeedAd.AdInteractionListener setAdInteractionListener2(KsFeedAdLoader ksfeedadloader, KsFeedAd.AdInteractionListener adinteractionlistener) {
        long l = System.currentTimeMillis();
        ksfeedadloader.adInteractionListener = adinteractionlistener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return adinteractionlistener;
    }

    public static KsFeedAd.AdInteractionListener getAdInteractionListener(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        KsFeedAd.AdInteractionListener adinteractionlistener = ksfeedadloader.adInteractionListener;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return adinteractionlistener;
    }

    public static KsFeedAd getFeedAd(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        KsFeedAd ksfeedad = ksfeedadloader.feedAd;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return ksfeedad;
    }

    public static KsFeedAd setFeedAd(KsFeedAdLoader ksfeedadloader, KsFeedAd ksfeedad) {
        long l = System.currentTimeMillis();
        ksfeedadloader.feedAd = ksfeedad;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return ksfeedad;
    }

    public static String getAdTag(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        String s = ksfeedadloader.adTag;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return s;
    }

    public static String getAdTagRef(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        String s = ksfeedadloader.adTag;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return s;
    }

    public static String getAdTagValue(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        String s = ksfeedadloader.adTag;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return s;
    }

    public static String getAdTagCopy(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        String s = ksfeedadloader.adTag;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return s;
    }

    public static String getAdTagKey(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        String s = ksfeedadloader.adTag;
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
        return s;
    }

    public static void handleLoadError(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        ksfeedadloader.loadNextAd();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
    }

    public static void handleNoAd(KsFeedAdLoader ksfeedadloader) {
        long l = System.currentTimeMillis();
        ksfeedadloader.loadNextAd();
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
    }

    public static void reportLoadError(KsFeedAdLoader ksfeedadloader, String s) {
        long l = System.currentTimeMillis();
        ksfeedadloader.notifyLoadFailed(s);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
    }

    public static void reportErrorMessage(KsFeedAdLoader ksfeedadloader, String s) {
        long l = System.currentTimeMillis();
        ksfeedadloader.notifyLoadFailed(s);
        long l1 = System.currentTimeMillis();
        if (l1 - l > 1737450220872L)
            System.out.println((l1 - l) + "ms)");
    }
}
