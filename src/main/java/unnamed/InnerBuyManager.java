package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内购管理类
 */
public class InnerBuyManager implements FunctionInnerBuy {
    private final RemoteDataSource remoteApi;
    private final Application app;
    private String userId;
    private String activationCode;
    private long expireTime;
    private long syncTime;
    private String savedKey;

    private static final String MMKV_ID = StringDecoder.decode("");
    private static final String KEY_SYNC_TIME = StringDecoder.decode("");
    private static final String KEY_ACTIVATION_CODE = StringDecoder.decode("");
    private static final String KEY_EXPIRE_TIME = StringDecoder.decode("");
    private static final String KEY_SAVED_KEY = StringDecoder.decode("");

    public InnerBuyManager(Application context) {
        this.app = context;
        this.remoteApi = new RemoteDataSource(context);

        MMKV kv = MmkvHolder.getMmkv(MMKV_ID);
        syncTime = kv.decodeLong(KEY_SYNC_TIME, 0L);
        expireTime = kv.decodeLong(KEY_EXPIRE_TIME);
        activationCode = kv.decodeString(KEY_ACTIVATION_CODE, "");
        savedKey = kv.decodeString(KEY_SAVED_KEY);
    }

    private void reportEvent(String event, int resultCode, int payMethod, String optMessage) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(""), event);
            payload.put(StringDecoder.decode(""), resultCode);
            payload.put(StringDecoder.decode(""), payMethod);
            payload.put(StringDecoder.decode(""), optMessage);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        ServiceLocator.get(AnalyticsService.class).track(StringDecoder.decode(""), payload);
    }

    private void clearCache() {
        MMKV cache = MmkvHolder.getMmkv(MMKV_ID);
        cache.clearAll();
    }

    private void persistSyncTime(long value) {
        syncTime = value;
        MMKV cache = MmkvHolder.getMmkv(MMKV_ID);
        cache.encode(KEY_SYNC_TIME, value);
        cache.encode(KEY_SAVED_KEY, buildCacheKey());
    }

    private String buildCacheKey() {
        JSONObject meta = DeviceInfoHelper.buildDeviceInfo(app);
        String deviceId = meta.optString(StringDecoder.decode(""));
        String appKey = AppCore.getAppKey();
        String config = AppCore.getAppConfig().getSecretKey();
        return deviceId + appKey + config;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void queryOrders(String uid, SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        remoteApi.requestOrders(uid, response -> {
            JSONArray records = response.optJSONArray(StringDecoder.decode(""));
            if (records != null) {
                onSuccess.onSuccess(records);
            } else {
                onError.onError(new ApiError(-1, StringDecoder.decode("")));
            }
        }, error -> onError.onError(ApiError.fromVolleyError(error)));
    }

    @Override
    public void activateCode(String code, SuccessCallback<String> onSuccess, ErrorCallback onError) {
        if (TextUtils.isEmpty(code)) {
            if (onError != null) {
                onError.onError(new ApiError(-1, StringDecoder.decode("")));
            }
            return;
        }
        if (!TextUtils.isEmpty(activationCode)) {
            if (activationCode.equals(code)) {
                onSuccess.onSuccess(StringDecoder.decode(""));
            } else {
                onError.onError(new ApiError(2, StringDecoder.decode("")));
            }
            return;
        }

        ActionHolder.ResponseListener<JSONObject> onSuccess1 = new ActionHolder.ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                int result = response.optInt(StringDecoder.decode(""));
                switch (result) {
                    case 1:
                        setSavedKey(InnerBuyManager.this, code);
                        MmkvHolder.getMmkv(StringDecoder.decode(""))
                                .encode(StringDecoder.decode(""), code);
                        onSuccess.onSuccess(StringDecoder.decode(""));
                        break;
                    case 2:
                        onError.onError(new ApiError(2, StringDecoder.decode("")));
                        break;
                    case 3:
                        onError.onError(new ApiError(3, StringDecoder.decode("")));
                        break;
                    default:
                        onError.onError(new ApiError(0, StringDecoder.decode("")));
                }
            }
        };
        remoteApi.redeemCode(code, onSuccess1, new ActionHolder.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                onError.onError(new ApiError(500, error.getMessage()));
            }
        });
    }

    @Override
    public void requestPayment(PayRequest payRequest, SuccessCallback<PaymentResult> onSuccess, ErrorCallback onError) {
        if (!AppHelper.isPackageInstalled(app, StringDecoder.decode(""))) {
            onError.onError(new ApiError(-1, StringDecoder.decode("")));
            return;
        }
        ActionHolder.ResponseListener<JSONObject> paySuccess = new ActionHolder.ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject d) {
                if (d == null) {
                    onError.onError(new ApiError(-1, StringDecoder.decode("")));
                    return;
                }

                String external = d.optString(StringDecoder.decode(""));
                String payParams = d.optString(StringDecoder.decode(""));
                long expire = d.optLong(StringDecoder.decode(""));
                saveSyncTime(InnerBuyManager.this, expire);
                try {
                    String creds = CipherUtils.decrypt(external);
                    ServiceLocator.get(AuthApi.class).saveToken(AppCore.getApplication(), creds);
                    PaymentResult out = new PaymentResult();
                    out.setOrderInfo(payParams);
                    onSuccess.onSuccess(out);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    onError.onError(new ApiError(-1, StringDecoder.decode("")));
                }
            }
        };
        remoteApi.createOrder(userId, payRequest.getProductId(), 2, paySuccess, error -> onError.onError(ApiError.fromVolleyError(error)));
    }

    @Override
    public void buyWithTopActivity(PayRequest payRequest, SuccessCallback<PaymentResult> onSuccess, ErrorCallback onError) {
        startPay(ActivityUtils.getTopActivity(), 1, payRequest, onSuccess, onError);
    }

    @Override
    public void startPay(Activity activity, int channel, PayRequest payRequest, final SuccessCallback<PaymentResult> onSuccess, final ErrorCallback onError) {
        if (channel != 0 && channel != 1 && channel != 2) {
            onError.onError(new ApiError(-1, StringDecoder.decode("")));
            return;
        }
        final int methodCode = channel == 0 ? 1 : channel;
        remoteApi.placeOrder(userId, payRequest.getProductId(), payRequest.getPayChannel(), methodCode, payRequest.getExtra(),
                new OrderCreatedListener(this, onError, methodCode, onSuccess, activity), error -> {
            ApiError oe = ApiError.fromVolleyError(error);
            AdLogReporter.logAdCodeMessage(oe.getCode(), StringDecoder.decode("") + oe.getMessage());
            onError.onError(oe);
        });
    }

    @Override
    public void fetchUserInfo(SuccessCallback<UserStateInfo> callback) {
        // Cached state was stored under a different cache key; reset it.
        if (!TextUtils.isEmpty(savedKey) && !buildCacheKey().equals(savedKey)) {
            clearCache();
            syncTime = 0;
            activationCode = "";
            expireTime = 0;
        }

        if (syncTime > 0) {
            UserStateInfo usr = new UserStateInfo();
            usr.setExpireTime(syncTime);
            usr.setToken(activationCode);
            callback.onSuccess(usr);
            return;
        }

        if (expireTime > 0 && TimeUtil.isRecent(System.currentTimeMillis(), expireTime)) {
            UserStateInfo usr = new UserStateInfo();
            usr.setExpireTime(syncTime);
            usr.setToken(activationCode);
            callback.onSuccess(usr);
            return;
        }

        ActionHolder.ResponseListener<JSONObject> listener = new ActionHolder.ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject body) {
                String token = body.optString(StringDecoder.decode(""));
                long exp = body.optLong(StringDecoder.decode(""));
                if (StringDecoder.decode("").equals(token)) {
                    token = "";
                }
                UserStateInfo info = new UserStateInfo();
                info.setExpireTime(exp);
                info.setToken(token);
                setSyncTime(InnerBuyManager.this, exp);
                setSavedKey(InnerBuyManager.this, token);
                setExpireTime(InnerBuyManager.this, System.currentTimeMillis());
                MMKV cache = MmkvHolder.getMmkv(StringDecoder.decode(""));
                cache.encode(StringDecoder.decode(""), exp);
                cache.encode(StringDecoder.decode(""), token);
                cache.encode(StringDecoder.decode(""), getExpireTime(InnerBuyManager.this));
                cache.encode(StringDecoder.decode(""), getCacheKey(InnerBuyManager.this));
                callback.onSuccess(info);
            }
        };
        remoteApi.getUserInfo(listener, new ActionHolder.ErrorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                UserStateInfo usr = new UserStateInfo();
                usr.setExpireTime(0);
                usr.setToken("");
                callback.onSuccess(usr);
            }
        });
    }

    @Override
    public void fetchOrderList(SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        remoteApi.fetchOrders(userId, response -> {
            JSONArray info = response.optJSONArray(StringDecoder.decode(""));
            if (info != null) {
                onSuccess.onSuccess(info);
            } else {
                onError.onError(new ApiError(-1, StringDecoder.decode("")));
            }
        }, error -> onError.onError(ApiError.fromVolleyError(error)));
    }

    @Override
    public void fetchDefaultOrders(SuccessCallback<JSONArray> onSuccess, ErrorCallback onError) {
        queryOrders(null, onSuccess, onError);
    }

    @Override
    public void queryOrderStatus(String orderId, SuccessCallback<OrderStatus> onSuccess, ErrorCallback onError) {
        ActionHolder.ResponseListener<JSONObject> listener = new ActionHolder.ResponseListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                OrderStatus status = JSON.parseObject(data.toString(), OrderStatus.class);
                if (status != null) {
                    onSuccess.onSuccess(status);
                } else {
                    onError.onError(new ApiError(-1, StringDecoder.decode("")));
                }
            }
        };
        remoteApi.queryOrderDetail(orderId, listener, new ActionHolder.ErrorListener() {
            @Override
            public void onError(VolleyError volleyError) {
                onError.onError(ApiError.fromVolleyError(volleyError));
            }
        });
    }

    public static String getCacheKey(InnerBuyManager b) {
        return b.buildCacheKey();
    }

    public static long setSyncTime(InnerBuyManager s, long v) {
        s.syncTime = v;
        return v;
    }

    public static Application getApplication(InnerBuyManager v) {
        return v.app;
    }

    public static long setExpireTime(InnerBuyManager b, long v) {
        b.expireTime = v;
        return v;
    }

    public static long getExpireTime(InnerBuyManager e) {
        return e.expireTime;
    }

    public static void saveSyncTime(InnerBuyManager s, long v) {
        s.persistSyncTime(v);
    }

    public static void reportEventFor(InnerBuyManager manager, String event, int resultCode, int payMethod, String optMessage) {
        manager.reportEvent(event, resultCode, payMethod, optMessage);
    }

    public static String setSavedKey(InnerBuyManager b, String n) {
        b.activationCode = n;
        return n;
    }
}
