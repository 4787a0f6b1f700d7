package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广点通
 */
public final class GdtBidSource extends AdRequestBase {

    /**
     * wx pkg name.
     */
    private static final String gdtPackageName = StringDecoder.decode("");

    /**
     * gdt sdk version field.
     */
    private static final String sdkVersionField = StringDecoder.decode("");

    /**
     * gdt sdk version class.
     */
    private static final String sdkVersionClassName = StringDecoder.decode("");

    /**
     * is wx installed.
     */
    public static boolean isWxInstalled() {
        long startMs = System.currentTimeMillis();
        boolean isAppInstalled = isAppInstalled(gdtPackageName);
        long endMs = System.currentTimeMillis();
        long timeout = 1737450222808L;
        long costMs = endMs - startMs;
        if (costMs > timeout) {
            System.out.println(costMs + "ms)");
        }
        return isAppInstalled;
    }

    /**
     * is app installed.
     *
     * @param pkgName the pkg name
     *
     * @return true，if it is installed；otherwise, false.
     */
    public static boolean isAppInstalled(String pkgName) {
        long startMs = System.currentTimeMillis();
        boolean isAppInstalled = false;
        if (TextUtils.isEmpty(pkgName)) {
            long endMs = System.currentTimeMillis();
            long timeout = 1737450222808L;
            long costMs = endMs - startMs;
            if (costMs > timeout) {
                System.out.println(costMs + "ms)");
            }
            return isAppInstalled;
        }
        PackageInfo packageInfo;
        try {
            PackageManager pm = AppCore.getApplication().getPackageManager();
            packageInfo = pm.getPackageInfo(pkgName, 256);
        } catch (Throwable e) {
            long endMs = System.currentTimeMillis();
            long timeout = 1737450222808L;
            long costMs = endMs - startMs;
            if (costMs > timeout) {
                System.out.println(costMs + "ms)");
            }
            return isAppInstalled;
        }

        if (packageInfo != null) {
            isAppInstalled = true;
        }
        long endMs = System.currentTimeMillis();
        long timeout = 1737450222808L;
        long costMs = endMs - startMs;
        if (costMs > timeout) {
            System.out.println(costMs + "ms)");
        }
        return isAppInstalled;
    }

    /**
     * the single instance.
     */
    public static class SingletonHolder {
        private static final GdtBidSource INSTANCE = new GdtBidSource();

        private SingletonHolder() {
        }

        /**
         * get the bidding source instance.
         *
         * @return the instance of GdtBidSource.
         */
        public static GdtBidSource getInstance() {
            long startMs = System.currentTimeMillis();
            GdtBidSource bidSource = INSTANCE;
            long endMs = System.currentTimeMillis();
            long timeout = 1737450222807L;
            long costMs = endMs - startMs;
            if (costMs > timeout) {
                System.out.println(costMs + "ms)");
            }
            return bidSource;
        }
    }

    /**
     * private constructor to create the GdtBidSource single object.
     */
    private GdtBidSource() {
        super(AppCore.getApplication());
    }

    /**
     * get the bidding source instance.
     *
     * @return the instance of GdtBidSource.
     */
    public static GdtBidSource getInstance() {
        long startMs = System.currentTimeMillis();
        GdtBidSource bidSource = SingletonHolder.getInstance();
        long endMs = System.currentTimeMillis();
        long timeout = 1737450222808L;
        long costMs = endMs - startMs;
        if (costMs > timeout) {
            System.out.println(costMs + "ms)");
        }
        return bidSource;
    }

    /**
     * get sdk version name.
     */
    public static String getSdkVersion() {
        long startMs = System.currentTimeMillis();
        try {
            Class clazz = Class.forName(sdkVersionClassName);
            Field field = clazz.getDeclaredField(sdkVersionField);
            field.setAccessible(true);
            Object versionObj = field.get(clazz);
            if (versionObj != null) {
                String sdkVersionName = (String) versionObj;
                long endMs = System.currentTimeMillis();
                long timeout = 1737450222808L;
                long costMs = endMs - startMs;
                if (costMs > timeout) {
                    System.out.println(costMs + "ms)");
                }
                return sdkVersionName;
            }
        } catch (Throwable ignore) {
        }
        long endMs = System.currentTimeMillis();
        long timeout = 1737450222808L;
        long costMs = endMs - startMs;
        if (costMs > timeout) {
            System.out.println(costMs + "ms)");
        }
        return "";
    }

    @Override
    public String getChannelName() {
        long startMs = System.currentTimeMillis();
        long endMs = System.currentTimeMillis();
        long timeout = 1737450222808L;
        long costMs = endMs - startMs;
        if (costMs > timeout) {
            System.out.println(costMs + "ms)");
        }
        return null;
    }

