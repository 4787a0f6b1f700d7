package com.talratra.guang.base.services.function;

/** The ad SDK's in-app purchase service (AppCore.getInnerBuy) and the result of a payment. */
public interface FunctionInnerBuy {
    class PaymentResult {
        private String orderInfo;

        public String getOrderInfo() { return orderInfo; }

        public void setOrderInfo(String orderInfo) { this.orderInfo = orderInfo; }
    }
}
