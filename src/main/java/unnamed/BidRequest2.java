/*
 * Data holder for a bid request that fastjson serialises using the @JSONField names as keys. The
 * top level carries a list of impressions, one App and one Device, and the Device can also carry a
 * Geo. All fields are public and set directly by the caller, with Device.os the only field that
 * has a default.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest2 {

    /**
     * AppDataRequest.requestBid never sets requestId, auctionType or testMode, so id is left null
     * and at and test are sent as 0.
     */
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "at")
    public int auctionType;

    @JSONField(name = "sdktoken")
    public String sdkToken;

    @JSONField(name = "test")
    public int testMode;

    /**
     * Device fields are filled from platform and utility calls in requestBid; ip, ipv6, ifa, geo
     * and timezone are left unset there.
     */
    public static class Device {

        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "devicetype")
        public int deviceType;

        @JSONField(name = "brand")
        public String brand;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        @JSONField(name = "osv")
        public String osVersion;

        /**
         * w and h share the unit and source helpers of screenwidth and screenheight below;
         * requestBid sets h and screenheight from the same call.
         */
        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "mccmnc")
        public String mccmnc;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "imeimd5")
        public String imeiMd5;

        @JSONField(name = "oaid")
        public String oaid;

        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        @JSONField(name = "dpid")
        public String dpid;

        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "timezone")
        public String timezone;

        @JSONField(name = "screenheight")
        public int screenHeight;

        /**
         * The receiver sees this key exactly as spelled here, so changing the string changes the
         * wire format.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;

        /**
         * Default os value, which requestBid overwrites with its own string.
         */
        @JSONField(name = "os")
        public String os = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

        /**
         * Coordinates and accuracy are strings, not numbers, in the JSON.
         */
        public static class Geo {

            @JSONField(name = "accuracy")
            public String accuracy;

            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "lon")
            public String longitude;

        }
    }

    /**
     * orientation is an integer code; requestBid always sends 1.
     */
    public static class App {

        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "ver")
        public String appVersion;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "orientation")
        public int orientation;

        @JSONField(name = "name")
        public String appName;

    }

    /**
     * requestBid sets every field except impressionId, which stays null and is therefore left out
     * by fastjson's default null handling.
     */
    public static class Impression {

        @JSONField(name = "id")
        public String impressionId;

        @JSONField(name = "placementid")
        public String placementId;

        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

    }

}
