package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoSource extends AbstractBiddingLoader {

    private RewardVideoAd rewardVideoAd;

    public RewardVideoSource(Context cxt, AdRequest2 request2, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 listener, AdSlotState slotState, String superBiddingToken) {
        super(cxt, request2, positionConfigItem, listener, slotState, superBiddingToken);
    }

    static public AdListener4 getListener(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public AdListener4 getListener2(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public void invokeLoad(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        temp .loadNextAd ();
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
    }

    static public AdListener4 getListener3(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public void reportError(RewardVideoSource temp,String error) {
        long startTime=System.currentTimeMillis();
        temp .notifyLoadFailed (error);
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
    }

    static public String getPosId(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    static public String getPosId2(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    static public String getPosId3(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    static public AdListener4 getListener4(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public AdListener4 getListener5(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public String getPosId4(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    static public AdListener4 getListener6(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public AdListener4 getListener7(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public AdListener4 getListener8(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public AdListener4 getListener9(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public AdListener4 getListener10(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public String getPosId5(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    static public AdListener4 getListener11(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public AdListener4 getListener12(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public void reportError2(RewardVideoSource temp,String error) {
        long startTime=System.currentTimeMillis();
        temp .notifyLoadFailed (error);
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
    }

    static public String getPosId6(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    static public String getPosId7(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    static public RewardVideoAd getRewardVideoAd(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        RewardVideoAd rewardVideoAd=temp .rewardVideoAd ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return rewardVideoAd;
    }

    static public AdListener4 getListener13(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public String getPosId8(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    static public void invokeLoad2(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        temp .loadNextAd ();
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
    }

    static public AdListener4 getListener14(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public AdListener4 getListener15(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public AdListener4 getListener16(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        AdListener4 listener=temp .listener ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return listener;
    }

    static public String getPosId9(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    static public String getPosId10(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    static public String getPosId11(RewardVideoSource temp) {
        long startTime=System.currentTimeMillis();
        String posId=temp .posId ;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return posId;
    }

    @Override
    public Object getAdInstance() {
        long startTime=System.currentTimeMillis();
        RewardVideoAd rewardVideoAd=this.rewardVideoAd;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return rewardVideoAd;
    }

    @Override
    public boolean isBiddingSupported() {
        long startTime=System.currentTimeMillis();
        boolean isBiddingSupported=super.isBiddingSupported();
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return isBiddingSupported;
    }

    @Override
    public void show(Activity activity) {
        long startTime=System.currentTimeMillis();
        rewardVideoAd.show();
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
    }

    @Override
    public Object fetchAdObject() throws Throwable {
        long startTime=System.currentTimeMillis();
        // reach the SDK's inner ad object by reflection
        Object retAd= ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return retAd;
    }

    @Override
    public void load() {
        long startTime=System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime=System.currentTimeMillis();
                Logger2.info(getPosId4(RewardVideoSource.this), StringDecoder.decode(""));
                if(getListener7(RewardVideoSource.this) != null) {
                    getListener11(RewardVideoSource.this).onExposure();
                }
                long endTime=System.currentTimeMillis();
                long executionTime=endTime-startTime;
                if (executionTime>1737450223461L) {
                    System.out.println(executionTime+"ms)");
                }
            }

            @Override
            public void onAdClick() {
                long startTime=System.currentTimeMillis();
                Logger2.info(getPosId(RewardVideoSource.this), StringDecoder.decode(""));
                if(getListener12(RewardVideoSource.this) != null) {
                    getListener4(RewardVideoSource.this).onAdClicked();
                }
                long endTime=System.currentTimeMillis();
                long executionTime=endTime-startTime;
                if (executionTime>1737450223461L) {
                    System.out.println(executionTime+"ms)");
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime=System.currentTimeMillis();
                Logger2.info(getPosId2(RewardVideoSource.this), StringDecoder.decode(""));
                if (getListener16(RewardVideoSource.this) != null) {
                    getListener9(RewardVideoSource.this).onAdClosing();
                    getListener5(RewardVideoSource.this).onAdClosed();
                }
                long endTime=System.currentTimeMillis();
                long executionTime=endTime-startTime;
                if (executionTime>1737450223461L) {
                    System.out.println(executionTime+"ms)");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long startTime=System.currentTimeMillis();
                Logger2.error(getPosId5(RewardVideoSource.this), StringDecoder.decode("") + reason);
                reportError2(RewardVideoSource.this, reason);
                invokeLoad(RewardVideoSource.this);
                long endTime=System.currentTimeMillis();
                long executionTime=endTime-startTime;
                if (executionTime>1737450223461L) {
                    System.out.println(executionTime+"ms)");
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime=System.currentTimeMillis();
                Logger2.info(getPosId9(RewardVideoSource.this), StringDecoder.decode(""));
                // pass on the loaded ad's price and price level
                reportBidPrice(getRewardVideoAd(RewardVideoSource.this).getPECPM(), getRewardVideoAd(RewardVideoSource.this).getECPMLevel());
                if(getListener14(RewardVideoSource.this) != null) {
                    getListener3(RewardVideoSource.this).onAdLoaded();
                }
                long endTime=System.currentTimeMillis();
                long executionTime=endTime-startTime;
                if (executionTime>1737450223461L) {
                    System.out.println(executionTime+"ms)");
                }
            }

            @Override
            public void playCompletion() {
                long startTime=System.currentTimeMillis();
                Logger2.info(getPosId11(RewardVideoSource.this), StringDecoder.decode(""));
                if (getListener(RewardVideoSource.this) != null) {
                    getListener8(RewardVideoSource.this).onVideoComplete();
                }
                long endTime=System.currentTimeMillis();
                long executionTime=endTime-startTime;
                if (executionTime>1737450223461L) {
                    System.out.println(executionTime+"ms)");
                }
            }

            @Override
            public void onRewardVerify(boolean verify) {
                long startTime=System.currentTimeMillis();
                Logger2.info(getPosId7(RewardVideoSource.this), StringDecoder.decode("") + verify);
                if (getListener13(RewardVideoSource.this) != null) {
                    if (verify) {
                        Logger2.info(getPosId3(RewardVideoSource.this), StringDecoder.decode(""));
                        getListener2(RewardVideoSource.this).onReward();
                    } else if (getListener15(RewardVideoSource.this) instanceof ErrorAdListener) {
                        ((ErrorAdListener) getListener15(RewardVideoSource.this)).onRewardFailed(new AdError2(-500, StringDecoder.decode("")));
                    }
                }
                long endTime=System.currentTimeMillis();
                long executionTime=endTime-startTime;
                if (executionTime>1737450223461L) {
                    System.out.println(executionTime+"ms)");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime=System.currentTimeMillis();
                Logger2.info(getPosId6(RewardVideoSource.this), StringDecoder.decode(""));
                long endTime=System.currentTimeMillis();
                long executionTime=endTime-startTime;
                if (executionTime>1737450223461L) {
                    System.out.println(executionTime+"ms)");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime=System.currentTimeMillis();
                Logger2.error(getPosId10(RewardVideoSource.this), StringDecoder.decode(""));
                reportError(RewardVideoSource.this, StringDecoder.decode(""));
                invokeLoad2(RewardVideoSource.this);
                long endTime=System.currentTimeMillis();
                long executionTime=endTime-startTime;
                if (executionTime>1737450223461L) {
                    System.out.println(executionTime+"ms)");
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long startTime=System.currentTimeMillis();
                Logger2.info(getPosId8(RewardVideoSource.this), StringDecoder.decode(""));
                if(getListener10(RewardVideoSource.this) != null) {
                    getListener6(RewardVideoSource.this).onSkippedVideo();
                }
                long endTime=System.currentTimeMillis();
                long executionTime=endTime-startTime;
                if (executionTime>1737450223461L) {
                    System.out.println(executionTime+"ms)");
                }
            }
        }, false);
        rewardVideoAd.setAppSid(AppCore.getAppConfig().getAppId());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getMediaExtra());
        rewardVideoAd.setRequestParameters(createRequestBuilder().build());
        rewardVideoAd.load();
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime=System.currentTimeMillis();
        AdSourceType adSourceType=AdSourceType.REWARD_VIDEO;
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return adSourceType;
    }

    @Override
    public boolean isAvailable() {
        long startTime=System.currentTimeMillis();
        long endTime=System.currentTimeMillis();
        long executionTime=endTime-startTime;
        if (executionTime>1737450223461L) {
            System.out.println(executionTime+"ms)");
        }
        return true;
    }
}
