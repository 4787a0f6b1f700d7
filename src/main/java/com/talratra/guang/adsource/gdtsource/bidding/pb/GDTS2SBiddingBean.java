package com.talratra.guang.adsource.gdtsource.bidding.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.talratra.guang.base.net.proto.ProtoMessage;

import java.util.List;

/**
 * 广点通服务端竞价的请求与回包（OpenRTB 式的字段）
 */
public final class GDTS2SBiddingBean {
    private static final Descriptors.FileDescriptor FILE = ProtoMessage.file("gdts2s.proto", "gdts2s",
            new String[] {"Req", "ext:Ext", "app:App", "imp:*Imp", "session_id:string", "device:Device"},
            new String[] {"Ext", "buyer_id:string", "wx_installed:bool", "opensdk_ver:string", "sdk_info:string"},
            new String[] {"App", "id:string", "bundle:string", "name:string"},
            new String[] {"Imp", "bidfloorcur:string", "tagid:string", "video:Video"},
            new String[] {"Video", "h:int32", "w:int32"},
            new String[] {"Device", "ua:string", "h:int32", "w:int32", "connectiontype:int32", "ifa:string", "make:string", "model:string", "osv:string", "os:string", "devicetype:string", "language:string", "geo:Geo", "ext:DeviceExt"},
            new String[] {"Geo", "country:string"},
            new String[] {"DeviceExt", "oaid:string", "android_id:string"},
            new String[] {"Resp", "id:string", "bidid:string", "cur:string", "token:string", "nbr:string", "seatbid:*SeatBid"},
            new String[] {"SeatBid", "seat:string", "bid:*Bid"},
            new String[] {"Bid", "price:double", "lurl:string", "nurl:string", "id:string", "impid:string", "cid:string", "crid:string", "bundle:string", "h:int32", "w:int32"});

    private GDTS2SBiddingBean() {
    }

    public static final class Req extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("Req");

        Req(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new Req(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public Req build() {
                return new Req(buildMessage());
            }

            @Override
            public Req buildPartial() {
                return new Req(builder.buildPartial());
            }

            public Builder setExt(Ext value) {
                return set("ext", value);
            }

            public Builder setApp(App value) {
                return set("app", value);
            }

            public Builder addImp(Imp value) {
                return add("imp", value);
            }

            public Builder setSessionId(String value) {
                return set("session_id", value);
            }

            public Builder setDevice(Device value) {
                return set("device", value);
            }
        }
    }

    public static final class Ext extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("Ext");

        Ext(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new Ext(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public Ext build() {
                return new Ext(buildMessage());
            }

            @Override
            public Ext buildPartial() {
                return new Ext(builder.buildPartial());
            }

            public Builder setBuyerId(String value) {
                return set("buyer_id", value);
            }

            public Builder setWxInstalled(boolean value) {
                return set("wx_installed", value);
            }

            public Builder setOpensdkVer(String value) {
                return set("opensdk_ver", value);
            }

            public Builder setSdkInfo(String value) {
                return set("sdk_info", value);
            }
        }
    }

    public static final class App extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("App");

        App(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new App(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public App build() {
                return new App(buildMessage());
            }

            @Override
            public App buildPartial() {
                return new App(builder.buildPartial());
            }

            public Builder setId(String value) {
                return set("id", value);
            }

            public Builder setBundle(String value) {
                return set("bundle", value);
            }

            public Builder setName(String value) {
                return set("name", value);
            }
        }
    }

    public static final class Imp extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("Imp");

        Imp(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new Imp(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public Imp build() {
                return new Imp(buildMessage());
            }

            @Override
            public Imp buildPartial() {
                return new Imp(builder.buildPartial());
            }

            public Builder setBidfloorcur(String value) {
                return set("bidfloorcur", value);
            }

            public Builder setTagid(String value) {
                return set("tagid", value);
            }

            public Builder setVideo(Video value) {
                return set("video", value);
            }
        }
    }

    public static final class Video extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("Video");

        Video(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new Video(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public Video build() {
                return new Video(buildMessage());
            }

            @Override
            public Video buildPartial() {
                return new Video(builder.buildPartial());
            }

            public Builder setH(int value) {
                return set("h", value);
            }

            public Builder setW(int value) {
                return set("w", value);
            }
        }
    }

    public static final class Device extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("Device");

