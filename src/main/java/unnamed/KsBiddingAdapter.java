package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBiddingAdapter extends BiddingAdLoader {

    public String bidResponseJson;

    public KsBiddingAdapter(
            Context activity, AdRequest2 adRequest, PositionConfigBean.PositionConfigItem config, AdListener4 adListener, AdSlotState adSlot, String preId) {
        super(activity, adRequest, config, adListener, adSlot, preId);
    }

    /**
     * 设置竞价额外信息
     */
    public void setBidExtras(Map<String, Object> extras) {
        if(extras != null) {
            Object token = extras.get(StringDecoder.decode(""));
            if(token != null) BidReporter.setToken(token.toString());
        }
    }

    // 支持竞价
    public boolean supportsBidding() {
        return true;
    }

    // 上报竞胜
    @Override
    public void onWinLoaded() {
        if(winNoticeUrl != null) {
            double price = getEcpm();
            String replaceBidUrl = winNoticeUrl.replace(
                    StringDecoder.decode(""), String.valueOf(price))
                    .replace(StringDecoder.decode(""), String.valueOf(winPrice));
            Logger2.d(logTag + StringDecoder.decode(""),
                    StringDecoder.decode("") + price
                            + StringDecoder.decode("") + winPrice + replaceBidUrl
            );
            RxFactory.create(AppCore.getApplication())
                    .withRequestId(replaceBidUrl)
                    .doOnNext(result -> logRequestStart(result))
                    .onError(error -> onBidError(error))
                    .build()
                    .execute();
        }
    }

    // 上报竞败
    @Override
    public void onLossLoaded() {
        if(lossNoticeUrl != null) {
            String adPlatformId = "";
            if(loserLoader != null) {
                adPlatformId = loserLoader.getAdSource().getSourceType();
            }
            int adStatus = parseAdStatus(adPlatformId);
            String adStatusMacro = StringDecoder.decode("");
            if(adStatus == 2) adStatusMacro = mapSourceType(adPlatformId);
            String replaceBidUrl = lossNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(lossPrice))
                    .replace(StringDecoder.decode(""), String.valueOf(adStatus))
                    .replace(StringDecoder.decode(""), adStatusMacro);
            Logger2.d(logTag + StringDecoder.decode(""),
                    StringDecoder.decode("") + lossNoticeUrl);
            Logger2.d(logTag + StringDecoder.decode(""),
                    StringDecoder.decode("") + lossPrice +
                            StringDecoder.decode("")+ adStatus +
                            StringDecoder.decode("") + adStatusMacro);
            Logger2.d(logTag + StringDecoder.decode(""),
                    StringDecoder.decode("") + replaceBidUrl);
            RxFactory.create(AppCore.getApplication())
                    .withRequestId(replaceBidUrl)
                    .doOnNext(result -> logLoadResponse(result))
                    .onError(error -> onRequestError(error))
                    .build()
                    .execute();
        }
    }

    /**
     * 转换adSource
     */
    private String mapSourceType(String adPlatformId) {
        if(StringDecoder.decode("").equals(adPlatformId)) {
            return StringDecoder.decode("");
        } else if(StringDecoder.decode("").equals(adPlatformId)) {
            return StringDecoder.decode("");
        } else if(StringDecoder.decode("").equals(adPlatformId)) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    /**
     * 转换adStatus
     */
    private int parseAdStatus(String adPlatformId) {
        if(StringDecoder.decode("").equals(adPlatformId)) return 1;
        return 2;
    }

    /**
     * 竞胜通知请求返回后记录日志
     */
    private void logRequestStart(String requestId) {
        Logger2.d(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 竞败通知请求出错时记录日志
     */
    private void onRequestError(VolleyError error) {
        Logger2.d(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 竞败通知请求返回后记录日志
     */
    private void logLoadResponse(String response) {
        Logger2.d(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 计算胜者出价：基础价格减去1~5分的随机值，再换算成分
     */
    @Override
    public int calculateWinPrice() {
        double cent = Math.random();
        double randCent = Math.floor(1 + 5 * cent);
        double mapBasePrice = getEcpm() - (randCent * 0.01);
        return Math.max(0, BigDecimal.valueOf(mapBasePrice).multiply(BigDecimal.valueOf(100)).intValue());
    }

    public void runIfSdkReady(Runnable runnable) {
        if (KsAdSDK.getLoadManager() == null) {
            prepareRequest();
            sendRequest(StringDecoder.decode(""));
        } else {
            runnable.run();
        }
    }

    /**
     * 交给父类的检查
     */
    @Override
    public boolean isCacheValid() {
        return super.isCacheValid();
    }

    public KsScene.Builder createSceneBuilder() {
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> rewardCallbackExtraData = new HashMap<>();
        rewardCallbackExtraData.put(StringDecoder.decode(""), getUserId());
        rewardCallbackExtraData.put(StringDecoder.decode(""), getMediaExtra());
        builder.rewardCallbackExtraData(rewardCallbackExtraData);
        if (!TextUtils.isEmpty(bidResponseJson)) {
            builder.setBidResponse(bidResponseJson);
        }
        return builder;
    }

    private String fetchBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        }
        KsScene sceneBuilder = createSceneBuilder().build();
        return KsAdSDK.getLoadManager().getBidRequestToken(sceneBuilder);
    }

    @Override
    public void saveSdkConfig() {
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) fetchAdObject();
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.e(null, StringDecoder.decode(""));
            return;
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                BidReporter.setAppName(adInfo.adBaseInfo.appName);
                BidReporter.setCorporation(adInfo.adBaseInfo.corporationName);
                BidReporter.setPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                BidReporter.setAppName(adInfo.adBaseInfo.productName);
            }
            BidReporter.setDescription(adInfo.adBaseInfo.adDescription);
        }
    }

    private void runBidFlowOnce(String price, String msg) {
        if (bidInProgress) {
            return;
        }
        prepareRequest();
        sendRequest(price + StringDecoder.decode("") + msg);
        onLossLoaded();
    }

    private void dispatchFailure(String price, String msg) {
        ThreadRunner.post(() -> runBidFlowOnce(price, msg));
    }

    /**
     * 竞胜通知请求出错时记录日志
     */
    private void onBidError(VolleyError error) {
        Logger2.d(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void requestBid() {
        if (hasCachedAd()) {
            String bidToken = fetchBidToken();
            if (TextUtils.isEmpty(bidToken)) {
                dispatchFailure(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            AdRequestManager.getInstance().requestBidding(bidToken,
                    positionId, getAdType(), bidTimeout, new ResultCallback3() {

                        @Override
                        public void onSuccess(Object data) {
                            handleResponse((KuaiShouS2SBiddingBean.Resp) data);
                        }

                        public void handleResponse(KuaiShouS2SBiddingBean.Resp resp) {
                            KuaiShouS2SBiddingBean.KsOriginResponse originalResp = resp.getKsOriginResponse();
                            String code = String.valueOf(originalResp.getResult());
                            String msg = originalResp.getErrorMsg();
                            List<KuaiShouS2SBiddingBean.AdBids> adList = originalResp.getAdBidsList();
                            if (originalResp.getResult() == 1 && !adList.isEmpty()) {
                                KuaiShouS2SBiddingBean.AdBids bid = adList.get(0);
                                if(!TextUtils.isEmpty(String.valueOf(bid.getBidEcpm()))) {
                                    String replaceBidUrl = bid.getWinNoticeUrl();
                                    long replaceBidPrice = bid.getEcpm();
                                    if(!TextUtils.isEmpty(replaceBidUrl)) {
                                        replaceBidUrl = replaceBidUrl.replace(StringDecoder.decode(""),
                                                String.valueOf(replaceBidPrice));
                                    }
                                    try {
                                        KuaiShouS2SBiddingBean.KsOriginResponse.Builder respBuilder = originalResp.toBuilder();
                                        KuaiShouS2SBiddingBean.AdBids adBids = originalResp.getAdBids(0);
                                        KuaiShouS2SBiddingBean.AdBids.Builder adBidsBuilder = adBids.toBuilder();
                                        adBidsBuilder.setBidEcpm(replaceBidPrice);
                                        adBidsBuilder.setWinNoticeUrl(replaceBidUrl);
                                        respBuilder.setAdBids(0, adBidsBuilder.build());
                                        KuaiShouS2SBiddingBean.KsOriginResponse originalData = respBuilder.build();
                                        bidResponseJson = new JsonFormat().printToString(originalData);
                                        Double price = bid.getEcpm() / 100.0;
                                        reportBidResult(bidResponseJson, price,
                                                replaceBidUrl, bid.getLossNoticeUrl());
                                        return;
                                    } catch(Exception e) {
                                        code = String.valueOf(512);
                                        msg = StringDecoder.decode("");
                                    }
                                }
                            }
                            if(TextUtils.isEmpty(code)) code = String.valueOf(512);
                            if(TextUtils.isEmpty(msg)) msg = StringDecoder.decode("");
                            dispatchFailure(code, msg);
                        }

                        @Override
                        public void onFail(String msg) {
                            dispatchFailure(String.valueOf(510), msg);
                        }
                    });
        } else {
            onBidFinished();
        }
    }

    /** 快手的广告对象（AdInfo），子类给出 */
    public Object fetchAdObject() throws Throwable {
        return null;
    }
}
