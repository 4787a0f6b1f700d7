package com.talratra.guang.adcore.ad.data.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.talratra.guang.base.net.proto.ProtoMessage;

import java.util.List;

/**
 * 广告自动策略的文件清单：开屏策略表与策略文件的下载地址
 */
public final class AdAutoStrategyFileProto {
    private static final Descriptors.FileDescriptor FILE = ProtoMessage.file("adautostrategyfile.proto", "adautostrategyfile",
            new String[] {"AdAutoStrategyFileRequest"},
            new String[] {"AdAutoStrategyFileResponse", "flash:*AdAutoStrategyConfig", "addr:*AutoStrategyAddress"},
            new String[] {"AdAutoStrategyConfig", "auto_strategy_id:string", "ad_position_type:int32", "ad_auto_strategy_tables:*AdAutoStrategyGroup"},
            new String[] {"AutoStrategyAddress", "auto_strategy_id:string", "ad_position_type:int32", "url:string"},
            new String[] {"AdAutoStrategyGroup", "abscissa:int32", "bid_price_high:int64", "bid_price_low:int64", "auto_strategy_details:*AdAutoStrategyItem", "ad_platforms:*string"},
            new String[] {"AdAutoStrategyItem", "ecpm_gap_high:int64", "ecpm_gap_low:int64", "ordinate:int32", "probability:double"});

    private AdAutoStrategyFileProto() {
    }

    public static final class AdAutoStrategyFileRequest extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("AdAutoStrategyFileRequest");

        AdAutoStrategyFileRequest(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdAutoStrategyFileRequest(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public AdAutoStrategyFileRequest build() {
                return new AdAutoStrategyFileRequest(buildMessage());
            }

            @Override
            public AdAutoStrategyFileRequest buildPartial() {
                return new AdAutoStrategyFileRequest(builder.buildPartial());
            }
        }
    }

    public static final class AdAutoStrategyFileResponse extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("AdAutoStrategyFileResponse");

        AdAutoStrategyFileResponse(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdAutoStrategyFileResponse(message);
        }

        public static AdAutoStrategyFileResponse getDefaultInstance() {
            return new AdAutoStrategyFileResponse(DynamicMessage.getDefaultInstance(TYPE));
        }

        public List<AdAutoStrategyConfig> getFlashList() {
            return getList("flash", AdAutoStrategyConfig::new);
        }

        public List<AutoStrategyAddress> getAddrList() {
            return getList("addr", AutoStrategyAddress::new);
        }
    }

    public static final class AdAutoStrategyConfig extends ProtoMessage {
        AdAutoStrategyConfig(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AdAutoStrategyConfig(message);
        }

        public String getAutoStrategyId() {
            return getString("auto_strategy_id");
        }

        public int getAdPositionType() {
            return getInt("ad_position_type");
        }

        public List<AdAutoStrategyGroup> getAdAutoStrategyTablesList() {
            return getList("ad_auto_strategy_tables", AdAutoStrategyGroup::new);
        }
    }

    public static final class AutoStrategyAddress extends ProtoMessage {
        AutoStrategyAddress(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new AutoStrategyAddress(message);
        }

        public String getAutoStrategyId() {
            return getString("auto_strategy_id");
        }

        public int getAdPositionType() {
            return getInt("ad_position_type");
        }

        public String getUrl() {
            return getString("url");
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

        public int getAbscissa() {
            return getInt("abscissa");
        }

        public long getBidPriceHigh() {
            return getLong("bid_price_high");
        }

        public long getBidPriceLow() {
            return getLong("bid_price_low");
        }

        public List<AdAutoStrategyItem> getAutoStrategyDetailsList() {
            return getList("auto_strategy_details", AdAutoStrategyItem::new);
        }

        public List<String> getAdPlatformsList_2() {
            return getStringList("ad_platforms");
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

        public long getEcpmGapHigh() {
            return getLong("ecpm_gap_high");
        }

        public long getEcpmGapLow() {
            return getLong("ecpm_gap_low");
        }

        public int getOrdinate() {
            return getInt("ordinate");
        }

        public double getProbability() {
            return getDouble("probability");
        }
    }
}
