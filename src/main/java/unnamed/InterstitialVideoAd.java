package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class InterstitialVideoAd extends GdtRewardVideoAdapter {
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialVideoAd(Context context, AdRequest2 adRequestInfo, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener4 adEventListener, AdSlotState adSlotState, String extraParam) {
        super(context, adRequestInfo, positionConfigItem, adEventListener, adSlotState, extraParam);
    }

    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            int mode = this.soundMode;
            if (mode != 0) {
                boolean muted = true;
                if (mode != 1) {
                    muted = false;
                }
                VideoOption option = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                this.interstitialAd.setVideoOption(option);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean hasActivity() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    @Override
    public void show(Activity activity) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public JSONObject getAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = parseBidResponse(this.interstitialAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
        return object;
    }

    @Override
    public void onBidFinished() {
        long startTime = System.currentTimeMillis();
        if (getActivity() == null) {
            String log = StringDecoder.decode("");
            Logger2.log(logTag, log);
            resetAdState();
            setError(log);
            if (AppCore.getAppConfig().isDebugOn()) {
                Toast.makeText(context, StringDecoder.decode("") + positionId + " " + log, 0).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450222820L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }
        UnifiedInterstitialADListener interstitialAdListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                Logger2.log(null, StringDecoder.decode(""));
                if (InterstitialVideoAd.this.adListener != null) {
                    InterstitialVideoAd.this.adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450222820L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                Logger2.log(null, StringDecoder.decode(""));
                if (InterstitialVideoAd.this.adListener != null) {
                    InterstitialVideoAd.this.adListener.onAdClosing();
                    InterstitialVideoAd.this.adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450222820L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                Logger2.log(null, StringDecoder.decode(""));
                if (InterstitialVideoAd.this.adListener != null) {
                    InterstitialVideoAd.this.adListener.onExposure();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450222820L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450222820L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                Logger2.log(null, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450222820L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                Logger2.log(null, StringDecoder.decode(""));
                InterstitialVideoAd.this.reportPriceResult(InterstitialVideoAd.this.interstitialAd.getECPM(), InterstitialVideoAd.this.interstitialAd.getECPMLevel());
                InterstitialVideoAd.this.handleExtras(InterstitialVideoAd.this.interstitialAd.getExtraInfo());
                InterstitialVideoAd.this.adReady = true;
                if (InterstitialVideoAd.this.adListener != null) {
                    InterstitialVideoAd.this.adListener.onAdLoaded();
                }
                InterstitialVideoAd.this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        Logger2.log(null, StringDecoder.decode(""));
                        if (InterstitialVideoAd.this.adListener != null) {
                            InterstitialVideoAd.this.adListener.onVideoComplete();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450222819L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        Logger2.log(null, StringDecoder.decode("") + (adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode() : ""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450222819L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        Logger2.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450222819L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        Logger2.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450222819L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        Logger2.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450222819L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        Logger2.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450222819L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        Logger2.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450222819L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long startTime = System.currentTimeMillis();
                        Logger2.log(null, StringDecoder.decode("") + videoDuration);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450222819L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        Logger2.log(null, StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450222819L) {
                            System.out.println(elapsed + "ms)");
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450222820L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                InterstitialVideoAd.this.sendWinPriceReport("", 0, 3);
                Logger2.log(null, StringDecoder.decode("") + adError.getErrorMsg());
                InterstitialVideoAd.this.resetAdState();
                InterstitialVideoAd.this.setError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450222820L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450222820L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450222820L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger2.log(null, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450222820L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        };
        Activity activity = getActivity();
        if (TextUtils.isEmpty(this.requestId)) {
            this.interstitialAd = new UnifiedInterstitialAD(activity, placementId, interstitialAdListener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(activity, placementId, interstitialAdListener, null, this.requestId);
        }
        applyVideoOption();
        this.interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void onBidResult(String adnId, int price) {
        long startTime = System.currentTimeMillis();
        if (this.interstitialAd != null) {
            Logger2.logWarn(logTag, StringDecoder.decode("") + getAdInfo().getDescription() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + adnId + StringDecoder.decode("") + price);
            this.interstitialAd.sendLossNotification(price, 1, adnId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
        return type;
    }

    @Override
    public boolean supportsBidding() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    @Override
    public Object getData() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = getAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
        return object;
    }

    @Override
    public void onLoadFailed() {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.sendWinNotification(this.winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450222820L) {
            System.out.println(elapsed + "ms)");
        }
    }
}
