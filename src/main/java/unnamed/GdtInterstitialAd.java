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

import org.json.JSONObject;

public class GdtInterstitialAd extends GdtRewardVideoAdapter {
    private UnifiedInterstitialAD interstitialAD;

    public GdtInterstitialAd(Context context, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 callback, AdSlotState adSlot, String apiVersion) {
        super(context,adRequest,positionConfig,callback,adSlot,apiVersion);
    }

    @Override
    public void onBidFinished() {
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode("");
            Logger2.logInfo(logTag, errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if(AppCore.getAppConfig().isDebugOn()){
                Toast.makeText(context, StringDecoder.decode("")+sourceId+" "+errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                Logger2.logInfo(null, StringDecoder.decode(""));
                if(getListener(GdtInterstitialAd.this) != null){
                    getAdEventListener(GdtInterstitialAd.this).onAdClicked();
                }

            }

            @Override
            public void onADClosed() {
                Logger2.logInfo(null, StringDecoder.decode(""));
                if(getStatsListener(GdtInterstitialAd.this) != null){
                    getTracker(GdtInterstitialAd.this).onAdFinished();
                    getExposer(GdtInterstitialAd.this).onAdClosed();
                }

            }

            @Override
            public void onADExposure() {
                Logger2.logInfo(null, StringDecoder.decode(""));
                if(getHandler(GdtInterstitialAd.this) != null){
                    getReporter(GdtInterstitialAd.this).onAdShowed();
                }

            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
                Logger2.logInfo(null, StringDecoder.decode(""));
            }

            @Override
            public void onADReceive() {
                Logger2.logInfo(null, StringDecoder.decode(""));
                setEcpm(getInterstitialAD(GdtInterstitialAd.this).getECPM(),getInterstitialAD(GdtInterstitialAd.this).getECPMLevel());
                setExtraInfo(getInterstitialAD(GdtInterstitialAd.this).getExtraInfo());
                ready = true;
                if(getDispatcher(GdtInterstitialAd.this) != null){
                    getCallback(GdtInterstitialAd.this).onAdLoaded();
                }
                getInterstitialAD(GdtInterstitialAd.this).setMediaListener(new  UnifiedInterstitialMediaListener(){

                    @Override
                    public void onVideoComplete() {
                        Logger2.logInfo(null, StringDecoder.decode(""));
                        if(getVideoListener(GdtInterstitialAd.this) != null){
                            getNotifier(GdtInterstitialAd.this).onVideoFinish();
                        }

                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        Logger2.logInfo(null, StringDecoder.decode("")+(adError != null ? StringDecoder.decode("")+adError.getErrorMsg()+StringDecoder.decode("")+adError.getErrorCode() : ""));

                    }

                    @Override
                    public void onVideoInit() {
                        Logger2.logInfo(null, StringDecoder.decode(""));

                    }

                    @Override
                    public void onVideoLoading() {
                        Logger2.logInfo(null, StringDecoder.decode(""));

                    }

                    @Override
                    public void onVideoPageClose() {
                        Logger2.logInfo(null, StringDecoder.decode(""));

                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger2.logInfo(null, StringDecoder.decode(""));

                    }

                    @Override
                    public void onVideoPause() {
                        Logger2.logInfo(null, StringDecoder.decode(""));

                    }

                    @Override
                    public void onVideoReady(long l) {
                        Logger2.logInfo(null, StringDecoder.decode("") + l);

                    }

                    @Override
                    public void onVideoStart() {
                        Logger2.logInfo(null, StringDecoder.decode(""));

                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                reportLoadResult("",0,3);
                Logger2.logInfo(null, StringDecoder.decode("") + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onVideoCached() {
                Logger2.logInfo(null, StringDecoder.decode(""));

            }
        };
        Activity activity = getActivity();
        if (!TextUtils.isEmpty(requestId)) {
            interstitialAD = new UnifiedInterstitialAD(activity, placementId, unifiedInterstitialADListener, null, requestId);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, placementId, unifiedInterstitialADListener);
        }
        configureVideoOption();
        interstitialAD.loadFullScreenAD();
    }

    private void configureVideoOption() {
        if (interstitialAD != null) {
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(true).build();
            interstitialAD.setVideoOption(videoOption);
        }
    }

    @Override
    public boolean isCacheValid() {
        return true;
    }

    @Override
    public boolean isCached() {
        return true;
    }

    @Override
    public void show3(Activity activity) {
        if (null != interstitialAD) {
            interstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    public Object getResponse() throws Throwable {
        return toJson();
    }

    public JSONObject toJson() throws Throwable {
        JSONObject ret = null;
        ret = parseBidResponse(interstitialAD);
        return ret;
    }

    @Override
    public void onBidResult(String recall, int realPrice) {
        if (null != interstitialAD) {
            Logger2.logDebug(logTag, StringDecoder.decode("") + getAdSource().getSourceType() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + recall + StringDecoder.decode("") + realPrice);
            interstitialAD.sendLossNotification(realPrice, 1, recall);
        }
    }

    @Override
    public void onLoadFailed() {
        if (null != interstitialAD) {
            // 重新设置视频播放的选项
            configureVideoOption();
            interstitialAD.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (null != interstitialAD) {
            interstitialAD.destroy();
        }
    }


    static public AdListener4 getCallback(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public AdListener4 getListener(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public AdListener4 getDispatcher(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public AdListener4 getReporter(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public boolean setReady(GdtInterstitialAd obj, boolean ret) {

        long s = System.currentTimeMillis();
        obj.ready = ret;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public AdListener4 getHandler(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public AdListener4 getTracker(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public AdListener4 getStatsListener(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public AdListener4 getNotifier(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public AdListener4 getExposer(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public void invokeLoadNext(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        obj.loadNext();

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222818L) {
            System.out.println(l + "ms)");
        }
    }


    static public UnifiedInterstitialAD getInterstitialAD(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        UnifiedInterstitialAD ret = obj.interstitialAD;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public AdListener4 getAdEventListener(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


    static public void invokeLoadFailStat(GdtInterstitialAd obj, String errMsg) {

        long s = System.currentTimeMillis();
        obj.loadFailStat(errMsg);

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
    }


    static public AdListener4 getVideoListener(GdtInterstitialAd obj) {

        long s = System.currentTimeMillis();
        AdListener4 ret = obj.callback;

        long l = System.currentTimeMillis() - s;
        if (l > 1737450222819L) {
            System.out.println(l + "ms)");
        }
        return ret;
    }


}
