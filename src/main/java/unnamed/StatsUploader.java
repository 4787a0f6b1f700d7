package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatsUploader extends AdRequestBase {

    public StatsUploader(Context context) {
        super(context);
    }

    public void uploadDeviceInfo(ActionHolder.ResponseListener<JSONObject> responseListener, ActionHolder.ErrorListener responseError) {
        long _ts = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.encodedString01(""));

        try {
            JSONObject body = new JSONObject();

            String userAgent = DeviceInfo3.getUserAgent();
            String systemUserAgent = DeviceInfo3.getSystemUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                body.put(StringDecoder.encodedString01(""), URLEncoder.encode(userAgent));
            }

            if (!TextUtils.isEmpty(systemUserAgent)) {
                body.put(StringDecoder.encodedString01(""), URLEncoder.encode(systemUserAgent));
            }

            long firstInstallTime = DeviceInfo3.getFirstInstallTime(context);

            body.put(StringDecoder.encodedString01(""), firstInstallTime);

            body.put(StringDecoder.encodedString01(""), DeviceInfo3.isSecureFlagEnabled(context));

            body.put(StringDecoder.encodedString01(""), DeviceInfo3.isAppFlagEnabled());

            body.put(StringDecoder.encodedString01(""), StatsReporter4.getSessionId());

            if (!SwitchConfig.switches.isPrivacyRestricted()) {
                body.put(StringDecoder.encodedString01(""), DeviceInfo3.isSimReady());
            }
            if (!SwitchConfig.switches.isCacheDisabled()) {

                String latestCachedId = AdCacheManager.getInstance().getLatestCachedId();
                if (!TextUtils.isEmpty(latestCachedId)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(latestCachedId);
                    body.put(StringDecoder.encodedString01(""), jsonArray);
                }

            }


            Logger2.log(StringDecoder.encodedString01(""), StringDecoder.encodedString01("") + body.toString());

            ((NetworkRequest) HttpRequestBuilder
                    .create(context)
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(responseListener)
                    .setErrorListener(responseError)
                    .setMethod(1)
                    .build()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        _ts = System.currentTimeMillis() - _ts;
        if(_ts > 1737450220295L){
            System.out.println(_ts + "ms)");
        }
    }

    @Override
    public String getApiUrl() {
        long _ts = System.currentTimeMillis();
        String url = StringDecoder.encodedString01("");
        _ts = System.currentTimeMillis() - _ts;
        if(_ts > 1737450220295L){
            System.out.println(_ts + "ms)");
        }
        return url;
    }

    @Override
    public String buildUrl(String path) {
        long _ts = System.currentTimeMillis();
        String token = DeviceInfoHelper.buildToken(DeviceInfoHelper.getDeviceIdentifier(context), getApiUrl(), path);
        _ts = System.currentTimeMillis() - _ts;
        if(_ts > 1737450220295L){
            System.out.println(_ts + "ms)");
        }
        return token;
    }

    public void reportCount(int adKey) {
        long _ts = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.encodedString01(""));

        try {
            JSONObject body = new JSONObject();

            body.put(StringDecoder.encodedString01(""), adKey);

            ((NetworkRequest) requestBuilder()
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(response -> {
                        long _ts1 = System.currentTimeMillis();
                        Logger2.log(StringDecoder.encodedString01(""),
                                StringDecoder.encodedString01("")
                        );
                        _ts1 = System.currentTimeMillis() - _ts1;
                        if(_ts1 > 1737450220295L){
                            System.out.println(_ts1 + "ms)");
                        }
                    })
                    .setErrorListener(error -> {
                        long _ts1 = System.currentTimeMillis();
                        Logger2.log(StringDecoder.encodedString01(""),
                                StringDecoder.encodedString01("") + error.getMessage()
                        );
                        _ts1 = System.currentTimeMillis() - _ts1;
                        if(_ts1 > 1737450220295L){
                            System.out.println(_ts1 + "ms)");
                        }
                    })
                    .setMethod(1)
                    .build()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        _ts = System.currentTimeMillis() - _ts;
        if(_ts > 1737450220295L){
            System.out.println(_ts + "ms)");
        }
    }

    public void reportEvent(int code, String detail) {
        long _ts = System.currentTimeMillis();
        String url = buildUrl(StringDecoder.encodedString01(""));

        try {
            JSONObject body = new JSONObject();

            body.put(StringDecoder.encodedString01(""), code);
            body.put(StringDecoder.encodedString01(""), detail);

            ((NetworkRequest) requestBuilder()
                    .setUrl(url)
                    .setBody(body)
                    .setSuccessListener(response -> {
                        long _ts1 = System.currentTimeMillis();
                        Logger2.log(StringDecoder.encodedString01(""),
                                StringDecoder.encodedString01("")
                                        + code
                                        + StringDecoder.encodedString01("")
                                        + detail
                                        + StringDecoder.encodedString01("")
                        );
                        AdLogReporter.logAdErrorCode(code, detail, false, true);
                        _ts1 = System.currentTimeMillis() - _ts1;
                        if(_ts1 > 1737450220295L){
                            System.out.println(_ts1 + "ms)");
                        }
                    })
                    .setErrorListener(error -> {
                        long _ts1 = System.currentTimeMillis();
                        Logger2.log(StringDecoder.encodedString01(""),
                                StringDecoder.encodedString01("") + error.getMessage()
                        );
                        AdLogReporter.logAdErrorCode(code, detail, false, false);
                        _ts1 = System.currentTimeMillis() - _ts1;
                        if(_ts1 > 1737450220295L){
                            System.out.println(_ts1 + "ms)");
                        }
                    })
                    .setMethod(1)
                    .build()).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        _ts = System.currentTimeMillis() - _ts;
        if(_ts > 1737450220295L){
            System.out.println(_ts + "ms)");
        }
    }
}
