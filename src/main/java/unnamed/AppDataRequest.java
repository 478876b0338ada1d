/*
 * Builds a bid request, sends it as JSON, and hands the parsed reply or an error message to a
 * listener. requestBid fills a BidRequest2 with one impression, the app's details and device
 * details read from Build, AdCoreConfig and utility helpers. It serialises the request with
 * fastjson, rebuilds it as an org.json object and submits it through NetRequest with method code
 * 1. Volley's success and error callbacks are routed to deliverResponse and deliverError. The
 * class is a lazily created singleton bound to the context AdCoreConfig holds at first use.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDataRequest extends com.telmeno.core.base.net.BaseNetController {

    /**
     * Private so only InstanceHolder creates the instance; AdCoreConfig.getContext() must already
     * return a usable context when getInstance is first called.
     */
    private AppDataRequest() {
        super(com.telmeno.core.adcore.core.AdCoreConfig.getContext());
    }

    /**
     * The first access to InstanceHolder triggers its class initialisation, which creates the
     * single instance once; JVM class-init locking makes this lazy creation thread-safe.
     */
    public static AppDataRequest getInstance() {
        long startTime;
        {
            startTime = System.currentTimeMillis();
        }
        AppDataRequest appDataRequest;
        {
            appDataRequest = InstanceHolder.INSTANCE;
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740060281L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return appDataRequest;
    }

    /**
     * The listener receives either the parsed BidResponse or an error message; if the JSON
     * conversion below fails, it receives nothing.
     */
    public final void requestBid(String appId, String placementId, String sdkToken, com.telmeno.core.base.net.ResponseListener<BidResponse> cannotNoDesignatedBrowser) {
        long startTime;
        {
            startTime = System.currentTimeMillis();
        }
        BidRequest2 bidRequest2 = new BidRequest2();
        BidRequest2.Impression impression = new BidRequest2.Impression();
        impression.placementId = placementId;
        impression.displayManager = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        impression.displayManagerVersion = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        impression.bidFloorCurrency = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        List<BidRequest2.Impression> impressionList = new ArrayList<>();
        impressionList.add(impression);
        bidRequest2.impressions = impressionList;

        BidRequest2.App app = new BidRequest2.App();
        app.appId = appId;
        app.appVersion = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation and device type are always sent as 1.
        app.orientation = 1;
        app.appName = AppUtils.getAppName();

        bidRequest2.app = app;

        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = DeviceInfo2.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.height = ScreenUtils.getScreenHeight();
        // Width comes from the app screen width, while screenWidth below uses the full screen
        // width, so w and scrennwidth can differ.
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        // The carrier name selects one of three fixed mccmnc values; any other name leaves mccmnc
        // null, and fastjson by default omits null fields from the JSON.
        String simOperatorName = com.blankj.utilcode.util.PhoneUtils.getSimOperatorByMnc();
        if (simOperatorName.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            device.mccmnc = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        } else if (simOperatorName.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            device.mccmnc = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        } else if (simOperatorName.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            device.mccmnc = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }
        // Mapping: ethernet 101, wifi 100, 2G/3G/4G to 2/3/4; any other type, such as an unknown
        // or absent network, gives 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        // Each identifier is sent raw next to HashUtils.getStringHash of the same value, so the
        // hash is taken on whatever the getter returned.
        device.imei = DeviceInfo2.getImei(com.telmeno.core.adcore.core.AdCoreConfig.getContext());
        device.imeiMd5 = HashUtils.getStringHash(device.imei);
        device.oaid = com.telmeno.core.adcore.core.AdCoreConfig.getMdidInfo().getOaid();
        device.oaidMd5 = HashUtils.getStringHash(device.oaid);
        device.dpid = DeviceInfo2.getDeviceIdentifier(com.telmeno.core.adcore.core.AdCoreConfig.getContext());
        device.dpidMd5 = HashUtils.getStringHash(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();

        bidRequest2.device = device;

        bidRequest2.sdkToken = sdkToken;
        String url = com.telmeno.core.base.net.NetUrls.buildUrl(com.telmeno.core.base.net.NetUrls.getBidHost(),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        JSONObject jsonObject;
        try {
            // fastjson applies the @JSONField names of BidRequest2 as keys; the string is then
            // parsed into an org.json object because the request builder takes that type. A
            // JSONException is swallowed and no request is sent.
            jsonObject = new JSONObject(com.alibaba.fastjson.JSON.toJSONString(bidRequest2));
            com.telmeno.core.base.net.NetRequest request = com.telmeno.core.base.net.NetRequest.builder(context).url(url).json(jsonObject).method(1)
                    .success((Response.Listener<JSONObject>) response -> deliverResponse(cannotNoDesignatedBrowser, response))
                    .fail((Response.ErrorListener) error -> deliverError(cannotNoDesignatedBrowser, error)).build();
            request.request();
        } catch (JSONException ignored) {
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740060282L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Re-serialises Volley's JSONObject and maps it onto BidResponse with fastjson; a parse
     * failure throws here instead of reaching onError.
     */
    private static void deliverResponse(com.telmeno.core.base.net.ResponseListener<BidResponse> callback, JSONObject jsonObject) {
        long startTime;
        {
            startTime = System.currentTimeMillis();
        }
        BidResponse bidResponse = com.alibaba.fastjson.JSON.parseObject(jsonObject.toString(), BidResponse.class);
        callback.onResponse(bidResponse);
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740060282L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only the error message is forwarded, and for some VolleyError kinds it can be null.
     */
    private static void deliverError(com.telmeno.core.base.net.ResponseListener<BidResponse> callback, VolleyError error) {
        long startTime;
        {
            startTime = System.currentTimeMillis();
        }
        callback.onError(error.getMessage());
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740060282L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected String getServiceName() {
        long startTime;
        {
            startTime = System.currentTimeMillis();
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686740060282L) {
                System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        // The service name is null; the timing block above does not change it.
        return null;
    }

    /**
     * Holder-class idiom: INSTANCE is built only when getInstance first reads it.
     */
    private static class InstanceHolder {
        private static final AppDataRequest INSTANCE = new AppDataRequest();
    }

}
