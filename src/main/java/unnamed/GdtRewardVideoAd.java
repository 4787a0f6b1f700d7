package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoAd extends GdtRewardVideoAdapter {
    
    private String cacheKey; // 缓存key
    private ArrayList<String> trackingUrls;
    
    // 广点通SDK相关字段
    private RewardVideoAD rewardVideoAd;
    private boolean loadSuccess = false;
    private boolean showRequested = false; // 防止重复显示的标志

    public GdtRewardVideoAd(Context context, AdRequest2 request, PositionConfigBean.PositionConfigItem config, 
                           AdListener4 listener, AdSlotState statsReporter, String channelCode) {
        super(context, request, config, listener, statsReporter, channelCode);
        // 生成唯一缓存key
        this.cacheKey = StringDecoder.decode("") + config.getAdPositionType() + hashCode();
        
        this.trackingUrls = new ArrayList<>();
        this.trackingUrls.add(StringDecoder.decode(""));
        this.trackingUrls.add(StringDecoder.decode(""));
        this.trackingUrls.add(StringDecoder.decode(""));
        this.trackingUrls.add(StringDecoder.decode(""));
    }

    @Override
    public boolean isLoadSuccess() {
        return true;
    }

    @Override
    public boolean isShown() {
        return showRequested || (rewardVideoAd != null && rewardVideoAd.hasShown());
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // 防止重复调用
        if (showRequested) {
            Logger2.logWarning(null, StringDecoder.decode(""));
            return;
        }
        
        // 检查激励视频广告是否已经展示过
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                showRequested = true;
                // 在展示广告前将缓存key添加到缓存池中
                AdManager3.getInstance().registerShow(cacheKey, trackingUrls);
                // 展示广告
                rewardVideoAd.showAD();
            } else {
                Logger2.logWarning(null, StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void loadAd() {
        // 创建激励视频广告
        RewardVideoADListener gdtRewardVideoAdListener = new RewardVideoADListener() {
            @Override
            public void onADClick() {
                Logger2.log(logTag, StringDecoder.decode(""));
                if (adListener != null) {
                    adStatInfo.setEventInfo(AdManager3.getInstance().getCurrentShowInfo());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClose() {
                Logger2.log(logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoClosed();
                    adStatInfo.setEventInfo(AdManager3.getInstance().getCurrentShowInfo());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADExpose() {
                Logger2.log(logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + positionId);
            }

            @Override
            public void onADLoad() {
                Logger2.log(logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + positionId);
                if (loadSuccess) {
                    return;
                }
                
                loadSuccess = true;
                
                // 获取价格信息并设置
                int price = rewardVideoAd.getECPM();
                String ecpmLevel = rewardVideoAd.getECPMLevel();
                setPrice(price, ecpmLevel);
                
                Map<String, Object> extraInfo = rewardVideoAd.getExtraInfo();
                //设置RS
                setRS(extraInfo);
                loaded = true;
                
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADShow() {
                Logger2.log(logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode("") + cacheKey + StringDecoder.decode("") + positionId);
                // 从缓存池中移除缓存key，并记录结果
                boolean isSuccess = AdManager3.getInstance().removeShowKey(cacheKey);
                adStatInfo.setShowRecorded(isSuccess);
                boolean winSdkThird = AdManager3.getInstance().matchShowFlag(StringDecoder.decode(""), adStatInfo.getAdType());
                adStatInfo.setFlagMatched(winSdkThird);
                
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onError(AdError error) {
                int code;
                String msg;
                if (error != null) {
                    code = error.getErrorCode();
                    msg = error.getErrorMsg();
                } else {
                    code = 500;
                    msg = "";
                }
                Logger2.log(logTag, new StringBuilder().append(GdtRewardVideoAd.this.toString()).append(StringDecoder.decode("")).append(cacheKey).append(StringDecoder.decode("")).append(positionId).append(StringDecoder.decode("")).append(error != null ? error.getErrorMsg() : "").toString());
                
                if (error != null) {
                    if (loadSuccess) {
                        AdManager3.getInstance().removeShowKey(cacheKey);
                        setFailureMessage(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                        notifyError(code, msg);
                    } else {
                        sendWinPriceReport("", 0, 3);
                        setErrorMessage(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
                        notifyAdExpose();
                    }
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                Logger2.log(logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(""));
                Object rewardExtra = map.get(StringDecoder.decode(""));
                Logger2.log(logTag, GdtRewardVideoAd.this.toString() + rewardExtra);
                if (adListener != null) {
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onVideoCached() {
                Logger2.log(logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(""));
            }

            @Override
            public void onVideoComplete() {
                Logger2.log(logTag, GdtRewardVideoAd.this.toString() + StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        };
        
        rewardVideoAd = createRewardVideoAd(context, positionId, gdtRewardVideoAdListener, requestId);
        rewardVideoAd.loadAD();
    }

    @Override
    public void onBidResult(String downstreamPrice, int result) {
        if (rewardVideoAd != null) {
            Logger2.log(logTag, StringDecoder.decode("") + 
                    getAdSource().getSourceType() + 
                    StringDecoder.decode("") + 
                    positionId + 
                    StringDecoder.decode("") + 
                    downstreamPrice + 
                    StringDecoder.decode("") + 
                    result);
            rewardVideoAd.sendLossNotification(result, 1, downstreamPrice);
        }
    }
    
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Object getResponse() throws Throwable {
        JSONObject rewardVideo = getRewardJson();
        return rewardVideo;
    }

    public JSONObject getRewardJson() throws Throwable {
        JSONObject ecpm = parseBidResponse(rewardVideoAd);
        return ecpm;
    }


    @Override
    public void onLoadFailed() {
        // 向广点通上报竞胜价格
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winPrice);
        }
    }
}
