package unnamed;

import static unnamed.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @desc 广点通激励视频
 */
public abstract class GdtRewardVideoAdapter extends BiddingAdLoader {

    private static final String priceTag = decode("");
    private static final String indexTag = decode("");
    private static final String bidKey = decode("");
    private static final String countTag = decode("");

    public WeakReference<Activity> activityRef;
    public final int configMode = AdConfigManager2.getInstance().isBidEnabled() ? 1 : 0;

    public interface AdStateCodes {

        int CODE_NONE = -1;
        int CODE_OK = 1;
        int CODE_FAILED = 2;
        int CODE_LOADING = 3;
        int CODE_CLOSED = 4;
        int CODE_ACTIVE = 5;
    }

    public GdtRewardVideoAdapter(Context context, AdRequest2 adQuery, PositionConfigBean.PositionConfigItem positionConfig, AdListener4 adListener, AdSlotState adState, String providerName) {
        super(context, adQuery, positionConfig, adListener, adState, providerName);
        getActivity();
    }

    @Override
    public boolean isAvailable() {
        return configMode == 1;
    }

    public void notifyError(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof AdCallback5) {
                ((AdCallback5) adListener).onError(new AdError2(code, msg));
            } else {
                adListener.onAdFailed(msg);
            }
        }
    }

    public boolean hasActivity() {
        return getActivity() != null;
    }

    /** 开着服务端竞价时先去竞价，再带着竞价结果加载 */
    @Override
    public void requestBid() {
        startLoad();
    }

    public void startLoad() {
        if (loadState == AdStateCodes.CODE_ACTIVE) {
            if (configMode == 1) {
                BackgroundExecutor.execute(this::requestBidding);
            } else {
                winnerLoader = null;
                bidPrice = null;
                doLoadFailed();
            }
        } else {
            winnerLoader = null;
            bidPrice = null;
            doLoadFailed();
        }
    }

    public boolean canShowAd() {
        return true;
    }

    /** 落败：带着胜出方的平台与价格发竞价失败通知 */
    @Override
    public void requestImpressionUrls() {
        sendWinPriceReport(String.valueOf(competingLoader.getSourceName()), lossPrice, AdStateCodes.CODE_OK);
    }

    @Override
    public void onWinLoaded() {
        if (winNoticeUrl != null && loadState == AdStateCodes.CODE_ACTIVE && configMode == 1) {
            double price = getPriceValue();
            String replace = winNoticeUrl.replace(priceTag, BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(100)).toString());
            winNoticeUrl = replace.replace(indexTag, indexValue == 0 ? "" : String.valueOf(indexValue));
            Logger2.d(logTag, decode("") + indexValue + decode("") + winNoticeUrl);
            ((NetworkRequest) RxFactory.create(AppCore.getApplication()).of(winNoticeUrl).map(text -> reportTokenFailure(text)).onError(error -> reportRequestError(error)).build()).execute();
        }
    }

    public BiddingListener2 wrapBiddingListener(BiddingListener2 customListener) {
        return new BiddingListenerWrapper(customListener);
    }

    public AdEventListener wrapAdListener(AdEventListener adListener) {
        return new AdEventListenerWrapper(adListener);
    }

    public void reportPriceResult(int priceCode, String noticeUrl) {
        if (loadState == AdStateCodes.CODE_ACTIVE) {
            if (configMode == 1) {
                if (bidPrice != null) {
                    reportAdPrice(bidPrice);
                }
            } else if (priceCode != -1) {
                reportAdPrice(priceCode / 100.0);
            }
        } else {
            try {
                reportAdPrice(Double.valueOf(noticeUrl));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void saveSdkConfig() {
        JSONObject bidFields = null;
        try {
            JSONObject jsonResp = (JSONObject) getConfigObject();
            if (jsonResp != null) {
                bidFields = new JSONObject();
                String lurl = jsonResp.optString(decode(""), null);
                bidFields.put(decode(""), jsonResp.optString(decode(""), null));
                bidFields.put(decode(""), jsonResp.optString(decode(""), null));
                JSONObject nbr = new JSONObject(jsonResp.optString(decode(""), decode("")));
                bidFields.put(decode(""), nbr.optString(decode(""), null));
                bidFields.put(decode(""), nbr.optString(decode(""), null));
                if (TextUtils.isEmpty(lurl)) {
                    JSONObject extMap = nbr.optJSONObject(decode(""));
                    if (extMap != null) {
                        lurl = extMap.optString(decode(""));
                    }
                }
                bidFields.put(decode(""), lurl);
            }
            if (AppCore.isDebugLogOn()) {
                Logger2.i(logTag, decode("") + (bidFields != null ? bidFields.toString() : decode("")));
            }
        } catch (Throwable tt) {
            tt.printStackTrace();
            Logger2.e(null, decode(""));
        } finally {
            if (bidFields != null) {
                bidReporter.setAdPrice(bidFields.optString(decode(""), null));
                bidReporter.setNoticeUrl(bidFields.optString(decode(""), null));
                bidReporter.setAdType(bidFields.optString(decode(""), null));
                bidReporter.setAdId(bidFields.optString(decode(""), null));
                bidReporter.setSessionId(bidFields.optString(decode(""), null));
            }
        }
        try {
            bidReporter.setSdkVersion(String.valueOf(SDKStatus.getPluginVersion()));
        } catch (Throwable t) {
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return super.getAdSourceType();
    }

    public void sendWinPriceReport(String winPriceDecoded, int priceCode, int message) {
        if (lossNoticeUrl != null && loadState == AdStateCodes.CODE_ACTIVE && configMode == 1) {
            String lossPrice = priceCode == 0 ? "" : String.valueOf(priceCode);

            //打印失败通知
            Logger2.d(logTag + decode(""),

                    decode("") + lossNoticeUrl + decode("") + priceTag + decode("") + lossPrice + decode("")
                            + bidKey + decode("") + winPriceDecoded + decode("") + countTag + decode("") + message
            );

            lossNoticeUrl = lossNoticeUrl.replace(priceTag, lossPrice).replace(bidKey, winPriceDecoded).replace(countTag, String.valueOf(message));
            Logger2.d(logTag + decode(""), decode("") + priceCode + decode("") + lossNoticeUrl);
            ((NetworkRequest) RxFactory.create(AppCore.getApplication()).of(lossNoticeUrl).map(text -> reportLoadMessage(text)).onError(error -> reportLoadError(error)).build()).execute();
        }
    }

    public Activity getActivity() {
        if (activityRef == null || activityRef.get() == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityUtils.getTopActivity();
            }
            activityRef = new WeakReference<>(activity);
        }
        return activityRef.get();
    }

    public void handleExtras(Map<String, Object> extras) {
        if (extras != null) {
            Object token = extras.get(decode(""));
            if (token instanceof String) {
                bidReporter.setToken((String) token);
            }
        }
    }

    /**
     * @param context   上下文
     * @param unitId    广告ID
     * @param listener  广点通激励视频的listener
     * @return RewardVideoAD
     */
    public RewardVideoAD createRewardVideoAd(Context context, String unitId, RewardVideoADListener listener, String extraData) {
        // rewardMode: 0 keeps the SDK default, 1 mutes, anything else turns the volume on
        Boolean volumeOn = null;
        if (soundMode != 0) {
            volumeOn = soundMode != 1;
        }
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(extraData)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, unitId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, unitId, listener, volumeOn);
            }
        } else {
            if (volumeOn != null) {
                rewardVideoAD = new RewardVideoAD(context, unitId, listener, volumeOn, extraData);
            } else {
                rewardVideoAD = new RewardVideoAD(context, unitId, listener, true, extraData);
            }
        }
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(getUserId())
                .setCustomData(getMediaExtra())
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);
        return rewardVideoAD;
    }

    public String getRequestId() {
        GdtAdapter gdtAdapter = (GdtAdapter) getAdapter();
        return gdtAdapter.describe();
    }

    @Override
    public void onBidWin(AdLoader thisLoader) {
        super.onBidWin(thisLoader);
        competingLoader = thisLoader;
        if (isBidRequested()) {
            if (!isAvailable()) {
                onLoadFailed();
            }
        }
    }

    @Override
    public void onBidLose(AdLoader thisLoader) {
        super.onBidLose(thisLoader);
        competingLoader = thisLoader;
        if (isBidRequested()) {
            if (!isAvailable()) {
                onBidResult(thisLoader.getSourceName().equals(decode(""))
                        ? decode("") : decode(""), lossPrice);
            }
        }
    }

    public abstract void onLoadFailed();

    public abstract void onBidResult(String provider, int price);

    /**
     * 解析广告返回的数据为 JSONObject
     */
    public JSONObject parseBidResponse(Object bidResponse) throws Throwable {
        JSONObject jsonResp;
        Logger2.d(logTag, decode(""));

        long start = System.currentTimeMillis();
        Object lsp = JsonUtil.getValue(decode(""), bidResponse);
        long end = System.currentTimeMillis();

        jsonResp = lsp != null ? (JSONObject) lsp : null;
        Logger2.d(logTag, decode("") + decode(lsp != null ? "" : "") + decode("") + (end - start) + decode(""));
        return jsonResp;
    }

    private void requestBidding() {

        String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());

        if (TextUtils.isEmpty(buyerId)) {

            MainThreadRunner.post(() -> retryLoad());

        } else {
            GdtBidSource.getInstance().requestBid(getRequestId(), bidAppId, buyerId, posId, getPlacement(),
                    new ResultCallback3() {
                        @Override
                        public void onSuccess(Object result) {
                            onResponse((GDTS2SBiddingBean.Resp) result);
                        }

                        @Override
                        public void onFail(String error) {
                            finishBid(String.valueOf(510), error);
                        }

                        public void onResponse(final GDTS2SBiddingBean.Resp bidResult) {

                            MainThreadRunner.post(() -> handleResponse(bidResult));
                        }

                        private void handleResponse(final GDTS2SBiddingBean.Resp bidResult) {
                            final String token = bidResult.getToken();
                            List<GDTS2SBiddingBean.SeatBid> seatbids = bidResult.getSeatbidList();
                            GDTS2SBiddingBean.Bid bid;
                            if (!seatbids.isEmpty()) {
                                List<GDTS2SBiddingBean.Bid> bids = seatbids.get(0).getBidList();
                                if (!bids.isEmpty()) {
                                    bid = bids.get(0);
                                    if (String.valueOf(bid.getPrice()) != null) {
                                        try {
                                            Double bidPrice = bid.getPrice() / 100.0;
                                            reportBidPrice(GdtRewardVideoAdapter.this, token, bidPrice, bid.getNurl(), bid.getLurl());
                                            return;
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }
                            //无效响应
                            String reason = String.valueOf(512);
                            String msg = decode("");
                            if (!TextUtils.isEmpty(bidResult.getNbr())) {
                                reason = bidResult.getNbr();
                                if (decode("").equals(reason)) {
                                    msg += decode("");
                                } else if (decode("").equals(reason)) {
                                    msg += decode("");
                                } else if (decode("").equals(reason)) {
                                    msg += decode("");
                                } else if (decode("").equals(reason)) {
                                    msg += decode("");
                                } else if (decode("").equals(reason)) {
                                    msg += decode("");
                                } else if (decode("").equals(reason)) {
                                    msg += decode("");
                                } else if (decode("").equals(reason)) {
                                    msg += decode("");
                                } else if (decode("").equals(reason)) {
                                    msg += decode("");
                                } else if (decode("").equals(reason)) {
                                    msg += decode("");
                                } else if (decode("").equals(reason)) {
                                    msg += decode("");
                                } else if (decode("").equals(reason)) {
                                    msg += decode("");
                                }
                            }
                            finishBid(reason, msg);
                        }

                        private void finishBid(String code, String message) {
                            MainThreadRunner.post(() -> submitResult(code, message));
                        }

                        private void submitResult(String code, String message) {
                            runDeferredAction(GdtRewardVideoAdapter.this);
                            submitBidToken(GdtRewardVideoAdapter.this,code + decode("") + message);
                            sendWinPriceReport("", 0, AdStateCodes.CODE_CLOSED);
                        }
                    });
        }
    }

    private void retryLoad() {
        submitBidToken(this,decode(""));
        runDeferredAction(this);
    }

    public static void reportBidPrice(
            GdtRewardVideoAdapter adapter, String token, Double bidPrice, String nurl, String lurl) {
        adapter.reportBidResult(token,bidPrice, nurl, lurl);
    }

    public static void runDeferredAction(GdtRewardVideoAdapter task) {
        task.doLoad();
    }

    public static void submitBidToken(
            GdtRewardVideoAdapter task,
            String data) {
        task.sendBidToken(data);
    }

    private void reportRequestError(VolleyError error) {

        Logger2.d(logTag, decode(""));

    }

    private void reportLoadError(VolleyError error) {

        Logger2.d(logTag + decode(""), decode(""));

    }

    private void reportLoadMessage(String text) {

        Logger2.d(logTag + decode(""), decode(""));

    }

    private void reportTokenFailure(String text) {

        Logger2.d(logTag, decode(""));

    }

    /** 服务端竞价开着时为 CODE_ACTIVE */
    public int loadState = isReady() ? AdStateCodes.CODE_ACTIVE : AdStateCodes.CODE_NONE;
    /** 胜出通知里的名次，0 为不带 */
    public int indexValue;
    /** 竞价的对手：胜出时是第二名，落败时是胜出者 */
    public AdLoader competingLoader;
    public final String bidAppId = sourceId;
    public final AdListener4 callback = listener;
    public boolean ready, adReady, loaded;

    public Object getAdapter() {
        return getAdSource();
    }

    public String getPlacement() {
        return positionId;
    }

    public boolean isBidRequested() {
        return isBidding();
    }

    public double getPriceValue() {
        return getEcpm();
    }

    /** 竞价没能进行：照常加载 */
    public void doLoadFailed() {
        loadWithoutBidding();
    }

    public void doLoad() {
        loadWithoutBidding();
    }

    /** 竞价失败的原因 */
    public void sendBidToken(String reason) {
        Logger2.log(logTag, "bid failed " + reason);
    }

    public void loadNext() {
        loadNextAd();
    }

    public void resetAdState() {
        loadNextAd();
    }

    public void finishLoading() {
        loadNextAd();
    }

    public void notifyAdExpose() {
        loadNextAd();
    }

    public void loadFailStat(String msg) {
        notifyLoadFailed(msg);
    }

    public void notifyLoadError(String msg) {
        notifyLoadFailed(msg);
    }

    public void setError(String msg) {
        notifyLoadFailed(msg);
    }

    public void setErrorMessage(String msg) {
        notifyLoadFailed(msg);
    }

    /** 展示出错的原因 */
    public void setFailureMessage(String msg) {
        Logger2.log(logTag, msg);
    }

    public void reportLoadResult(String winner, int price, int reason) {
        sendWinPriceReport(winner, price, reason);
    }

    public void reportLoadStatus(String winner, int price, int reason) {
        sendWinPriceReport(winner, price, reason);
    }

    public void reportResult(String winner, int price, int reason) {
        sendWinPriceReport(winner, price, reason);
    }

    /** 平台给出的 ecpm（分）与价格档 */
    public void setEcpm(int ecpm, String ecpmLevel) {
        reportPriceResult(ecpm, ecpmLevel);
    }

    public void updateEcpm(int ecpm, String ecpmLevel) {
        reportPriceResult(ecpm, ecpmLevel);
    }

    public void setPrice(int ecpm, String ecpmLevel) {
        reportPriceResult(ecpm, ecpmLevel);
    }

    public void setExtraInfo(Map<String, Object> extras) {
        handleExtras(extras);
    }

    public void saveExtraInfo(Map<String, Object> extras) {
        handleExtras(extras);
    }

    public void setRS(Map<String, Object> extras) {
        handleExtras(extras);
    }

    public void destroyBanner() {
        destroy();
    }

    @Override
    public boolean isAdReady() {
        return isLoadSuccess();
    }

    public boolean isLoadSuccess() {
        return isCached();
    }

    public boolean isCached() {
        return isLoaded();
    }

    @Override
    public void showAd(Activity activity) {
        showBanner(activity);
    }

    public void showBanner(Activity activity) {
        renderAd(activity);
    }

    public void renderAd(Activity activity) {
        show3(activity);
    }

    public void show3(Activity activity) {
        showSplash(activity);
    }

    /** 向平台请求广告 */
    @Override
    public void onBidFinished() {
        loadAd();
    }

    public void loadAd() {
    }

    @Override
    public void onLossLoaded() {
        requestImpressionUrls();
    }

    /** 平台广告对象里的竞价回包，子类以下面几个名字之一给出 */
    @Override
    public Object getBiddingData() throws Throwable {
        return getResponse();
    }

    public Object getResponse() throws Throwable {
        return getExtraData();
    }

    public Object getExtraData() throws Throwable {
        return getRawData();
    }

    public Object getRawData() throws Throwable {
        return getData();
    }

    public Object getData() throws Throwable {
        return null;
    }
}
