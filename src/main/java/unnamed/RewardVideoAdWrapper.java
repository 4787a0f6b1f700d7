package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * 百度激励视频
 * <p>
 * 每个方法都会记录耗时，超过阈值时打印出来。
 */
public class RewardVideoAdWrapper extends AbstractBiddingLoader {

    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdWrapper(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem positionConfig, AdLoadListener listener, AdSlotState adSlotState, String posId) {
        super(context, request, positionConfig, listener, adSlotState, posId);
    }

    public static void refreshAd(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        wrapper.loadNextAd();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static AdLoadListener getListenerOnClose(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static String getLogTagOnDownloadSuccess(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static String getLogTagOnSkip(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AdLoadListener getListenerOnLoad(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static AdLoadListener getListenerOnCloseCheck(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static String getLogTagOnClose(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static String getLogTagOnShow(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static String getLogTagOnClick(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AdLoadListener getListenerOnShowCheck(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static String getLogTagOnPlayCompletion(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AdLoadListener getListenerOnSkip(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static void reportAdError(RewardVideoAdWrapper wrapper, String message) {
        long start = System.currentTimeMillis();
        wrapper.notifyLoadFailed(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static AdLoadListener getListenerOnShow(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static void refreshAdAfterError(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        wrapper.loadNextAd();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static RewardVideoAd getRewardVideoAd(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        RewardVideoAd ad = wrapper.rewardVideoAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return ad;
    }

    public static AdLoadListener getListenerOnClickCheck(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static AdLoadListener getListenerOnPlayCompletion(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static AdLoadListener getListenerOnClick(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static AdLoadListener getListenerOnSkipCheck(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static String getLogTagOnDownloadFailed(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static String getLogTagOnLoad(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static String getLogTagOnAdFailed(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        String tag = wrapper.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return tag;
    }

    public static AdLoadListener getListenerOnPlayCompletionCheck(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static AdLoadListener getListenerOnLoadSuccess(RewardVideoAdWrapper wrapper) {
        long start = System.currentTimeMillis();
        AdLoadListener listener = wrapper.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return listener;
    }

    public static void reportDownloadError(RewardVideoAdWrapper wrapper, String message) {
        long start = System.currentTimeMillis();
        wrapper.notifyLoadFailed(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, posId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long start = System.currentTimeMillis();
                Logger2.info(getLogTagOnShow(RewardVideoAdWrapper.this), StringDecoder.decode(""));
                if (getListenerOnShowCheck(RewardVideoAdWrapper.this) != null) getListenerOnShow(RewardVideoAdWrapper.this).onAdShow();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450223454L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long start = System.currentTimeMillis();
                Logger2.info(getLogTagOnClose(RewardVideoAdWrapper.this), StringDecoder.decode(""));
                if (getListenerOnCloseCheck(RewardVideoAdWrapper.this) != null) getListenerOnClose(RewardVideoAdWrapper.this).onAdClosed();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450223454L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                Logger2.error(getLogTagOnDownloadFailed(RewardVideoAdWrapper.this), StringDecoder.decode(""));
                reportDownloadError(RewardVideoAdWrapper.this, StringDecoder.decode(""));
                refreshAd(RewardVideoAdWrapper.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450223454L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void playCompletion() {
                long start = System.currentTimeMillis();
                Logger2.info(getLogTagOnPlayCompletion(RewardVideoAdWrapper.this), StringDecoder.decode(""));
                if (getListenerOnPlayCompletionCheck(RewardVideoAdWrapper.this) != null) getListenerOnPlayCompletion(RewardVideoAdWrapper.this).onPlayCompletion();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450223454L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                Logger2.info(getLogTagOnClick(RewardVideoAdWrapper.this), StringDecoder.decode(""));
                if (getListenerOnClickCheck(RewardVideoAdWrapper.this) != null) getListenerOnClick(RewardVideoAdWrapper.this).onAdClicked();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450223454L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onRewardVerify(boolean verified) {
                // 激励视频奖励回调
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450223454L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                long start = System.currentTimeMillis();
                Logger2.error(getLogTagOnAdFailed(RewardVideoAdWrapper.this), StringDecoder.decode("") + errorMessage);
                reportAdError(RewardVideoAdWrapper.this, errorMessage);
                refreshAdAfterError(RewardVideoAdWrapper.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450223454L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                Logger2.info(getLogTagOnDownloadSuccess(RewardVideoAdWrapper.this), StringDecoder.decode(""));
                reportBidPrice(getRewardVideoAd(RewardVideoAdWrapper.this).getPECPM(), getRewardVideoAd(RewardVideoAdWrapper.this).getECPMLevel());
                if (getListenerOnLoadSuccess(RewardVideoAdWrapper.this) != null) getListenerOnLoad(RewardVideoAdWrapper.this).onAdLoaded();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450223454L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long start = System.currentTimeMillis();
                Logger2.info(getLogTagOnSkip(RewardVideoAdWrapper.this), StringDecoder.decode(""));
                if (getListenerOnSkipCheck(RewardVideoAdWrapper.this) != null) getListenerOnSkip(RewardVideoAdWrapper.this).onSkippedVideo();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450223454L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                Logger2.info(getLogTagOnLoad(RewardVideoAdWrapper.this), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1737450223454L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        }, false);
        rewardVideoAd.setAppSid(AppCore.getAppConfig().getAppId());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getMediaExtra());
        rewardVideoAd.setRequestParameters(createRequestBuilder().build());
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return type;
    }

    @Override
    public boolean isBiddingSupported() {
        long start = System.currentTimeMillis();
        boolean supported = super.isBiddingSupported();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return supported;
    }

    @Override
    public Object getAdInstance() {
        long start = System.currentTimeMillis();
        RewardVideoAd ad = rewardVideoAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return ad;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1737450223455L) {
            System.out.println(elapsed + "ms)");
        }
        return adObject;
    }
}