    /**
     * Request bid.
     *
     * @param adNetwork      the ad network
     * @param adSourceId     the ad source id
     * @param adSpaceId      the ad space id
     * @param sessionId      the session id
     * @param v2SessionId    the v2 session id
     * @param resultCallback the result callback
     */
    @WorkerThread
    public void requestBid(final String adNetwork,
        final String adSourceId,
        final String adSpaceId,
        final String sessionId,
        final String v2SessionId,
        final ResultCallback3<GDTS2SBiddingBean.Resp> resultCallback) {
        long startMs = System.currentTimeMillis();
        boolean useJson;
        if (AppCore.getSdkVersionCode() >= 30500) {
            useJson = AdConfigManager.getInstance().isEnabled(StringDecoder.decode(""));
        } else {
            useJson = AdConfigManager.getInstance().isDefaultEnabled();
        }
        if (useJson) {
            bidWithJsonRequest(adNetwork, adSourceId, adSpaceId, sessionId, resultCallback);
        } else {
            bidWithRpcRequest(adNetwork, adSourceId, adSpaceId, v2SessionId, resultCallback);
        }
        long endMs = System.currentTimeMillis();
        long timeout = 1737450222808L;
        long costMs = endMs - startMs;
        if (costMs > timeout) {
            System.out.println(costMs + "ms)");
        }
    }

