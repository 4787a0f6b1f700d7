package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿山甲SDK广告源加载器基类
 * 负责构建广告位、发起 S2S 竞价以及发送竞胜/竞败通知
 */
public abstract class CsjBiddingAdLoader extends BaseAdSource {

    /**
     * 缓存的广告位构建器
     */
    private AdSlot.Builder adSlotBuilder;

    /**
     * 渲染广告控制标记
     */
    public boolean supportRenderControl;

    /**
     * 竞价返回的广告素材 (adm)
     */
    public String bidAdm;

    public CsjBiddingAdLoader(Context context, AdRequest2 adAdapter, PositionConfigBean.PositionConfigItem config,
                             AdEventListener2 eventListener, AdCallback callback, String requestId) {
        super(context, adAdapter, config, eventListener, callback, requestId);
    }

    private void runBidRequest(String key, String value) {
        long startTime = System.currentTimeMillis();
        if (skipRequest) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450226256L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        prepareRequest();
        sendRequest(key + StringDecoder.decode("") + value);
        onLossLoaded();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void reportVolleyErrorOnLoad(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        Logger.d(this.logTag + StringDecoder.decode(""),
                StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void reportVolleyErrorOnBid(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        Logger.d(this.logTag + StringDecoder.decode(""),
                StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void invokePostLoad(CsjBiddingAdLoader csjBiddingAdLoader, String key, String str) {
        long startTime = System.currentTimeMillis();
        csjBiddingAdLoader.postLoad(key, str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void reportLoadFailure(String message) {
        long startTime = System.currentTimeMillis();
        Logger.d(logTag + StringDecoder.decode(""),
                StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void postLoad(String key, String message) {
        long startTime = System.currentTimeMillis();
        TaskRunner.run(() -> runBidRequest(key, message), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void reportBidFailure(String s) {
        long startTime = System.currentTimeMillis();
        Logger.d(this.logTag + StringDecoder.decode(""),
                StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static void notifyBidResult(CsjBiddingAdLoader csjBiddingAdLoader, String bidAdm, Double price,
                                  String winNoticeUrl, String lossNoticeUrl) {
        long startTime = System.currentTimeMillis();
        csjBiddingAdLoader.reportBidResult(bidAdm, price, winNoticeUrl, lossNoticeUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void parseAdConfigJson(JSONObject config) {
        long startTime = System.currentTimeMillis();
        if (config.has(StringDecoder.decode(""))) {
            try {
                String nested = config.optString(StringDecoder.decode(""));
                JSONObject nestedJson = new JSONObject(nested);
                String depth = nestedJson.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(depth)) {
                    bidReporter.setDepth(depth);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1737450226256L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
            } catch (JSONException e) {
                // 解析失败，尝试其他 key
            }
        }
        if (config.has(StringDecoder.decode(""))) {
            try {
                JSONObject child = config.optJSONObject(StringDecoder.decode(""));
                if (child != null) {
                    String childValue = child.optString(StringDecoder.decode(""));
                    JSONObject childJson = new JSONObject(childValue);
                    JSONObject inner = childJson.optJSONObject(StringDecoder.decode(""));
                    if (inner != null) {
                        String depth = inner.optString(StringDecoder.decode(""));
                        if (!TextUtils.isEmpty(depth)) {
                            bidReporter.setDepth(depth);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1737450226256L) {
                                System.out.println(elapsed + "ms)");
                            }
                            return;
                        }
                    }
                }
            } catch (JSONException e) {
                // 解析失败，尝试其他 key
            }
        }
        try {
            String depth = config.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(depth)) {
                bidReporter.setDepth(depth);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450226256L) {
                    System.out.println(elapsed + "ms)");
                }
                return;
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void reportConfigError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        Logger.d(logTag, StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void reportConfigWarning(String s) {
        long startTime = System.currentTimeMillis();
        Logger.d(logTag, StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public boolean isCacheValid() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    @Override
    public void reportWinResult() {
        long startTime = System.currentTimeMillis();
        Logger.d(logTag,
                StringDecoder.decode("") + getSlotId() + StringDecoder.decode("") + getRequestId() + StringDecoder.decode(""));
        super.reportWinResult();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 发起 S2S 竞价，未就绪时走普通加载
     */
    @Override
    public void requestBid() {
        long startTime = System.currentTimeMillis();
        if (!isReady()) {
            loadWithoutBidding();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450226256L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        String bidToken = getBidToken();
        if (TextUtils.isEmpty(bidToken)) {
            postLoad(String.valueOf(504), StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450226256L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        long floorPrice = 0L;
        if (getBidInfo() != null) {
            Double bidPrice = getBidInfo().getPrice();
            if (bidPrice != null && bidPrice > 0.0) {
                floorPrice = (BigDecimal.valueOf(bidPrice.doubleValue()).multiply(BigDecimal.valueOf(100.0))).intValue();
            }
        }

        BidManager.getInstance().startBid(bidToken, sourceId, codeId, bidTimeout, getBidFloor(), floorPrice, new BidCallback() {
            public void processResponse(CSJS2SBiddingBean.Resp resp) {
                long startTime = System.currentTimeMillis();
                BackgroundExecutor.execute(() -> handleResponse(resp));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450226256L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onSuccess(Object o) {
                long startTime = System.currentTimeMillis();
                processResponse((CSJS2SBiddingBean.Resp) o);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450226256L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            private void handleResponse(CSJS2SBiddingBean.Resp resp) {
                long startTime = System.currentTimeMillis();
                String statusCode = String.valueOf(resp.getStatusCode());
                if (TextUtils.isEmpty(statusCode)) {
                    statusCode = String.valueOf(512);
                }

                bidAdm = resp.getAdm();
                if (StringDecoder.decode("").equals(statusCode) && !TextUtils.isEmpty(bidAdm)) {
                    try {
                        Double bidPrice = Double.parseDouble(String.valueOf(resp.getPrice()));
                        ProtocolStringList winNoticeUrl = resp.getWinNoticeUrlList_2();
                        ProtocolStringList lossNoticeUrl = resp.getLossNoticeUrlList_2();

                        String winNoticeUrlJson = JSON.toJSONString(winNoticeUrl);
                        String lossNoticeUrlJson = JSON.toJSONString(lossNoticeUrl);

                        TaskRunner.post(() -> onBidSuccess(resp, bidPrice, winNoticeUrlJson, lossNoticeUrlJson));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1737450226256L) {
                            System.out.println(elapsed + "ms)");
                        }
                        return;
                    } catch (Exception e) {
                        statusCode = String.valueOf(512);
                    }
                }

                String desc = resp.getDesc();
                String finalStatusCode = statusCode;
                TaskRunner.post(() -> notifyPostLoad(finalStatusCode, desc));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450226256L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            private void onBidSuccess(CSJS2SBiddingBean.Resp e, Double bidPrice, String winNoticeUrlJson, String lossNoticeUrlJson) {
                long startTime = System.currentTimeMillis();
                bidAdm = e.getAdm();
                notifyBidResult(CsjBiddingAdLoader.this, bidAdm, bidPrice, winNoticeUrlJson, lossNoticeUrlJson);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450226256L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            private void notifyPostLoad(String statusCode, String desc) {
                long startTime = System.currentTimeMillis();
                invokePostLoad(CsjBiddingAdLoader.this, statusCode, TextUtils.isEmpty(desc) ? StringDecoder.decode("") : desc);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450226256L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            //处理请求失败回调
            @Override
            public void onFail(String res) {
                long startTime = System.currentTimeMillis();
                String s = TextUtils.isEmpty(res) ? StringDecoder.decode("") : res;
                invokePostLoad(CsjBiddingAdLoader.this, String.valueOf(510), s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1737450226256L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public abstract String getBidToken();

    @Override
    public boolean supportsPreload() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
        return true;
    }

    /**
     * 执行 loss notice
     */
    @Override
    public void onLossLoaded() {
        long startTime = System.currentTimeMillis();
        if (lossNoticeUrls == null || !isReady()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450226256L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        String adEntrance = "";
        AdLoader loss = loserLoader;
        if (loss != null) {
            String sourceType = loss.getSource().getSourceType();
            int index = -1;
            switch (sourceType.hashCode()) {
                case -1818601297:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        index = 4;
                    }
                    break;
                case -660666483:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        index = 3;
                    }
                    break;
                case 70423:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        index = 0;
                    }
                    break;
                case 93498907:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        index = 1;
                    }
                    break;
                case 1202078029:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        index = 2;
                    }
                    break;
                default:
                    break;
            }
            if (index == 0) {
                adEntrance = StringDecoder.decode("");
            } else if (index == 1) {
                adEntrance = StringDecoder.decode("");
            } else if (index == 2) {
                adEntrance = StringDecoder.decode("");
            } else if (index == 3) {
                adEntrance = StringDecoder.decode("");
            } else if (index == 4) {
                adEntrance = StringDecoder.decode("");
            } else {
                adEntrance = "";
            }
        }
        List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
        if (urls != null) {
            for (String url : urls) {
                String noticeUrl = url.replace(StringDecoder.decode(""),
                        StringDecoder.decode("")).replace(StringDecoder.decode(""), String.valueOf(slotIndex)).replace(StringDecoder.decode(""), adEntrance);
                Logger.d(logTag + StringDecoder.decode(""), StringDecoder.decode("") + String.valueOf(slotIndex) + StringDecoder.decode("") + adEntrance + StringDecoder.decode("") + noticeUrl);

                RxFactory.create(AppContextHolder.getContext()).setUrl(noticeUrl).map(response -> reportLoadFailure(response)).onError(volleyError -> reportVolleyErrorOnBid(volleyError)).build().execute();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 执行 win notice
     */
    @Override
    public void onWinLoaded() {
        long startTime = System.currentTimeMillis();
        if (winNoticeUrls == null || !isReady()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1737450226256L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        List<String> winUrls = JSON.parseArray(winNoticeUrls, String.class);
        if (winUrls != null) {
            for (String winUrl : winUrls) {
                Logger.d(logTag, StringDecoder.decode("") + winUrl);
                RxFactory.create(AppContextHolder.getContext()).setUrl(winUrl).map(s -> reportConfigWarning(s)).onError(volleyError -> reportConfigError(volleyError)).build().execute();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void applyAdSlotParams(AdSlot.Builder adSlotBuilder) {
        long startTime = System.currentTimeMillis();
        if (!AdConfigManager2.getInstance().isBidEnabled()) {
            Logger.i(logTag,
                    StringDecoder.decode("") + codeId + StringDecoder.decode(""));
        } else {
            Logger.i(logTag, StringDecoder.decode("") + codeId + StringDecoder.decode("") + primeRit + StringDecoder.decode("") + adloadSeq);
            adSlotBuilder.setPrimeRit(primeRit).setAdloadSeq(adloadSeq);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void requestImpressionUrls() {
        long startTime = System.currentTimeMillis();
        super.requestImpressionUrls();
        List<String> lossUrls = JSON.parseArray(lossNoticeUrls, String.class);
        if (lossUrls != null) {
            for (String url : lossUrls) {
                String noticeUrl = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                Logger.d(logTag + StringDecoder.decode(""), StringDecoder.decode("") + noticeUrl);
                RxFactory.create(AppContextHolder.getContext()).setUrl(noticeUrl).map(s -> reportBidFailure(s)).onError(volleyError -> reportVolleyErrorOnLoad(volleyError)).build().execute();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 把 SDK 配置信息写入 BidReporter
     */
    @Override
    public void saveSdkConfig() {
        long startTime = System.currentTimeMillis();
        JSONObject rawResp = null;
        JSONObject retJson = null;
        try {
            rawResp = (JSONObject) getConfigObject();
            if (rawResp != null && rawResp.has(StringDecoder.decode(""))) {
                String serverParam = rawResp.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                retJson = new JSONObject(serverParam);

                retJson.put(StringDecoder.decode(""), rawResp.optString(StringDecoder.decode(""), null));
                retJson.put(StringDecoder.decode(""), rawResp.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable th) {
            Logger.e(null, StringDecoder.decode(""));
            if (getAdObject() != null) {
                bidReporter.setClassName(getAdObject().getClass().getName());
            }
        } finally {
            if (retJson != null) {
                bidReporter.setName(retJson.optString(StringDecoder.decode(""), null));
                bidReporter.setDepth(retJson.optString(StringDecoder.decode(""), null));
                bidReporter.setCategory(retJson.optString(StringDecoder.decode(""), null));
                bidReporter.setVersion(retJson.optString(StringDecoder.decode(""), null));
                bidReporter.setToken(retJson.optString(StringDecoder.decode(""), null));
            }
            if (rawResp != null) {
                if (TextUtils.isEmpty(bidReporter.getDepth())) {
                    bidReporter.setDepth(bidReporter.getDefaultDepth());
                }
            }
        }

        try {
            String pluginVersion = TTAdSdk.getAdManager().getPluginVersion();
            bidReporter.setSdkVersion(pluginVersion);
        } catch (Throwable th) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        if (adSlotBuilder == null) {
            int screenWidth = com.blankj.utilcode.util.ScreenUtils.getAppScreenWidth();
            int screenHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight();
            adSlotBuilder = new AdSlot.Builder().setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .setExpressViewAcceptedSize(com.blankj.utilcode.util.SizeUtils.px2dp(screenWidth),
                            com.blankj.utilcode.util.SizeUtils.px2dp(screenHeight))
                    .setUserID(getUserId()).setMediaExtra(getMediaExtra())
                    .setOrientation(1);
            applyAdSlotParams(adSlotBuilder);

            if (supportRenderControl) {
                adSlotBuilder.supportRenderControl();
            }

            if (getAdSourceType() == AdSourceType.SPLASH && adCallback != null) {
                ViewGroup container = adCallback.getContainer();
                if (container != null) {
                    int container_w = container.getWidth();
                    int container_h = container.getHeight();
                    if (container_w > 0 && container_h > 0) {
                        adSlotBuilder.setImageAcceptedSize(container_w, container_h);
                        adSlotBuilder.setExpressViewAcceptedSize(com.blankj.utilcode.util.SizeUtils.px2dp(container_w),
                                com.blankj.utilcode.util.SizeUtils.px2dp(container_h));
                    } else {
                        adSlotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                        adSlotBuilder.setExpressViewAcceptedSize(com.blankj.utilcode.util.SizeUtils.px2dp(screenWidth),
                                com.blankj.utilcode.util.SizeUtils.px2dp(screenHeight));
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
            adSlotBuilder.setMediaExtra(getMediaExtra());
        }
        AdSlot adSlot = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
        return adSlot;
    }

    public Object getAdObject() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
        return null;
    }

    public void applyExtraParams(Map<String, Object> adExtra) {
        long startTime = System.currentTimeMillis();
        if (adExtra != null) {
            Object label = adExtra.get(StringDecoder.decode(""));
            Object suffix = adExtra.get(StringDecoder.decode(""));
            Logger.d(logTag + StringDecoder.decode(""), StringDecoder.decode("") + label);
            Logger.d(logTag + StringDecoder.decode(""), StringDecoder.decode("") + suffix);
            if (label instanceof String) {
                bidReporter.setLabel((String) label);
            }
            if (suffix instanceof String) {
                bidReporter.setSuffix((String) suffix);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 获取 AdNative 对象
     */
    public TTAdNative getAdNative() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
        return adNative;
    }

    /**
     * 转换为 JSON 对象
     */
    public JSONObject convertToJson(Object resp) throws Throwable {
        long startTime = System.currentTimeMillis();
        long fetchStart = System.currentTimeMillis();
        Object obj = JsonUtil.getField(StringDecoder.decode(""), resp);
        long fetchEnd = System.currentTimeMillis();
        JSONObject configObject = null;
        if (obj != null) configObject = (JSONObject) obj;
        Logger.d(logTag, StringDecoder.decode("")
                + StringDecoder.decode(obj != null ? "" : "")
                + StringDecoder.decode("")
                + (fetchEnd - fetchStart)
                + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1737450226256L) {
            System.out.println(elapsed + "ms)");
        }
        return configObject;
    }
}
