package unnamed;

import android.app.Application;

/**
 * 微信支付下单：把服务端签好的订单交给支付 SDK，结果回到 callback
 */
public interface OrderApi {
    void submitOrder(Application application, String orderInfo, FailureCallback callback);
}