    /**
     * Sends the bid request as a JSON body and converts the JSON answer into a protobuf response.
     */
    private void bidWithJsonRequest(String adNetwork,
        String adSourceId,
        String adSpaceId,
        String sessionId,
        ResultCallback3<GDTS2SBiddingBean.Resp> resultCallback) {
        long startMs = System.currentTimeMillis();
        BidRequest bidRequest = new BidRequest();

        bidRequest.id = StatsReporter4.getSessionId();
        // 视频类型广告

        BidRequest.Imp imp = new BidRequest.Imp();
        imp.id = StatsReporter4.getSessionId();
        imp.bidfloorcur = StringDecoder.decode("");

        BidRequest.Imp.Video video = new BidRequest.Imp.Video();
        video.h = ScreenUtils.getAppScreenHeight();
        video.w = ScreenUtils.getAppScreenWidth();
        imp.video = video;
        imp.tagid = adSourceId;

        List<BidRequest.Imp> imps = new ArrayList<>();
        imps.add(imp);
        bidRequest.imps = imps;

        BidRequest.App app = new BidRequest.App();
        app.id = adNetwork;
        app.bundle = AppUtils.getAppPackageName();
        app.name = getAppLabel(AppCore.getApplication());
        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.ua = DeviceInfo3.getUserAgent();
        device.h = ScreenUtils.getScreenHeight();
        device.w = ScreenUtils.getAppScreenWidth();
        // connectiontype
        device.connectiontype = getNetworkConnectionType();
        // ifa
        device.ifa = DeviceIdEncoder.encode(device.imei = DeviceInfo3.getImei(AppCore.getApplication()));
        device.sessionId = sessionId;

        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode("");
        device.geo = geo;

        // make
        device.make = Build.MANUFACTURER;
        // model
        device.model = Build.MODEL;
        // os
        device.os = StringDecoder.decode("");
        // osv
        device.osv = Build.VERSION.RELEASE;
        // devicetype
        device.devicetype = StringDecoder.decode("");
        // language
        device.language = StringDecoder.decode("");

        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = AppCore.getSharedParams().getOaid();
        deviceExt.androidId = DeviceInfoHelper.getDeviceIdentifier(AppCore.getApplication());
        device.ext = deviceExt;

        bidRequest.device = device;

        BidRequest.Ext ext = new BidRequest.Ext();
        ext.buyerId = adSpaceId;
        ext.wxInstalled = isWxInstalled();
        ext.opensdkVer = getSdkVersion();
        ext.sdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(adSourceId);
        bidRequest.ext = ext;

        String url = StringDecoder.decode("");
        try {
            JSONObject rootJsonObj = new JSONObject(JSON.toJSONString(bidRequest));
            HttpRequestBuilder.create(AppCore.getApplication())
                .setUrl(url)
                .setMethod(Request.Method.POST)
                .setBody(rootJsonObj)
                .setSuccessListener(response -> {
                    long startMs1 = System.currentTimeMillis();

                    try {
                        GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                            .setId(response.optString(StringDecoder.decode(""), ""))
                            .setBidid(response.optString(StringDecoder.decode(""), ""))
                            .setCur(response.optString(StringDecoder.decode(""), ""))
                            .setToken(response.optString(StringDecoder.decode(""), ""))
                            .setNbr(response.optString(StringDecoder.decode(""), ""));

                        JSONArray seatBidObjArr = response.optJSONArray(StringDecoder.decode(""));
                        if (seatBidObjArr != null && seatBidObjArr.length() > 0) {
                            for (int i = 0; i < seatBidObjArr.length(); i++) {
                                JSONObject seatBidObj = seatBidObjArr.optJSONObject(i);
                                if (seatBidObj != null) {
                                    GDTS2SBiddingBean.SeatBid.Builder seatBudBuilder = GDTS2SBiddingBean.SeatBid.newBuilder();
                                    seatBudBuilder.setSeat(seatBidObj.optString(StringDecoder.decode(""), ""));

                                    JSONArray seatBidObjArr2 = seatBidObj.optJSONArray(StringDecoder.decode(""));
                                    if (seatBidObjArr2 != null && seatBidObjArr2.length() > 0) {
                                        for (int j = 0; j < seatBidObjArr2.length(); j++) {
                                            JSONObject seatBidObj2 = seatBidObjArr2.optJSONObject(j);
                                            if (seatBidObj2 != null) {
                                                GDTS2SBiddingBean.Bid bid =
                                                        GDTS2SBiddingBean.Bid.newBuilder()
                                                            .setPrice(Double.parseDouble(seatBidObj2.optString(StringDecoder.decode(""), StringDecoder.decode(""))))
                                                            .setLurl(seatBidObj2.optString(StringDecoder.decode(""), ""))
                                                            .setNurl(seatBidObj2.optString(StringDecoder.decode(""), ""))
                                                            .setId(seatBidObj2.optString(StringDecoder.decode(""), ""))
                                                            .setImpid(seatBidObj2.optString(StringDecoder.decode(""), ""))
                                                            .setCid(seatBidObj2.optString(StringDecoder.decode(""), ""))
                                                            .setCrid(seatBidObj2.optString(StringDecoder.decode(""), ""))
                                                            .setBundle(seatBidObj2.optString(StringDecoder.decode(""), ""))
                                                            .setH(seatBidObj2.optInt(StringDecoder.decode(""), bidRequest.device.h))
                                                            .setW(seatBidObj2.optInt(StringDecoder.decode(""), bidRequest.device.w))
                                                            .build();
                                                seatBudBuilder.addBid(bid);
                                            }
                                        }
                                    }

                                    GDTS2SBiddingBean.SeatBid seatBid = seatBudBuilder.build();
                                    respBuilder.addSeatbid(seatBid);
                                }
                            }
                        }

                        GDTS2SBiddingBean.Resp s2SBiddingResponse = respBuilder.build();
                        resultCallback.onSuccess(s2SBiddingResponse);
                    } catch (final Exception e) {
                        resultCallback.onFail(e.getMessage());
                    }
                    long endMs1 = System.currentTimeMillis();
                    long timeout1 = 1737450222808L;
                    long costMs1 = endMs1 - startMs1;
                    if (costMs1 > timeout1) {
                        System.out.println(costMs1 + "ms)");
                    }
                })
                .setErrorListener(error -> {
                    long startMs1 = System.currentTimeMillis();
                    String message = error != null
                            ? error.getMessage()
                            : StringDecoder.decode("");

                    resultCallback.onFail(message);
                    long endMs1 = System.currentTimeMillis();
                    long timeout1 = 1737450222808L;
                    long costMs1 = endMs1 - startMs1;
                    if (costMs1 > timeout1) {
                        System.out.println(costMs1 + "ms)");
                    }
                })
                .build()
                .execute();
        } catch (Exception e) {
            resultCallback.onFail(e.getMessage());
        }
        long endMs = System.currentTimeMillis();
        long timeout = 1737450222808L;
        long costMs = endMs - startMs;
        if (costMs > timeout) {
            System.out.println(costMs + "ms)");
        }
    }

