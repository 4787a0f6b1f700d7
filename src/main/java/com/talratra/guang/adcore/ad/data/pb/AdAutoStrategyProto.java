package com.talratra.guang.adcore.ad.data.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.talratra.guang.base.net.proto.ProtoMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 广告自动策略：按出价与 ecpm 差分档的策略表（下载到本地的策略文件就是一条 AdAutoStrategy）
 */
public final class AdAutoStrategyProto {
    private static final Descriptors.FileDescriptor FILE = ProtoMessage.file("adautostrategy.proto", "adautostrategy",
            new String[] {"AdAutoStrategyRequest"},
            new String[] {"AdAutoStrategyResponse", "ad_auto_strategy:AdAutoStrategy"},
            new String[] {"AdAutoStrategy", "ad_auto_strategy_tables:*AdAutoStrategyGroup"},
            new String[] {"AdAutoStrategyGroup", "abscissa:int32", "bid_price_high:int64", "bid_price_low:int64", "auto_strategy_details:*AdAutoStrategyItem", "ad_platforms:*string"},
            new String[] {"AdAutoStrategyItem", "ecpm_gap_high:int64", "ecpm_gap_low:int64", "ordinate:int32", "probability:double"});

    private AdAutoStrategyProto() {
    }

    public static final class AdAutoStrategyRequest extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("AdAutoStrategyRequest");

        AdAutoStrategyRequest(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdAutoStrategyRequest(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public AdAutoStrategyRequest build() {
                return new AdAutoStrategyRequest(buildMessage());
            }

            @Override
            public AdAutoStrategyRequest buildPartial() {
                return new AdAutoStrategyRequest(builder.buildPartial());
            }
        }
    }

    public static final class AdAutoStrategyResponse extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("AdAutoStrategyResponse");

        AdAutoStrategyResponse(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdAutoStrategyResponse(message);
        }

        public static AdAutoStrategyResponse getDefaultInstance() {
            return new AdAutoStrategyResponse(DynamicMessage.getDefaultInstance(TYPE));
        }
    }

    public static final class AdAutoStrategy extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("AdAutoStrategy");

        AdAutoStrategy(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdAutoStrategy(message);
        }

        public static AdAutoStrategy parseFrom(InputStream input) throws IOException {
            return new AdAutoStrategy(DynamicMessage.parseFrom(TYPE, input));
        }

        /** 表格与策略文件接口的 AdAutoStrategyGroup 同形，按它读 */
        public List<AdAutoStrategyFileProto.AdAutoStrategyGroup> getAdAutoStrategyTablesList() {
            return getList("ad_auto_strategy_tables", AdAutoStrategyFileProto.AdAutoStrategyGroup::new);
        }
    }

    public static final class AdAutoStrategyGroup extends ProtoMessage {
        AdAutoStrategyGroup(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdAutoStrategyGroup(message);
        }
    }

    public static final class AdAutoStrategyItem extends ProtoMessage {
        AdAutoStrategyItem(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdAutoStrategyItem(message);
        }
    }
}
