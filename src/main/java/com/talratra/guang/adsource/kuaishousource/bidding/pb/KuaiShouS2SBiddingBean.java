package com.talratra.guang.adsource.kuaishousource.bidding.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.talratra.guang.base.net.proto.ProtoMessage;

import java.util.List;

/**
 * 快手服务端竞价的回包：快手原样的应答与其中的出价
 */
public final class KuaiShouS2SBiddingBean {
    private static final Descriptors.FileDescriptor FILE = ProtoMessage.file("kss2s.proto", "kss2s",
            new String[] {"Resp", "ks_origin_response:KsOriginResponse"},
            new String[] {"KsOriginResponse", "result:int32", "error_msg:string", "ad_bids:*AdBids"},
            new String[] {"AdBids", "bid_ecpm:int64", "ecpm:int64", "win_notice_url:string", "loss_notice_url:string"});

    private KuaiShouS2SBiddingBean() {
    }

    public static final class Resp extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("Resp");

        Resp(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new Resp(message);
        }

        public static Resp getDefaultInstance() {
            return new Resp(DynamicMessage.getDefaultInstance(TYPE));
        }

        public KsOriginResponse getKsOriginResponse() {
            return getMessage("ks_origin_response", KsOriginResponse::new);
        }
    }

    public static final class KsOriginResponse extends ProtoMessage {
        KsOriginResponse(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new KsOriginResponse(message);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public int getResult() {
            return getInt("result");
        }

        public String getErrorMsg() {
            return getString("error_msg");
        }

        public List<AdBids> getAdBidsList() {
            return getList("ad_bids", AdBids::new);
        }

        public AdBids getAdBids(int index) {
            return getAdBidsList().get(index);
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public KsOriginResponse build() {
                return new KsOriginResponse(buildMessage());
            }

            @Override
            public KsOriginResponse buildPartial() {
                return new KsOriginResponse(builder.buildPartial());
            }

            public Builder setAdBids(int index, AdBids value) {
                return set("ad_bids", index, value);
            }
        }
    }

    public static final class AdBids extends ProtoMessage {
        AdBids(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdBids(message);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(message.toBuilder());
        }

        public long getBidEcpm() {
            return getLong("bid_ecpm");
        }

        public long getEcpm() {
            return getLong("ecpm");
        }

        public String getWinNoticeUrl() {
            return getString("win_notice_url");
        }

        public String getLossNoticeUrl() {
            return getString("loss_notice_url");
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public AdBids build() {
                return new AdBids(buildMessage());
            }

            @Override
            public AdBids buildPartial() {
                return new AdBids(builder.buildPartial());
            }

            public Builder setBidEcpm(long value) {
                return set("bid_ecpm", value);
            }

            public Builder setWinNoticeUrl(String value) {
                return set("win_notice_url", value);
            }
        }
    }
}