    private void bidWithRpcRequest(String adNetwork,
        String adSourceId,
        String adSpaceId,
        String sessionId,
        ResultCallback3<GDTS2SBiddingBean.Resp> resultCallback) {
        long startMs = System.currentTimeMillis();
        final int connectiontype = getNetworkConnectionType();
        final GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
            .setBuyerId(StringWrapper.wrap(adSpaceId))
            .setWxInstalled(isWxInstalled())
            .setOpensdkVer(getSdkVersion())
            .setSdkInfo(GDTAdSdk.getGDTAdManger().getSDKInfo(adSourceId))
            .build();
        final GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
            .setId(StringWrapper.wrap(adNetwork))
            .setBundle(StringWrapper.wrap(AppUtils.getAppPackageName()))
            .setName(StringWrapper.wrap(getAppLabel(AppCore.getApplication())))
            .build();
        final GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
            .setBidfloorcur(StringDecoder.decode(""))
            .setTagid(StringWrapper.wrap(adSourceId))
            .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                .setH(ScreenUtils.getAppScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .build())
            .build();
        final GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
            .setUa(StringWrapper.wrap(DeviceInfo3.getUserAgent()))
            .setH(ScreenUtils.getScreenHeight())
            .setW(ScreenUtils.getAppScreenWidth())
            .setConnectiontype(connectiontype)// 机型联网类型
            .setIfa(StringWrapper.wrap(DeviceInfo3.getImei(AppCore.getApplication())))
            .setMake(StringWrapper.wrap(Build.MANUFACTURER))
            .setModel(StringWrapper.wrap(Build.MODEL))
            .setOsv(StringWrapper.wrap(Build.VERSION.RELEASE))
            .setOs(StringDecoder.decode(""))
            .setDevicetype(StringDecoder.decode(""))
            .setLanguage(StringDecoder.decode(""))
            .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode("")).build())
            .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                .setOaid(StringWrapper.wrap(AppCore.getSharedParams().getOaid()))
                .setAndroidId(StringWrapper.wrap(DeviceInfoHelper.getDeviceIdentifier(AppCore.getApplication())))
                .build())
            .build();
        String url = DeviceInfoHelper.buildToken(DeviceInfoHelper.getApiHost(),
            StringDecoder.decode(""),
            StringDecoder.decode(""));
        ProtobufRequest.createBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
            .setRequestMessage(GDTS2SBiddingBean.Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setSessionId(StringWrapper.wrap(sessionId))
                .setDevice(device)
                .build())
            .setUrl(url)
            .setMethod(Request.Method.POST)
            .setSuccessListener(response -> {
                long startMs1 = System.currentTimeMillis();
                if (Logger2.isLoggable()) {
                    Logger2.log(StringDecoder.decode(""),
                        StringDecoder.decode("") + new JsonFormat().printToString((Message) response));
                }
                resultCallback.onSuccess((GDTS2SBiddingBean.Resp) response);
                long endMs1 = System.currentTimeMillis();
                long timeout1 = 1737450222808L;
                long costMs1 = endMs1 - startMs1;
                if (costMs1 > timeout1) {
                    System.out.println(costMs1 + "ms)");
                }
            })
            .setErrorListener(error -> {
                long startMs1 = System.currentTimeMillis();
                resultCallback.onFail(error.getMessage());
                long endMs1 = System.currentTimeMillis();
                long timeout1 = 1737450222808L;
                long costMs1 = endMs1 - startMs1;
                if (costMs1 > timeout1) {
                    System.out.println(costMs1 + "ms)");
                }
            })
            .build()
            .execute();
        long endMs = System.currentTimeMillis();
        long timeout = 1737450222808L;
        long costMs = endMs - startMs;
        if (costMs > timeout) {
            System.out.println(costMs + "ms)");
        }
    }

    private String getAppLabel(Context context) {
        long startMs = System.currentTimeMillis();
        String appLabel = "";
        try {
            appLabel = AppUtils.getAppName();
        } catch (Exception e) {
        }
        try {
            // 如果第一种方案获取「应用名」失败，采用第二种方案获取「应用名」
            if (TextUtils.isEmpty(appLabel)) {
                appLabel = context
                    .getApplicationInfo()
                    .loadLabel(context.getPackageManager())
                    .toString();
            }
        } catch (Exception e) {
        }
        long endMs = System.currentTimeMillis();
        long timeout = 1737450222808L;
        long costMs = endMs - startMs;
        if (costMs > timeout) {
            System.out.println(costMs + "ms)");
        }
        return appLabel;
    }

    /**
     * get the connect type.
     *
     * @return the connect type
     */
    private int getNetworkConnectionType() {
        long startMs = System.currentTimeMillis();
        int connectionType = 0;
        try {
            NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
            if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) { // 以太网
                connectionType = 1;
            } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) { // 无线热点连接
                connectionType = 2;
            } else if (type == NetworkUtils.NetworkType.NETWORK_2G) { // 2G 网络
                connectionType = 4;
            } else if (type == NetworkUtils.NetworkType.NETWORK_3G) { // 3G 网络
                connectionType = 5;
            } else if (type == NetworkUtils.NetworkType.NETWORK_4G) { // 4G 网络
                connectionType = 6;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endMs = System.currentTimeMillis();
        long timeout = 1737450222808L;
        long costMs = endMs - startMs;
        if (costMs > timeout) {
            System.out.println(costMs + "ms)");
        }
        return connectionType;
    }

}
