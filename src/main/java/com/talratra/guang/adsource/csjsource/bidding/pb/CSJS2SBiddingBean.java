package com.talratra.guang.adsource.csjsource.bidding.pb;

import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.ProtocolStringList;

/**
 * 穿山甲服务端竞价的回包
 */
public class CSJS2SBiddingBean {
    public static class Resp {
        private int statusCode;
        private String adm = "";
        private double price;
        private String desc = "";
        private final LazyStringArrayList winNoticeUrl = new LazyStringArrayList();
        private final LazyStringArrayList lossNoticeUrl = new LazyStringArrayList();

        public Resp(int statusCode, String adm, double price, String desc) {
            this.statusCode = statusCode;
            this.adm = adm;
            this.price = price;
            this.desc = desc;
        }

        public int getStatusCode() { return statusCode; }

        public String getAdm() { return adm; }

        public double getPrice() { return price; }

        public String getDesc() { return desc; }

        public ProtocolStringList getWinNoticeUrlList_2() { return winNoticeUrl; }

        public ProtocolStringList getLossNoticeUrlList_2() { return lossNoticeUrl; }
    }
}
