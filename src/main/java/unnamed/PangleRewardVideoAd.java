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

public class PangleRewardVideoAd extends CsjBiddingAdLoader {

    private TTFullScreenVideoAd fullScreenAd;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public PangleRewardVideoAd(
            Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 callback,
            AdSlotState adConfig, String posId
    ) {
        super(context, adRequest, positionConfig, callback, adConfig, posId);
    }

    @Override
    public AdSourceType getAdSourceType() {
      final long enterTime = System.currentTimeMillis();
        final AdSourceType type = AdSourceType.REWARD_VIDEO;
        final long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1737450226265L) {
            System.out.println(duration + "ms)");
        }
        return type;
    }

    @Override
    public boolean isAdReady() {
    final long enterTime = System.currentTimeMillis();
        final long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1737450226265L) {
            System.out.println(duration + "ms)");
        }
        return true;
    }

    @Override
    public void onBidFinished() {
      final long enterTime = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        getAdNative().loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
              final long enterTime = System.currentTimeMillis();
                Logger2.logError(getAdTagTertiary(PangleRewardVideoAd.this),
                        toString() + StringDecoder.decode("")
                                + getPosIdSecondary(PangleRewardVideoAd.this) + StringDecoder.decode("")
                                + getCodeIdPrimary(PangleRewardVideoAd.this) + StringDecoder.decode("") + i
                                + StringDecoder.decode("") + s);
                dismissAd(PangleRewardVideoAd.this);
                setAdMessage(PangleRewardVideoAd.this, i + StringDecoder.decode("") + s);
                final long duration = System.currentTimeMillis() - enterTime;
                if (duration > 1737450226265L) {
                    System.out.println(duration + "ms)");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttAd) {
              final long enterTime = System.currentTimeMillis();
                Logger2.logInfo(getAdTagSenary(PangleRewardVideoAd.this),
                        toString()
                        + StringDecoder.decode("")
                                + getPosId(PangleRewardVideoAd.this)
                                + StringDecoder.decode("")
                        + getCodeIdSecondary(PangleRewardVideoAd.this));
                setFullScreenAd(PangleRewardVideoAd.this, ttAd);
                PangleRewardVideoAd.this.setMediaExtraInfo(getFullScreenAdValue(PangleRewardVideoAd.this).getMediaExtraInfo());
                getFullScreenAdValue(PangleRewardVideoAd.this).setDownloadListener(new AdDownloadListener(PangleRewardVideoAd.this));
                setInteractionListener(
                        PangleRewardVideoAd.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                              final long enterTime = System.currentTimeMillis();
                                Logger2.logInfo(getAdTagValue(PangleRewardVideoAd.this),
                                        StringDecoder.decode("") + getPosIdPrimary(PangleRewardVideoAd.this)
                                                + StringDecoder.decode("") + getCodeId(PangleRewardVideoAd.this));
                                if (getAdCallbackSecondary(PangleRewardVideoAd.this) != null) {
                                    getAdCallbackQuinary(PangleRewardVideoAd.this).onAdShowed();
                                }
                                AdEventReporter2.getInstance(getApplication(PangleRewardVideoAd.this))
                                        .recordAdShow(getAdConfigSecondary(PangleRewardVideoAd.this) != null ?
                                                getAdConfig(PangleRewardVideoAd.this).getTag() : "");
                                final long duration = System.currentTimeMillis() - enterTime;
                                if (duration > 1737450226264L) {
                                    System.out.println(duration + "ms)");
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                              final long enterTime = System.currentTimeMillis();
                                Logger2.logInfo(getAdTag(PangleRewardVideoAd.this),
                                        StringDecoder.decode(""));
                                if (getAdCallbackNonary(PangleRewardVideoAd.this) != null) {
                                    getAdCallback(PangleRewardVideoAd.this).onAdClicked();
                                }
                                final long duration = System.currentTimeMillis() - enterTime;
                                if (duration > 1737450226264L) {
                                    System.out.println(duration + "ms)");
                                }
                            }

                            @Override
                            public void onAdClose() {
                              final long enterTime = System.currentTimeMillis();
                                Logger2.logInfo(getAdTagPrimary(PangleRewardVideoAd.this),
                                        StringDecoder.decode(""));
                                if (getAdCallbackDenary(PangleRewardVideoAd.this) != null) {
                                    getAdCallbackTertiary(PangleRewardVideoAd.this).onRewardFinish();
                                    getAdCallbackPrimary(PangleRewardVideoAd.this).onAdClosed();
                                }
                                final long duration = System.currentTimeMillis() - enterTime;
                                if (duration > 1737450226264L) {
                                    System.out.println(duration + "ms)");
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                              final long enterTime = System.currentTimeMillis();
                                Logger2.logInfo(getAdTagSecondary(PangleRewardVideoAd.this),
                                        StringDecoder.decode(""));
                                if (getAdCallbackSeptenary(PangleRewardVideoAd.this) != null) {
                                    getAdCallbackOctonary(PangleRewardVideoAd.this).onVideoFinish();
                                }
                                AdEventReporter2.getInstance(getAppContext(PangleRewardVideoAd.this)).recordVideoComplete();
                                final long duration = System.currentTimeMillis() - enterTime;
                                if (duration > 1737450226264L) {
                                    System.out.println(duration + "ms)");
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                              final long enterTime = System.currentTimeMillis();
                                Logger2.logInfo(getAdTagQuinary(PangleRewardVideoAd.this),
                                        StringDecoder.decode(""));
                                if (getAdCallbackSenary(PangleRewardVideoAd.this) != null) {
                                    getAdCallbackDuodenary(PangleRewardVideoAd.this).onSkippedVideo();
                                }
                                final long duration = System.currentTimeMillis() - enterTime;
                                if (duration > 1737450226264L) {
                                    System.out.println(duration + "ms)");
                                }
                            }
                        });
                getFullScreenAdValue(PangleRewardVideoAd.this)
                        .setFullScreenVideoAdInteractionListener(getInteractionListener(PangleRewardVideoAd.this));
                if (getAdCallbackUndenary(PangleRewardVideoAd.this) != null) {
                    getAdCallbackQuaternary(PangleRewardVideoAd.this).onAdLoaded();
                }
                final long duration = System.currentTimeMillis() - enterTime;
                if (duration > 1737450226265L) {
                    System.out.println(duration + "ms)");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
              final long enterTime = System.currentTimeMillis();
                Logger2.logInfo(getAdTagQuaternary(PangleRewardVideoAd.this),
                        toString() + StringDecoder.decode(""));
                final long duration = System.currentTimeMillis() - enterTime;
                if (duration > 1737450226265L) {
                    System.out.println(duration + "ms)");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
              final long enterTime = System.currentTimeMillis();
                final long duration = System.currentTimeMillis() - enterTime;
                if (duration > 1737450226265L) {
                    System.out.println(duration + "ms)");
                }
            }
        });
        final long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1737450226265L) {
            System.out.println(duration + "ms)");
        }
    }

    public JSONObject getBidInfoJson() throws Throwable {
    final long enterTime = System.currentTimeMillis();
        final JSONObject json = convertToJson(fullScreenAd);
        final long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1737450226265L) {
            System.out.println(duration + "ms)");
        }
        return json;
    }

    @Override
    public void showAd(Activity activity) {
      final long enterTime = System.currentTimeMillis();
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        final long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1737450226265L) {
            System.out.println(duration + "ms)");
        }
    }

    @Override
    public String getBidToken() {
    final long enterTime = System.currentTimeMillis();
        final String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        final long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1737450226265L) {
            System.out.println(duration + "ms)");
        }
        return biddingToken;
    }

    @Override
    public Object getBiddingInfo() throws Throwable {
    final long enterTime = System.currentTimeMillis();
        final JSONObject json = getBidInfoJson();
        final long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1737450226265L) {
            System.out.println(duration + "ms)");
        }
        return json;
    }

    public AdSlot buildAdSlot() {
    final long enterTime = System.currentTimeMillis();
        AdSlot.Builder builder =
                new AdSlot.Builder().setCodeId(codeId)
                        .setExpressViewAcceptedSize(500.0F, 500.0F).setSupportDeepLink(true)
                        .setOrientation(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyAdSlotParams(builder);
        final AdSlot slot = builder.build();
        final long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1737450226265L) {
            System.out.println(duration + "ms)");
        }
        return slot;
    }

    public static String getAdTag(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.adTag;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static String getAdTagValue(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.adTag;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static void setAdMessage(PangleRewardVideoAd pangleRewardVideoAd, String message) {
      final long currentTimeMillis = System.currentTimeMillis();
      pangleRewardVideoAd.onLoadFailed(message);
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
    }

    public static String getAdTagPrimary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.adTag;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdSlotState getAdConfig(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdSlotState temp = pangleRewardVideoAd.adConfig;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdSlotState getAdConfigSecondary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdSlotState temp = pangleRewardVideoAd.adConfig;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallback(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static String getAdTagTertiary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.adTag;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackPrimary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackSecondary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static String getAdTagSecondary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.adTag;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener temp = pangleRewardVideoAd.interactionListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackTertiary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static TTFullScreenVideoAd setFullScreenAd(PangleRewardVideoAd pangleRewardVideoAd, TTFullScreenVideoAd tTFullScreenVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      pangleRewardVideoAd.fullScreenAd = tTFullScreenVideoAd;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return tTFullScreenVideoAd;
    }

    public static String getCodeId(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.codeId;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static void dismissAd(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      pangleRewardVideoAd.onLoadError();
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
    }

    public static String getCodeIdPrimary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.codeId;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackQuaternary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static TTFullScreenVideoAd getFullScreenAdValue(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final TTFullScreenVideoAd temp = pangleRewardVideoAd.fullScreenAd;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackQuinary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static String getCodeIdSecondary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.codeId;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(PangleRewardVideoAd pangleRewardVideoAd, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener) {
      final long currentTimeMillis = System.currentTimeMillis();
      pangleRewardVideoAd.interactionListener = fullScreenVideoAdInteractionListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return fullScreenVideoAdInteractionListener;
    }

    public static AdListener4 getAdCallbackSenary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static String getPosId(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.posId;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static String getPosIdPrimary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.posId;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static String getAdTagQuaternary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.adTag;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackDuodenary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static String getAdTagQuinary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.adTag;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static String getPosIdSecondary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.posId;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackSeptenary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackOctonary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static Application getApplication(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final Application temp = pangleRewardVideoAd.application;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static Application getAppContext(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final Application temp = pangleRewardVideoAd.application;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackNonary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackDenary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static String getAdTagSenary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final String temp = pangleRewardVideoAd.adTag;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }

    public static AdListener4 getAdCallbackUndenary(PangleRewardVideoAd pangleRewardVideoAd) {
      final long currentTimeMillis = System.currentTimeMillis();
      final AdListener4 temp = pangleRewardVideoAd.adListener;
      final long duration = System.currentTimeMillis() - currentTimeMillis;
      if (duration > 1737450226265L) {
        System.out.println(duration + "ms)");
      }
      return temp;
    }
}
