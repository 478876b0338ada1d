/*
 * Shared base for the Baidu loaders, adding price parsing, show-failure callbacks, report maps,
 * Baidu request parameters and advertiser details on top of AdLoader. parseEcpm writes the ecpm
 * field and getEcpmStatus reads it, so the status reflects the most recent parse or the
 * never-parsed start value. buildBaiduRequestParams takes bid info from BidRecordManager, keyed by
 * position type and bidding mode, and puts it into the request and the statistics bean.
 * setAdvertisersEvent copies title, description and app fields from the object that fetchAdObject
 * returns into the statistics bean. Subclasses override fetchAdObject; this class's version
 * returns null, which leaves those statistics null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class BaseAdLoader extends AdLoader {

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative one; as ecpm's starting
     * value it marks a price that has not been parsed yet.
     */
    private static final double MIN_POSITIVE = Double.MIN_VALUE;
    /**
     * Sentinel stored when the price string is null or empty.
     */
    private static final double UNKNOWN_PRICE = -1;
    /**
     * Sentinel stored when Double.parseDouble rejects the price string.
     */
    private static final double PARSE_ERROR = -2;
    /**
     * Written by parseEcpm and compared by exact equality in getEcpmStatus against the sentinels
     * above.
     */
    private double ecpm = MIN_POSITIVE;

    public BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem position
            , IAdListener adListener, AdWorkerParams params, String sid) {
        super(context, source, position, adListener, params, sid);
    }

    /**
     * property and PROPERTY_BIDDING come from AdLoader; true means this loader takes part in
     * bidding, which affects both the status text and the bid info requested.
     */
    final boolean isBidding() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060023L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return property == PROPERTY_BIDDING;
    }

    final double parseEcpm(String priceStr){
        long start = System.currentTimeMillis();
        // TextUtils.isEmpty is true for null as well as "", so neither reaches parseDouble.
        if(TextUtils.isEmpty(priceStr)){
            ecpm = UNKNOWN_PRICE;
            long duration = System.currentTimeMillis() - start;
            if(duration > 1686740060023L) {
                System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return ecpm;
        }

        try{
            ecpm = Double.parseDouble(priceStr);
            // The parsed value is divided by 100, so "1250" yields 12.5; buildReportMap multiplies
            // by 100 again when it reports.
            ecpm = ecpm / 100;
        }catch(Exception e){
            ecpm = PARSE_ERROR;
        }

        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060023L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        return ecpm;
    }

    final String getEcpmStatus(){
        long start = System.currentTimeMillis();
        String status;
        // Exact equality works because the sentinels are assigned directly and never computed.
        // There are four outcomes: empty price, unparsed while bidding, unparsed otherwise, and
        // everything else, which includes the -2 parse error and real prices.
        if(ecpm == UNKNOWN_PRICE){
            status = StringDecoder.decode(new byte[]{},new byte[]{});
        }else if(ecpm == MIN_POSITIVE){
            status = isBidding()?StringDecoder.decode(new byte[]{},new byte[]{}):StringDecoder.decode(new byte[]{},new byte[]{});
        }else{
            status = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060023L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return status;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060023L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns true on every call for every subclass.
        return true;
    }


    protected void notifyShowFailed(int errCode, String errMsg) {
        long start = System.currentTimeMillis();
        // A null listener makes this do nothing. An IAdListener2 receives the code and message
        // wrapped in an ErrorInfo, while a plain IAdListener gets the no-argument callback and
        // never sees either value.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode, errMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060023L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    protected HashMap<String, Object> buildReportMap(AdLoader result) {
        HashMap<String, Object> reportData = new HashMap<>();
        long start = System.currentTimeMillis();
        // A null result returns an empty map.
        if(null != result){
            // getEcpm() is multiplied by 100 and cast to int, which drops any fraction without
            // rounding; for example 12.349 becomes 1234.
            reportData.put(StringDecoder.decode(new byte[]{},new byte[]{}), (int) (result.getEcpm() * 100));
            String sourceType = result.getSource().getSourceType();
            // Decoded strings are compared in order and the first match sets code 1, 2, 3, 4, 5 or
            // 9. equals is called on the decoded string, so a null source type reaches the else
            // branch and gets 10.
            if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(sourceType)) {
                reportData.put(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(sourceType)) {
                reportData.put(StringDecoder.decode(new byte[]{},new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(sourceType)) {
                reportData.put(StringDecoder.decode(new byte[]{},new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(sourceType)) {
                reportData.put(StringDecoder.decode(new byte[]{},new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(sourceType)) {
                reportData.put(StringDecoder.decode(new byte[]{},new byte[]{}), 5);
            }else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(sourceType)) {
                reportData.put(StringDecoder.decode(new byte[]{},new byte[]{}), 9);
            } else {
                reportData.put(StringDecoder.decode(new byte[]{},new byte[]{}), 10);
            }
        }
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060023L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return reportData;
    }

    protected RequestParameters.Builder buildBaiduRequestParams() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        long start = System.currentTimeMillis();
        // The bid info depends on both the position type and the bidding flag; when it is null,
        // the builder comes back with no custom extensions.
        ArrayMap<String, String> baiduBidInfo = BidRecordManager.getInstance().getBaiduParams(positionType, isBidding());
        Logger.logVerbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + positionType + StringDecoder.decode(new byte[]{},new byte[]{}) + isBidding()
                + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId+StringDecoder.decode(new byte[]{},new byte[]{}) + (baiduBidInfo!=null?baiduBidInfo.toString():""));

        if (baiduBidInfo != null) {
            // Four values from the bid info map are copied into the request's custom extensions;
            // ArrayMap.get returns null for a missing key, so an absent entry is passed as null.
            builder.addCustExt(StringDecoder.decode(new byte[]{},new byte[]{}), baiduBidInfo.get(StringDecoder.decode(new byte[]{},new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{},new byte[]{}), baiduBidInfo.get(StringDecoder.decode(new byte[]{},new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{},new byte[]{}), baiduBidInfo.get(StringDecoder.decode(new byte[]{},new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{},new byte[]{}), baiduBidInfo.get(StringDecoder.decode(new byte[]{},new byte[]{})));
            // The whole map's text is stored as the request id in the statistics bean, so reports
            // carry the same bid info that went out with the request.
            mStatisticsAdBean.setCsjRequestId(baiduBidInfo.toString());
        }
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060023L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return builder;
    }


    /**
     * Hook for subclasses to return their loaded ad object; this version always returns null, so
     * setAdvertisersEvent then writes only nulls.
     */
    protected Object fetchAdObject()  throws Throwable{
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060023L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        long start = System.currentTimeMillis();
        String appName = null;
        String appDeveloperName = null;
        String appPackageName = null;
        String adDescription = null;
        String adTitle = null;
        Object ad = null;
        try {
            // Any Throwable from the subclass hook is logged and swallowed, which leaves ad null
            // so the statistics are still written below.
            ad = fetchAdObject();
        } catch (Throwable throwable) {
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        if (ad != null) {
            // read the ad's details from its fields by reflection
            ReflectUtils  reflectUtils = ReflectUtils.reflect(ad);
            // Each value is kept only if it is a String; a null value or any other type leaves the
            // matching local null. extraField is only logged and never stored.
            Object titleField = reflectUtils.field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
            Object descriptionField = reflectUtils.field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
            Object appNameField = reflectUtils.field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
            Object packageNameField = reflectUtils.field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
            Object developerNameField = reflectUtils.field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
            Object extraField = reflectUtils.field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
            if (titleField instanceof String) {
                adTitle =  (String) titleField;
            }
            if (descriptionField instanceof String) {
                adDescription =  (String) descriptionField;
            }
            if (appNameField instanceof String) {
                appName =  (String) appNameField;
            }
            if (packageNameField instanceof String) {
                appPackageName =  (String) packageNameField;
            }
            if (developerNameField instanceof String) {
                appDeveloperName =  (String) developerNameField;
            }

            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adTitle + StringDecoder.decode(new byte[]{},new byte[]{})
                    + adDescription + StringDecoder.decode(new byte[]{},new byte[]{}) + appName + StringDecoder.decode(new byte[]{},new byte[]{}) + appPackageName + StringDecoder.decode(new byte[]{},new byte[]{})
                    + appDeveloperName + StringDecoder.decode(new byte[]{},new byte[]{}) + extraField);
        }
        // These five setters run even when ad is null, in which case each of them receives null.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(appDeveloperName);
        mStatisticsAdBean.setAdAppPackageName(appPackageName);
        mStatisticsAdBean.setAdDesc(adDescription);
        mStatisticsAdBean.setAdTitle(adTitle);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060023L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Builds a text dump: the class name, then one line per field declared by the object's own
     * class, indented by two spaces and followed by its value. Inherited fields are not listed,
     * and o must not be null because getClass is called first.
     */
    protected String dumpObjectFields(Object o){
        long start = System.currentTimeMillis();
        Class<?> objClass = o.getClass();
        StringBuilder builder = new StringBuilder();
        // The separator comes from a system property and follows the header and every field line;
        // if that property is unset, getProperty returns null and the text "null" is appended
        // instead.
        String separator = System.getProperty(StringDecoder.decode(new byte[]{},new byte[]{}));

        builder.append(objClass.getName()).append(StringDecoder.decode(new byte[]{},new byte[]{})).append(separator);
        for (Field field: objClass.getDeclaredFields()) {
            // setAccessible lets private fields be read; if get still throws
            // IllegalAccessException, v stays null and the line shows "null".
            field.setAccessible(true);
            builder.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{},new byte[]{}));
            Object v = null;
            try {
                v = field.get(o);
            }catch(IllegalAccessException e){

            }
            builder.append(v).append(separator);
        }
        builder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
        String dumpStr = builder.toString();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1686740060023L) {
            System.out.println(duration +StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dumpStr;
    }

}
