package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public class SubmitOrderCallback implements FailureCallback {
    public final String orderId;
    public final OrderCreatedListener parent;

    public SubmitOrderCallback(OrderCreatedListener parent,String orderId){
        this.parent=parent;
        this.orderId=orderId;
    }

    @Override
    public void onSuccess() {
        AdLogReporter.logAdStart(orderId);
        FunctionInnerBuy.PaymentResult pr=new FunctionInnerBuy.PaymentResult();
        pr.setOrderInfo(this.orderId);
        this.parent.successCallback.onSuccess(pr);
        InnerBuyManager.reportEventFor(this.parent.manager, this.orderId, this.parent.payType, 200, "");
    }

    @Override
    public void onFailure(int code, String reason) {
        AdLogReporter.logAdCodeMessage(code, reason);
        this.parent.errorCallback.onError(new ApiError(code,reason));
        InnerBuyManager.reportEventFor(this.parent.manager,this.orderId,this.parent.payType,code,reason);
    }

}