        Device(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new Device(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public Device build() {
                return new Device(buildMessage());
            }

            @Override
            public Device buildPartial() {
                return new Device(builder.buildPartial());
            }

            public Builder setUa(String value) {
                return set("ua", value);
            }

            public Builder setH(int value) {
                return set("h", value);
            }

            public Builder setW(int value) {
                return set("w", value);
            }

            public Builder setConnectiontype(int value) {
                return set("connectiontype", value);
            }

            public Builder setIfa(String value) {
                return set("ifa", value);
            }

            public Builder setMake(String value) {
                return set("make", value);
            }

            public Builder setModel(String value) {
                return set("model", value);
            }

            public Builder setOsv(String value) {
                return set("osv", value);
            }

            public Builder setOs(String value) {
                return set("os", value);
            }

            public Builder setDevicetype(String value) {
                return set("devicetype", value);
            }

            public Builder setLanguage(String value) {
                return set("language", value);
            }

            public Builder setGeo(Geo value) {
                return set("geo", value);
            }

            public Builder setExt(DeviceExt value) {
                return set("ext", value);
            }
        }
    }

    public static final class Geo extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("Geo");

        Geo(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new Geo(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public Geo build() {
                return new Geo(buildMessage());
            }

            @Override
            public Geo buildPartial() {
                return new Geo(builder.buildPartial());
            }

            public Builder setCountry(String value) {
                return set("country", value);
            }
        }
    }

    public static final class DeviceExt extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("DeviceExt");

        DeviceExt(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new DeviceExt(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public DeviceExt build() {
                return new DeviceExt(buildMessage());
            }

            @Override
            public DeviceExt buildPartial() {
                return new DeviceExt(builder.buildPartial());
            }

            public Builder setOaid(String value) {
                return set("oaid", value);
            }

            public Builder setAndroidId(String value) {
                return set("android_id", value);
            }
        }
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

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public String getToken() {
            return getString("token");
        }

        public String getNbr() {
            return getString("nbr");
        }

        public List<SeatBid> getSeatbidList() {
            return getList("seatbid", SeatBid::new);
        }

        public SeatBid getSeatbid(int index) {
            return getSeatbidList().get(index);
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public Resp build() {
                return new Resp(buildMessage());
            }

            @Override
            public Resp buildPartial() {
                return new Resp(builder.buildPartial());
            }

            public Builder setId(String value) {
                return set("id", value);
            }

            public Builder setBidid(String value) {
                return set("bidid", value);
            }

            public Builder setCur(String value) {
                return set("cur", value);
            }

            public Builder setToken(String value) {
                return set("token", value);
            }

            public Builder setNbr(String value) {
                return set("nbr", value);
            }

            public Builder addSeatbid(SeatBid value) {
                return add("seatbid", value);
            }
        }
    }

    public static final class SeatBid extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("SeatBid");

        SeatBid(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new SeatBid(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public List<Bid> getBidList() {
            return getList("bid", Bid::new);
        }

        public Bid getBid(int index) {
            return getBidList().get(index);
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public SeatBid build() {
                return new SeatBid(buildMessage());
            }

            @Override
            public SeatBid buildPartial() {
                return new SeatBid(builder.buildPartial());
            }

            public Builder setSeat(String value) {
                return set("seat", value);
            }

            public Builder addBid(Bid value) {
                return add("bid", value);
            }
        }
    }

    public static final class Bid extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("Bid");

        Bid(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new Bid(message);
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(TYPE));
        }

        public double getPrice() {
            return getDouble("price");
        }

        public String getLurl() {
            return getString("lurl");
        }

        public String getNurl() {
            return getString("nurl");
        }

        public static final class Builder extends ProtoMessage.Builder<Builder> {
            Builder(DynamicMessage.Builder builder) {
                super(builder);
            }

            @Override
            public Bid build() {
                return new Bid(buildMessage());
            }

            @Override
            public Bid buildPartial() {
                return new Bid(builder.buildPartial());
            }

            public Builder setPrice(double value) {
                return set("price", value);
            }

            public Builder setLurl(String value) {
                return set("lurl", value);
            }

            public Builder setNurl(String value) {
                return set("nurl", value);
            }

            public Builder setId(String value) {
                return set("id", value);
            }

            public Builder setImpid(String value) {
                return set("impid", value);
            }

            public Builder setCid(String value) {
                return set("cid", value);
            }

            public Builder setCrid(String value) {
                return set("crid", value);
            }

            public Builder setBundle(String value) {
                return set("bundle", value);
            }

            public Builder setH(int value) {
                return set("h", value);
            }

            public Builder setW(int value) {
                return set("w", value);
            }
        }
    }
}
