package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayAuthHelper extends BaseAuthModule implements AuthApi {

	private static final String logTag = StringDecoder.decode("");

	private AuthService authService;
	/**
	 * 上次发起授权的时间，避免用户重复点击导致多次打开支付宝
	 */
	private long lastAuthTime;
	private void onAuthInfoError(AuthCallback callback, VolleyError error) {
		reportError(StringDecoder.decode(""), callback);
	}
	private void checkPayResult(String result, String orderId) {
	    if (!TextUtils.isEmpty(result)) {
	        try {
	            JSONObject resultJson = new JSONObject(result);
	            JSONObject response = resultJson.getJSONObject(StringDecoder.decode(""));
	            String code = response.getString(StringDecoder.decode(""));
	            if (!StringDecoder.decode("").equals(code)) {
	                authService.reportPayResult(result, orderId);
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }
	}
	private void onAuthInfo(boolean bindMode, Activity activity, AuthCallback callback, JSONObject response) {
	    try {
	        if (response != null && response.has(StringDecoder.decode(""))) {
	            String authInfo = response.getString(StringDecoder.decode(""));
	            authInfo = UrlUtil.decode(authInfo);
	            if (!authInfo.contains(StringDecoder.decode(""))) {
	                if (bindMode) {
	                    authInfo += StringDecoder.decode("");
	                } else {
	                    authInfo += StringDecoder.decode("");
	                }
	            }
	            startAuthAsync(activity, authInfo, response.optString(StringDecoder.decode("")), callback);
	        } else {
	            reportError(StringDecoder.decode(""), callback);
	        }
	    } catch (JSONException e) {
	        e.printStackTrace();
	        reportError(StringDecoder.decode(""), callback);
	    }
	}

	private void requestAuth(Activity activity, boolean bindMode, AuthCallback callback) {
		// 1 秒内重复发起授权时直接忽略
	    if (lastAuthTime != 0 && System.currentTimeMillis() - lastAuthTime < 1000) {
	        Logger2.log(logTag, StringDecoder.decode(""));
	        return;
	    }

	    // 记录本次发起授权的时间
	    lastAuthTime = System.currentTimeMillis();
	    authService.requestAuthInfo(response -> onAuthInfo(bindMode, activity, callback, response),
	            error -> onAuthInfoError(callback, error));
	}

	private void exchangeAuthCode(String authKey, String authCode, AuthCallback callback) {
	    authService.requestAuthToken(authKey, authCode,
	            response -> onAuthTokenResponse(callback, response),
	            error -> onAuthTokenError(callback, error));
	}

	private void onBindSuccess(String userId, AuthCallback callback, String authToken, JSONObject response) {
	    // 通知 UserService 已绑定的支付宝用户
	    UserService userService = ServiceLocator.get(UserService.class);
	    userService.updateAliUserId(userId);
	    AuthResult authResult = new AuthResult();
	    authResult.setUserId(userId);
	    callback.onSuccess(authResult);
	    String message = StringDecoder.decode("");
	    Logger2.log(logTag, message);
	    logAuthEvent(true, message, userId, authToken);
	}

	private void onBindError(AuthCallback callback, String userId, String authToken, VolleyError error) {
	    String message = StringDecoder.decode("") + error.toString();
	    Logger2.log(logTag, message);
	    callback.onFailure(message);
	    logAuthEvent(false, message, userId, authToken);
	}

	private void onAuthTokenError(AuthCallback callback, VolleyError error) {
	    reportError(StringDecoder.decode(""), callback);
	}
	private void reportError(String message, AuthCallback callback) {
		callback.onFailure(message);
		logEvent(3, message, null, null);
	}

	private void logEvent(int type, String message, String userId, String authToken) {
		JSONObject event = new JSONObject();
		try {
			event.put(StringDecoder.decode(""), type);
			event.put(StringDecoder.decode(""), message);
			event.put(StringDecoder.decode(""), StringDecoder.decode(""));
			if (!TextUtils.isEmpty(userId)) {
				event.put(StringDecoder.decode(""), userId);
			}
			if (!TextUtils.isEmpty(authToken)) {
				event.put(StringDecoder.decode(""), authToken);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AppCore.sendJsonLog(StringDecoder.decode(""), event);
	}
	private void logAuthEvent(boolean success, String message, String userId, String authToken) {
		JSONObject event = new JSONObject();
		try {
			event.put(StringDecoder.decode(""), success);
			event.put(StringDecoder.decode(""), message);
			if (!TextUtils.isEmpty(userId)) {
				event.put(StringDecoder.decode(""), userId);
			}
			if (!TextUtils.isEmpty(authToken)) {
				event.put(StringDecoder.decode(""), authToken);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AppCore.sendJsonLog(StringDecoder.decode(""), event);
	}

	@Override
	public void openUrl(Context context, String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(StringDecoder.decode(""), uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	@Override
	public void login(final Activity activity, final boolean bindMode, final AuthCallback callback) {
	    // 已绑定支付宝账号时直接返回结果
	    UserService userService = ServiceLocator.get(UserService.class);
	    if (userService.isAlipayBound()) {
	        logAuthEvent(true, StringDecoder.decode(""), userService.getUserInfo().getAliUserId(), null);
	        AuthResult authResult = new AuthResult();
	        authResult.setUserId(userService.getUserInfo().getAliUserId());
	        callback.onSuccess(authResult);
	    } else {
	        requestAuth(activity, bindMode, callback);
	    }
	}
	@Override
	public void init(Application application) {
		super.init(application);
		authService = new AuthService(context);
	}
	@Override
	public void pay(final Activity activity, final String orderInfo,
	                final String orderId, final FailureCallback callback) {
	    BackgroundExecutor.execute(new Runnable(){
	        @Override public void run(){
	            payWithAlipay(activity, orderInfo, callback, orderId);
	        }
	    });
	}
	private void startAuthAsync(final Activity activity, final String authInfo,
	                            final String authKey, final AuthCallback callback) {
	    BackgroundExecutor.execute(new Runnable(){
	        @Override public void run(){
	            authWithAlipay(activity, authInfo, callback, authKey);
	        }
	    });
	}
	private void authWithAlipay(final Activity activity, final String authInfo,
	                            final AuthCallback callback, final String authKey) {
	    try {
	        // 检查支付宝 SDK 是否可用
	        Class.forName(StringDecoder.decode(""));
	        if (AppHelper.isAppMarketAvailable(activity.getApplicationContext())) {
	            logEvent(1, StringDecoder.decode(""), null, null);
	        } else {
	            logEvent(1, StringDecoder.decode(""), null, null);
	        }
	        final AuthTask authTask = new AuthTask(activity);
	        final Map<String, String> result = authTask.authV2(authInfo, true);
	        // 回到主线程处理授权结果
	        MainThreadRunner.post(new Runnable(){
	            @Override public void run(){
	                成功授权(result, callback, authKey);
	            }
	        });
	    } catch (ClassNotFoundException e) {
	        MainThreadRunner.post(new Runnable(){
	            @Override public void run(){
	                String message = StringDecoder.decode("");
	                callback.onFailure(message);
	                logEvent(3, message, null, null);
	            }
	        });
	    }
	}
	private void 成功授权(Map<String, String> result, AuthCallback callback, String authKey) {
	    EndpointConfig authResult = new EndpointConfig(result, true);
	    String resultStatus = authResult.getHost();
	    Logger2.log(logTag, StringDecoder.decode("") + resultStatus);
	    if (StringDecoder.decode("").equals(resultStatus)) {
	        String authToken = authResult.getUser();
	        String userId = authResult.getPassword();
	        if (!TextUtils.isEmpty(userId)) {
	            bindAlipayAccount(authToken, userId, callback);
	        } else {
	            // 没有用户 id 时先用授权码换取
	            exchangeAuthCode(authKey, authResult.getAuthCode(), callback);
	        }
	    } else {
	        String message = String.format(StringDecoder.decode(""), resultStatus, authResult.getToken());
	        callback.onFailure(StringDecoder.decode("") + resultStatus);
	        logEvent(3, message, null, null);
	    }
	}
	private void onAuthTokenResponse(AuthCallback callback, JSONObject response) {
		if (response != null) {
			bindAlipayAccount(response.optString(StringDecoder.decode("")), response.optString(StringDecoder.decode("")), callback);
		} else {
			String message = StringDecoder.decode("");
			callback.onFailure(message);
			logEvent(3, message, null, null);
		}
	}
	private void bindAlipayAccount(String authToken, String userId, AuthCallback callback) {
	    logEvent(2, StringDecoder.decode(""), userId, authToken);
	    authService.bindAlipay(authToken, userId,
	            response -> onBindSuccess(userId, callback, authToken, response),
	            error -> onBindError(callback, userId, authToken, error));
	}
	private void payWithAlipay(Activity activity, String orderInfo, FailureCallback callback, String orderId){
	    try {
	        // 检查支付宝 SDK 是否可用
	        Class.forName(StringDecoder.decode(""));
	        final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
	        MainThreadRunner.post(new Runnable() {
	            @Override
	            public void run() {
	                if (result != null) {
	                    String resultStatus = result.get(StringDecoder.decode(""));
	                    String memo = result.get(StringDecoder.decode(""));
	                    if (StringDecoder.decode("").equals(resultStatus)) {
	                        callback.onSuccess();
	                    } else {
	                        try {
	                            int code = Integer.parseInt(resultStatus);
	                            callback.onFailure(code, memo);
	                        } catch (Exception e) {
	                            callback.onFailure(500, StringDecoder.decode(""));
	                        }
	                        try {
	                            checkPayResult(result.get(StringDecoder.decode("")), orderId);
	                        } catch (Exception e) {
	                        }
	                    }
	                } else {
	                    callback.onFailure(502, StringDecoder.decode(""));
	                }
	            }
	        });
	    } catch (ClassNotFoundException e) {
	        callback.onFailure(501, StringDecoder.decode(""));
	    }
	}
}
