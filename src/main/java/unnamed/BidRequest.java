/*
 * Plain data classes that describe a bid request as a JSON tree, so fastjson can read or write it:
 * a root holding request id, impressions, app, device, currencies and extension data, with nested
 * types for each part. Every @JSONField name fixes the JSON key, so the Java field name may
 * differ, for example the "w" key fills Device.width. The classes have no logic; a field keeps its
 * Java default when its key is absent from parsed JSON.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * Root object; imps and currencies are Lists that stay null when their keys ("imp", "cur") are
 * missing, so readers must check before iterating.
 */
public class BidRequest {

    /**
     * Extension block with Boolean wrappers rather than boolean, so each flag has three states:
     * true, false, or null when the key was not present.
     */
    public static class BidExt {
        @JSONField(name = "buyer_id")
        public String buyerId;

        @JSONField(name = "opensdk_ver")
        public String opensdkVersion;

        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @JSONField(name = "support_h265")
        public Boolean supportH265;

        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }

    /**
     * Device description; width, height and connectionType are primitive ints, so a missing key
     * reads as 0, which cannot be told apart from a real 0.
     */
    public static class Device {
        @JSONField(name = "ua")
        public String ua;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        @JSONField(name = "osv")
        public String osv;

        /**
         * Unlike the other fields, os gets a value at construction, so it keeps that value when
         * parsed JSON has no "os" key.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "devicetype")
        public String deviceType;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "ext")
        public DeviceExt ext;

        /**
         * Extra device identifiers, nested under the device's "ext" key rather than the root's
         * "ext".
         */
        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            public String timeZone;
        }

        public static class Geo {
            @JSONField(name = "country")
            public String country;

            /**
             * The JSON key is "long", which is a Java keyword and cannot be a field name, hence
             * longitude; coordinates are held as Strings, not numbers.
             */
            @JSONField(name = "long")
            public String longitude;

            @JSONField(name = "lat")
            public String latitude;
        }
    }

    public static class App {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        public String name;
    }

    public static class Imp {
        @JSONField(name = "id")
        public String id;
        //竞价单位，国际通用: EUR(表示欧元)、USD(表示美元)等
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        /**
         * Video size is primitive, while the duration bounds are Integer so that an absent bound
         * stays null instead of becoming 0.
         */
        public static class Video {
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }

        @JSONField(name = "video")
        public Video video;

        /**
         * Ad placement id for this impression.
         */
        @JSONField(name = "tagid")
        public String tagid;


    }


    @JSONField(name = "id")
    public String id;

    @JSONField(name = "imp")
    public List<Imp> imps;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "cur")
    public List<String> currencies;

    @JSONField(name = "ext")
    public BidExt ext;


}
