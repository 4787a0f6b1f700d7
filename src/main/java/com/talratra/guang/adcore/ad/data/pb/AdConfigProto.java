package com.talratra.guang.adcore.ad.data.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.talratra.guang.base.net.proto.ProtoMessage;

import java.util.Map;

/**
 * 广告位配置接口（ConfigFetcher2）：请求带广告位、会话、竞价与首次请求的标记，响应带广告位配置（JSON 文本）。
 * 两个 map 字段按 protobuf map 的线上格式写作 key/value 条目。
 */
public final class AdConfigProto {
    private static final Descriptors.FileDescriptor FILE = ProtoMessage.file("adconfig.proto", "adconfig",
            new String[] {"AdConfigRequest", "position:string", "session_id:string", "realtime_bid:bool",
                    "network_type:string", "operation_count:int32", "real_time_bid_type:int32", "pre_stg_id:string",
                    "bid_support:bool", "stg_type:int32", "cache_price:double", "max_bid_ecpm_map:*MaxBidEcpmMapEntry",
                    "custom_tag_map:*CustomTagMapEntry", "first_ad_position_type:int32", "first_session_id:string",
                    "first_ad_pos_id:int32"},
            new String[] {"MaxBidEcpmMapEntry", "key:string", "value:double"},
            new String[] {"CustomTagMapEntry", "key:string", "value:string"},
            new String[] {"AdConfigResp", "data:string"});

    private AdConfigProto() {
    }

    public static final class AdConfigRequest extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("AdConfigRequest");

        AdConfigRequest(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdConfigRequest(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            public Builder setPosition(String value) { return set("position", value); }

            public Builder setSessionId(String value) { return set("session_id", value); }

            public Builder setRealtimeBid(boolean value) { return set("realtime_bid", value); }

            public Builder setNetworkType(String value) { return set("network_type", value); }

            public Builder setOperationCount(int value) { return set("operation_count", value); }

            public Builder setRealTimeBidType(int value) { return set("real_time_bid_type", value); }

            public Builder setPreStgId(String value) { return set("pre_stg_id", value); }

            public Builder setBidSupport(boolean value) { return set("bid_support", value); }

            public Builder setStgType(int value) { return set("stg_type", value); }

            public Builder setCachePrice(double value) { return set("cache_price", value); }

            public Builder setFirstAdPositionType(int value) { return set("first_ad_position_type", value); }

            public Builder setFirstSessionId(String value) { return set("first_session_id", value); }

            public Builder setFirstAdPosId(int value) { return set("first_ad_pos_id", value); }

            public Builder putAllMaxBidEcpmMap(Map<String, Double> values) {
                return putAll("max_bid_ecpm_map", "MaxBidEcpmMapEntry", values);
            }

            public Builder putAllCustomTagMap(Map<String, String> values) {
                return putAll("custom_tag_map", "CustomTagMapEntry", values);
            }

            private Builder putAll(String field, String entryType, Map<String, ?> values) {
                Descriptors.Descriptor type = FILE.findMessageTypeByName(entryType);
                for (Map.Entry<String, ?> e : values.entrySet()) {
                    add(field, DynamicMessage.newBuilder(type)
                            .setField(type.findFieldByName("key"), e.getKey())
                            .setField(type.findFieldByName("value"), e.getValue())
                            .build());
                }
                return this;
            }

            @Override
            public AdConfigRequest build() {
                return new AdConfigRequest(buildMessage());
            }

            @Override
            public AdConfigRequest buildPartial() {
                return new AdConfigRequest(builder.buildPartial());
            }
        }
    }

    public static final class AdConfigResp extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("AdConfigResp");

        AdConfigResp(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdConfigResp(message);
        }

        public static AdConfigResp getDefaultInstance() {
            return new AdConfigResp(DynamicMessage.getDefaultInstance(TYPE));
        }

        /** 广告位配置，PositionConfigBean 的 JSON */
        public String getData() {
            return getString("data");
        }
    }
}
