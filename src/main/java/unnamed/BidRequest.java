package unnamed;

import java.util.List;

/**
 * 广点通服务端竞价的 JSON 请求体（fastjson 按字段名写出）
 */
public class BidRequest {
    public String id;
    public List<Imp> imps;
    public App app;
    public Device device;
    public Ext ext;

    public static class Imp {
        public String id;
        public String bidfloorcur;
        public String tagid;
        public Video video;

        public static class Video {
            public int h;
            public int w;
        }
    }

    public static class App {
        public String id;
        public String bundle;
        public String name;
    }

    public static class Device {
        public String ua;
        public int h;
        public int w;
        public int connectiontype;
        public String ifa;
        public String imei;
        public String sessionId;
        public Geo geo;
        public String make;
        public String model;
        public String os;
        public String osv;
        public String devicetype;
        public String language;
        public DeviceExt ext;

        public static class Geo {
            public String country;
        }

        public static class DeviceExt {
            public String oaid;
            public String androidId;
        }
    }

    public static class Ext {
        public String buyerId;
        public boolean wxInstalled;
        public String opensdkVer;
        public String sdkInfo;
    }
}
