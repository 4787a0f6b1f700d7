package unnamed;

import android.app.Activity;

import org.json.JSONObject;

public class OrderCreatedListener implements ActionHolder.ResponseListener<JSONObject> {
    public final ErrorCallback errorCallback;
    public final InnerBuyManager manager;
    public final SuccessCallback successCallback;
    public final Activity activity;
    public final int payType;

    public OrderCreatedListener(InnerBuyManager manager, ErrorCallback errorCallback, int payType, SuccessCallback successCallback, Activity activity) {
        this.manager = manager;
        this.errorCallback = errorCallback;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject d) {
        if (d == null) {
            this.errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
            return;
        }

        String extra = d.optString(StringDecoder.decode(""));
        String accountInfo = d.optString(StringDecoder.decode(""));
        long expire = d.optLong(StringDecoder.decode(""));
        InnerBuyManager.saveSyncTime(this.manager, expire);

        try {
            String originalContent = CipherUtils.decrypt(accountInfo);
            if (this.payType == 1) {
                ServiceLocator.get(OrderApi.class).submitOrder(InnerBuyManager.getApplication(this.manager), originalContent, new SubmitOrderCallback(this, extra));
            } else if (this.payType == 2) {
                ServiceLocator.get(AuthApi.class).pay(this.activity, originalContent, extra, new AuthorizeCallback(this, extra));
            }
        } catch (Exception e) {
            AdLogReporter.logAdCodeMessage(-1, StringDecoder.decode(""));
            this.errorCallback.onError(new ApiError(-1, StringDecoder.decode("")));
        }
    }
}
