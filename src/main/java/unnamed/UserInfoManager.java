package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserInfoManager {
    private static final String MMKV_ID = StringDecoder.decode("");
    private static final String KEY_STORED_CTIME = StringDecoder.decode("");
    private static final String KEY_CTIME = StringDecoder.decode("");
    private static final String KEY_USER_INFO = StringDecoder.decode("");
    private static final String KEY_SAVE_TIME = StringDecoder.decode("");

    private UserInfo userInfo;
    private boolean loadFailed = false; // 是否加载异常，（如果userInfo为空，且loadFailed为true,则鉴定为登录失败

    private final UserApi userApi;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    private long storedCtime;  // 本地记录的
    private long ctime;
    private final List<ActionHolder.ResponseListener<UserInfo>> successCallbacks;
    private final List<ActionHolder.ErrorListener> errorCallbacks;
    private List<UserInfoListener> pendingListeners; // 等待的监听
    private boolean pendingRefresh = false; // 需要在后台刷新

    public UserInfoManager(Context context) {
        userApi = new UserApi(context);
        successCallbacks = new CopyOnWriteArrayList<>();
        errorCallbacks = new CopyOnWriteArrayList<>();
        // 加载ctime
        MMKV mmkv = MmkvHolder.getMmkv(StringDecoder.decode(""));
        storedCtime = mmkv.decodeLong(StringDecoder.decode(""));
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        pendingListeners = new CopyOnWriteArrayList<>();
    }

    private void handleUserInfoResponse(JSONObject resp) {
        setUserInfo(JSON.parseObject(resp.toString(), UserInfo.class), false);
    }

    private void handleCallbackResponse(final ActionHolder.ResponseListener callback, JSONObject resp) {
        Logger2.d(StringDecoder.decode(""), StringDecoder.decode("") + resp);
        userInfo = JSON.parseObject(resp.toString(), UserInfo.class);
        saveUserInfoToDisk(userInfo); // 将userInfo保存到本地里面
        saveCtime(userInfo.getCtime());
        if (null != userInfo && userInfo.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        if (null != callback) {
            callback.onSuccess(userInfo);
        }
    }


    private void handleLoginResponse(JSONObject resp) {
        Logger2.d(StringDecoder.decode(""), StringDecoder.decode("") + resp);
        userInfo = JSON.parseObject(resp.toString(), UserInfo.class);
        saveUserInfoToDisk(userInfo);
        saveCtime(userInfo.getCtime());
        if (null != userInfo && userInfo.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
    }


    private void restoreUserInfo(JSONObject resp) {
        UserInfo info = JSON.parseObject(resp.toString(), UserInfo.class);
        if (info != null) {
            this.userInfo = info;
            this.bindWeixinFlag = info.isBindWeixinFlag();
            this.bindAliFlag = userInfo.isBindAliFlag();
            TimeUtil.saveTimestamp(userInfo.getCurrentTimeStamp());
        }
    }

    private UserInfo loadCachedUserInfo() {
        try {
            String savedUserInfoStr = MmkvHolder.getMmkv(MMKV_ID).decodeString(KEY_USER_INFO);
            if (TextUtils.isEmpty(savedUserInfoStr)) {
                return null;
            }
            UserInfo info = JSON.parseObject(savedUserInfoStr, UserInfo.class);
            if (TextUtils.isEmpty(info.getDeviceId()) || info.getDeviceId().equals(AppCore.getOrFetchToken(AppCore.getApplication()))) {
                info.setCurrentTimeStamp(System.currentTimeMillis());
                return info;
            }
        } catch (Exception e) {
            // 读取或解析失败时视为没有缓存
        }
        return null;
    }

    // 请求失败时先尝试使用本地缓存，否则通知所有等待的回调失败
    private void onRequestError(final VolleyError error) {
        UserInfo info = loadCachedUserInfo();
        if (info != null) {
            setUserInfo(info, true);
        } else {
            loadFailed = true;
            SplashAdManager.getInstance().setForeground(false);
            for (ActionHolder.ErrorListener errorListener : errorCallbacks) {
                if (errorListener != null) {
                    errorListener.onError(error);
                }
            }
            if (pendingListeners != null) {
                for (UserInfoListener listener : pendingListeners) {
                    listener.onFail(error.getMessage());
                }
            }
        }
        successCallbacks.clear();
        errorCallbacks.clear();
    }


    // ---------------------------本地数据处理
    private void setUserInfo(UserInfo info, boolean fromCache) {
        userInfo = info;
        if (userInfo != null) {
            SplashAdManager.getInstance().setForeground(true);
            bindWeixinFlag = userInfo.isBindWeixinFlag();
            bindAliFlag = userInfo.isBindAliFlag();
            if (!fromCache) {
                TimeUtil.saveTimestamp(userInfo.getCurrentTimeStamp());
                AdLoaderManager.init();
                saveCtime(userInfo.getCtime());
                saveUserInfoToDisk(userInfo);
            }
            AsyncExecutor.getInstance().flush();
            // 成功回调
            for (ActionHolder.ResponseListener<UserInfo> callback : successCallbacks) {
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }
        }
        successCallbacks.clear();
        errorCallbacks.clear();
        // 等待的
        if (pendingListeners != null) {
            for (UserInfoListener listener : pendingListeners) {
                listener.onSuccess(userInfo);
            }
        }
    }

    private void saveUserInfoToDisk(UserInfo info) {
        info.setDeviceId(AppCore.getOrFetchToken(AppCore.getApplication()));
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                MMKV mmkv = MmkvHolder.getMmkv(StringDecoder.decode(""));
                mmkv.encode(StringDecoder.decode(""), JSON.toJSONString(info));
                mmkv.encode(StringDecoder.decode(""), System.currentTimeMillis());
            }
        });
    }

    private void saveCtime(long currentCTime) {
        if (currentCTime == 0) {
            return;
        }
        storedCtime = currentCTime;
        // 保存下时间戳到本地
        MmkvHolder.getMmkv(MMKV_ID)
                .encode(KEY_STORED_CTIME, storedCtime);
    }

    // 优先返回ctime，否则返回本地记录的
    public long getCtime() {
        if (ctime > 0) {
            return ctime;
        }
        return storedCtime;
    }

    // 更新ctime并保存到本地
    public void setCtime(long newCTime) {
        if (newCTime == 0) {
            return;
        }
        ctime = newCTime;
        MmkvHolder.getMmkv(MMKV_ID)
                .encode(KEY_CTIME, ctime);
    }

    public void refreshIfPending() {
        if (pendingRefresh) {
            pendingRefresh = false;
            userApi.fetchInfo(new ActionHolder.ResponseListener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            restoreUserInfo(response);
                        }
                    },
                    new ActionHolder.ErrorListener() {
                        @Override
                        public void onError(VolleyError e) {

                        }
                    });
        }
    }

    public void loadUserInfoFor(UserInfo2 user2, ActionHolder.ResponseListener<UserInfo> callback, ActionHolder.ErrorListener errorListener) {
        if (user2 == null) {
            if (errorListener != null) {
                errorListener.onError(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        String accessId = "";
        String accessToken = "";
        UserInfo2.UserProfile profile = user2.getProfile();
        if (profile != null) {
            accessToken = profile.getAccessToken();
            accessId = profile.getUserId();
        }
        userApi.login(accessId, accessToken, user2.getDeviceCode(), user2.getTimeStamp(), (response) -> {
            handleCallbackResponse(callback, response);
        }, (e) -> {
            Logger2.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            if (errorListener != null) {
                errorListener.onError(e);
            }
        });
    }

    public void queryUserInfo(String requestId, ActionHolder.ResponseListener<JSONObject> callback, ActionHolder.ErrorListener errorListener) {
        if (userInfo == null) {
            errorListener.onError(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), requestId);
        userApi.request(params, callback, errorListener);
    }

    public void fetchUserInfo(final String deviceCode, final ActionHolder.ResponseListener<JSONObject> callback, final ActionHolder.ErrorListener errorListener) {
        if (userInfo == null) {
            errorListener.onError(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), deviceCode);
        userApi.request(params, callback, errorListener);
    }

    // --------------------get params method---------------------------
    // 获取用户信息，如果已经有了，就直接调用成功的回调
    public void getUserInfoAsync(final ActionHolder.ResponseListener<UserInfo> callback, final ActionHolder.ErrorListener errorListener) {
        if (userInfo != null) {
            if (callback != null) {
                callback.onSuccess(userInfo);
            }
            return;
        }
        if (successCallbacks.isEmpty() && errorCallbacks.isEmpty()) {
            // 此时没有任何回调存在，才发起请求
            if (callback != null) {
                successCallbacks.add(callback);
            }
            if (errorListener != null) {
                errorCallbacks.add(errorListener);
            }
            if (!AppCore.isDebugLogOn()) {
                UserInfo info = loadCachedUserInfo();
                if (info != null) {
                    // 缓存保存在30分钟以内，则直接使用缓存，并标记稍后在后台刷新
                    long lastLoginTime = MmkvHolder.getMmkv(MMKV_ID).decodeLong(KEY_SAVE_TIME);
                    boolean needRetryLogin = System.currentTimeMillis() - lastLoginTime >= 30 * 60 * 1000;
                    if (!needRetryLogin) {
                        Logger2.d(null, StringDecoder.decode(""));
                        pendingRefresh = true;
                        setUserInfo(info, true);
                        return;
                    }
                }
            }
            loadFailed = false;
            userApi.fetchInfo((response) -> {
                handleUserInfoResponse(response);
            }, (error) -> {
                onRequestError(error);
            });
        } else {
            if (callback != null) {
                successCallbacks.add(callback);
            }
            if (errorListener != null) {
                errorCallbacks.add(errorListener);
            }
            Logger2.d(null, StringDecoder.decode(""));
        }
    }

    public void addListener(UserInfoListener listener) {
        if (userInfo != null) {
            listener.onSuccess(userInfo);
            return;
        }

        if (loadFailed) {
            // 加载失败过，就不继续进行后面的监听了。
            listener.onFail(StringDecoder.decode(""));
            return;
        }

        if (null != pendingListeners) {
            pendingListeners.add(listener);
        }
    }

    public boolean isBindWeixin() {
        return bindWeixinFlag;
    }

    public void loginWithWeixin(String openId, final String firmId, String unique, String nonce) {
        if (bindWeixinFlag) {
            Logger2.d(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        userApi.login(openId, firmId, unique, nonce
                , (response) -> {
                    handleLoginResponse(response);
                }, (error) -> {
                    Logger2.e(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                });
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }


    public long getStoredCtime() {
        return storedCtime;
    }

    public void setAliUserId(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId) && userInfo != null) {
            userInfo.setAliUserId(aliUserId);
            userInfo.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }

    public boolean isBindAli() {
        return bindAliFlag;
    }

    public void fetchUserInfoFromServer(final ActionHolder.ResponseListener<UserInfo> callback, final ActionHolder.ErrorListener errorListener) {
        userApi.loadUserInfo(response -> {
            if (null != callback) {
                callback.onSuccess(JSON.parseObject(response.toString(), UserInfo.class));
            }
        }, error -> {
            if (null != errorListener) {
                String msg = StringDecoder.decode("") + error.getMessage();
                Logger2.w(StringDecoder.decode(""), msg);
                errorListener.onError(error);
            }
        });
    }

}
