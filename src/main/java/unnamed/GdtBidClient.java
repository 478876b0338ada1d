/*
 * Sends a server-to-server bid request for one ad slot and hands the parsed protobuf response, or
 * the error message, to a caller's NetCallback. A single shared instance comes from getInstance().
 * requestBid reads network, screen, build and identifier values, packs them into GDTS2SBiddingBean
 * messages, and gives the message to a ProtoNetRequest. When the request finishes, the success or
 * failure listener forwards to notifySuccess or notifyError, which is the only way the result
 * reaches the callback.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrls;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

/**
 * 竞价 - 优量汇
 */
public final class GdtBidClient extends BaseNetController {
    /**
     * Returns the one instance held by SingletonHolder; the object is created the first time this
     * method touches the holder class.
     */
    public static GdtBidClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        GdtBidClient instance = SingletonHolder.instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Holder idiom: the JVM initializes this class once, on first access, so construction is lazy
     * and happens only once even if several threads call getInstance together.
     */
    private static class SingletonHolder {
        private static final GdtBidClient instance = new GdtBidClient();
    }

    /**
     * Passes the Application object to the base controller, so the long-lived singleton holds no
     * Activity.
     */
    private GdtBidClient() {
        super(AdCoreConfig.getApplication());
    }

    /**
     * @param appId   应用ID
     * @param adId    广告位ID
     * @param buyerId 买方ID
     */
    public final void requestBid(String appId, final String adId, String buyerId, final NetCallback<GDTS2SBiddingBean.Resp> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds, in order, Ext (buyer id), App (id, package name, app name), one Imp (currency,
        // tag id, video size) and Device, then joins them into a Req that is POSTed. Protobuf-java
        // String setters throw NullPointerException on null, and the app, device and id values are
        // wrapped in StringUtils.nonNull before being set.
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // Maps the network type to the request's connection type code: ethernet 1, Wi-Fi 2, 2G 4,
        // 3G 5, 4G 6. Any other type keeps 0; for example, on a 5G or unknown network the request
        // carries connectiontype 0.
        int networkType = 0;
        if (type == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            networkType = 1;
        } else if (type == NetworkUtils.NetworkType.NETWORK_WIFI) {
            networkType = 2;
        } else if (type == NetworkUtils.NetworkType.NETWORK_2G) {
            networkType = 4;
        } else if (type == NetworkUtils.NetworkType.NETWORK_3G) {
            networkType = 5;
        } else if (type == NetworkUtils.NetworkType.NETWORK_4G) {
            networkType = 6;
        }

        //extInfo
        GDTS2SBiddingBean.Ext extInfo = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringUtils.nonNull(buyerId))
                .build();
        //应用信息
        GDTS2SBiddingBean.App appInfo = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringUtils.nonNull(appId))
                .setBundle(StringUtils.nonNull(AppUtils.getAppPackageName()))
                .setName(StringUtils.nonNull(AppUtils.getAppName()))
                .build();
        //广告信息
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))//竞价单位
                .setTagid(StringUtils.nonNull(adId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build())
                .build();
        //设备信息
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringUtils.nonNull(DeviceInfo2.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(networkType)
                .setIfa(StringUtils.nonNull(DeviceInfo2.getDeviceIdentifier(AdCoreConfig.getApplication())))
                .setMake(StringUtils.nonNull(Build.MANUFACTURER))
                .setModel(StringUtils.nonNull(Build.MODEL))
                .setOsv(StringUtils.nonNull(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))//系统类型
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                //地理位置信息
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .build())
                //设备信息
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(StringUtils.nonNull(AdCoreConfig.getMdidInfo().getOaid()))
                        .setAndroidId(StringUtils.nonNull(DeviceInfo.getAndroidId(AdCoreConfig.getApplication())))
                        .build())
                .build();
        //请求信息
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                .setExt(extInfo)
                .setApp(appInfo)
                .addImp(imp)
                .setDevice(device)
                .build();
        ((ProtoNetRequest) ProtoNetRequest.create(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(req)
                .url(NetUrls.buildUrl(NetUrls.getBidHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .method(1)
                .success(new Response.Listener<GDTS2SBiddingBean.Resp>() {
                    @Override
                    public void onResponse(GDTS2SBiddingBean.Resp response) {
                        // requestBid returns nothing; a response reaches the caller only through
                        // this listener.
                        notifySuccess(callback, response);
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The failure path; method(1) above matches the value of Volley's
                        // Request.Method.POST.
                        notifyError(callback, volleyError);
                    }
                })
                .build())
                .request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Logs the whole response rendered as JSON by protobuf's JsonFormat, then calls onSuccess. The
     * callback is dereferenced without a null check, so it must be non-null.
     */
    private static void notifySuccess(NetCallback<GDTS2SBiddingBean.Resp> callback, GDTS2SBiddingBean.Resp response) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        callback.onSuccess(response);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards only the error text to the callback; the VolleyError object itself, with any
     * network response it holds, is not passed on.
     */
    private static void notifyError(NetCallback<GDTS2SBiddingBean.Resp> callback, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        // Throwable.getMessage() can return null when the error was made without a message, so
        // onFail may receive null.
        callback.onFail(volleyError.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getServiceName() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686740061154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
