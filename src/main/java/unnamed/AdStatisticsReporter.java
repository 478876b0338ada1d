/*
 * Builds analytics events for the ad lifecycle (request, impression, show, click, reward, close,
 * error, session) and hands them to AdEventController. Each public report method copies fields
 * from a StatisticsAdBean, an AdSessionInfo or plain arguments into a fresh JSONObject, mostly
 * through the shared fill helpers. It then merges any extra event JSON the bean carries and passes
 * the object to the lazily created singleton. Both sendEvent and sendEventWithUpload run
 * buildPayload, which lays the event fields over a device and app parameter map built once at
 * first use. sendEventWithUpload also forwards two particular event ids to ThirdPartyStatistics.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdEventController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdSessionInfo;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsInfo;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.utils.SystemInfoUtils;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All report methods are static. Only sendEvent, sendEventWithUpload and the payload builders need
 * the instance, because they read its commonParams map.
 */
public class AdStatisticsReporter {

    /**
     * Tag for the debug and info logs written by buildPayload and reportSourceRequest. It is
     * public and non-final, so any caller can reassign it, and every later log then uses the new
     * tag.
     */
    public static String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Error codes mapped to known messages, read only by isErrorCodeMatch. A stored message may
     * hold several accepted messages joined by the separator that isErrorCodeMatch splits on. An
     * empty stored message accepts any message for its code.
     */
    private static final Map<Integer, String> codeMessages = new HashMap<>();

    static {
        // Each decoded message here is exactly the text isErrorCodeMatch compares against, so
        // editing an entry changes which failures reportSourceRequest sends.
        codeMessages.put(310001, StringDecoder.decode(new byte[] {}, new byte[] {}));

        codeMessages.put(40021, StringDecoder.decode(new byte[] {}, new byte[] {}));
        codeMessages.put(40006, StringDecoder.decode(new byte[] {}, new byte[] {}));

        codeMessages.put(40004, StringDecoder.decode(new byte[] {}, new byte[] {}));

        codeMessages.put(40003, StringDecoder.decode(new byte[] {}, new byte[] {}));

        codeMessages.put(20001, StringDecoder.decode(new byte[] {}, new byte[] {}));
        codeMessages.put(6000, StringDecoder.decode(new byte[] {}, new byte[] {}));
        codeMessages.put(5004, StringDecoder.decode(new byte[] {}, new byte[] {}));


        // The literal empty message makes isErrorCodeMatch return true for every message with code
        // 200, so that code always counts as matched.
        codeMessages.put(200, "");

    }

    /**
     * Device, OS, app and screen parameters computed once by buildCommonParams in the constructor
     * and shared by every payload. buildPayload copies it into a new JSONObject, so per-event keys
     * never reach it. Values such as screen size reflect the state at the first report, not at
     * send time.
     */
    private final Map<String, Object> commonParams;

    /**
     * Private so that the only instance is the one held by InstanceHolder. Building commonParams
     * here means AdCoreConfig.getApplication() must already return a usable context when the first
     * event is sent.
     */
    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * Holder idiom: the JVM initializes InstanceHolder, and so constructs the reporter, only on
     * the first access in getInstance. Class initialization runs once under the JVM's lock, so
     * concurrent first callers all get one reporter.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    /**
     * Returns the single reporter. The first call also pays for the constructor and for all the
     * work in buildCommonParams.
     */
    private static AdStatisticsReporter getInstance() {
        long cur =System.currentTimeMillis();
        final AdStatisticsReporter combine;
        {
            cur = System.currentTimeMillis();
            combine = InstanceHolder.instance;
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059033L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        final AdStatisticsReporter instance = combine;
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Passes the result of SystemInfoUtils.getAllSystemInfo() through unchanged.
     */
    public static String getSystemInfo() {
        long cur =System.currentTimeMillis();
        final String combine;
        {
            cur = System.currentTimeMillis();
            combine = SystemInfoUtils.getAllSystemInfo();
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        final String allSystemInfo = combine;
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allSystemInfo;
    }

    /**
     * Serializes the whole bean with fastjson, limited by a JsonFieldFilter for the bean's runtime
     * class. It then re-parses the text into an org.json JSONObject, the type sendEventWithUpload
     * takes. A null statisticsInfo throws on getClass before anything is built.
     */
    public static void reportStatisticsInfo(StatisticsInfo statisticsInfo) {
        long cur = System.currentTimeMillis();
        String jsonString = JSON.toJSONString(statisticsInfo, new JsonFieldFilter(statisticsInfo.getClass()));
        JSONObject jObject = null;
        try {
            // If the re-parse throws, the trace is printed and no event is sent.
            jObject = new JSONObject(jsonString);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdTiming(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告基础数据
     */
    public static void reportAdBasic(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        // Minimal event with only position id, session id, strategy version and business id, plus
        // the bean's extra event data. There is no null guard here, unlike most later report
        // methods, so adBean must be non-null.
        JSONObject jObject = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            // Strategy version and business id come from global config rather than the bean, so
            // they reflect settings at send time.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getStrategyVersion());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getParams().getBusinessId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs after the try block. Even if a put throws, the partial object still receives
        // the extra event data and is sent.
        fillEventData(jObject, adBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报广告详情
     */
    public static void reportAdDetail(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        // Detail event: position fields, strategy and crowd identifiers, the config result code
        // and message, request timing and session id, then the limit fields. There is no null
        // guard, so adBean must be non-null.
        JSONObject jObject = new JSONObject();
        try {
            // fillPositionFields catches its own JSONException, so a failure inside it does not
            // stop the strategy fields that follow.
            fillPositionFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultCode());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultMessage());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            // The limit fields go last and are left out when empty. A JSONException thrown there
            // skips only what remains in this try.
            fillLimitFields(jObject, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in reportAdBasic, the merge and send sit outside the try, so a failed put still sends
        // whatever was filled.
        fillEventData(jObject,adBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);

        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stratified-load event. lowerC, lowerB and bigger are written as given under three keys, with
     * no checks on their values. Unlike most report methods, the send is inside the try, so any
     * JSONException while filling drops the whole event instead of sending a partial one. adBean
     * must be non-null.
     */
    public static void reportAdStratify(StatisticsAdBean adBean,long lowerC,long lowerB,long bigger) {
        long cur = System.currentTimeMillis();
        JSONObject jObject = new JSONObject();
        try {
            // Position fields come first; their own JSONException handling lets the stratify
            // fields continue even if one position put fails.
            fillPositionFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillCount());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            // Written as is, even when it holds the -1 that fillAdFields treats as unset and
            // drops.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , adBean.getStratifyBestWaiting());

            // The three caller-supplied values are stored as longs with no range or ordering
            // checks.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lowerC);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lowerB);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigger);

            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());


            //广告池使用相关字段
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isUseLocalStg());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCacheSourceId());
            // -1 marks an unknown cache eCPM, so the key is left out rather than reported as -1.
            // The current placement's eCPM below follows the same rule.
            if (adBean.getCachePlacementEcpm() != -1) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementEcpm());
            }
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementPriority());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementEcpm());
            }
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementPriority());
            // The cache wait time is written only when positive; zero and negative values are left
            // out.
            if (adBean.getCacheTake() > 0) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCacheTake());
            }


            // The limit type is always written; applyPositionConfig sets it to 7 or 0. The
            // optional limit values follow only when non-empty.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitType());
            if (!TextUtils.isEmpty(adBean.getLimitStg())) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitStg());
            }
            if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
            }
            if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
            }

            // Optional strings here and below are added only when non-empty, so a receiver cannot
            // tell an absent value from an empty one.
            if (!TextUtils.isEmpty(adBean.getMSessionId())) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMSessionId());
            }

            jObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPreloadType());

            // The predict flag is always written; the predicted eCPM and predict id are written
            // only when non-empty.
            jObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.isPredict());
            if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                jObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adBean.getPredictId())) {
                jObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPredictId());
            }
            fillLimitFields(jObject,adBean);
            // Extra event data is merged after all standard fields, so mergeJson sees the finished
            // object.
            fillEventData(jObject,adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //限制投放广告相关字段
    private static void fillLimitFields(JSONObject jObject,StatisticsAdBean adBean) throws JSONException {
        // Adds the limit strategy, limit ad ids and limit platforms, each only when set. Strings
        // must be non-empty, and lists must be non-null with at least one element. Any
        // JSONException propagates to the caller's try.
        long cur = System.currentTimeMillis();
        if(!TextUtils.isEmpty(adBean.getLimitStg())) {
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitStg());
        }
        if(adBean.getLimitAdId()!=null&&adBean.getLimitAdId().size()>0) {
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
        }
        if(adBean.getLimitPlatform()!=null&&adBean.getLimitPlatform().size()>0) {
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
        }

        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a failed source request of one strategy type is still reported (see
     * reportSourceRequest). A code not in codeMessages never matches. For a known code, an empty
     * stored message matches anything. A stored message containing the separator is split and
     * matches when any piece equals message. Otherwise the whole stored message must equal
     * message. Example: code 200 with message timeout returns true, because its stored message is
     * empty.
     */
    private static boolean isErrorCodeMatch(int code, String message) {
        long cur =System.currentTimeMillis();
        {
            // A code absent from the map skips this block and reaches the final return false.
            if(codeMessages.containsKey(code)) {
                String staticMessage = codeMessages.get(code);
                // TextUtils.isEmpty is true for both null and an empty string, so either way any
                // message is accepted.
                if(TextUtils.isEmpty(staticMessage)) {
                    cur = System.currentTimeMillis() - cur;
                    if (cur > 1686740059034L) {
                        System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                if (staticMessage == null) {
                    return false;
                }
                boolean isErrorMessageMatch = false;
                // The separator check and the split use the same decoded value, so a stored
                // message lists its accepted variants with that separator.
                if (staticMessage.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    String[] strs = staticMessage.split(StringDecoder.decode(new byte[] {}, new byte[] {})); //增加切片允许命中
                    for (String str : strs) {
                        // Pieces are compared with equals, so a difference in case or spacing is a
                        // miss, and a null message never matches.
                        if (str.equals(message)) {
                            isErrorMessageMatch = true;
                            break;
                        }
                    }
                } else {
                    // Without a separator the comparison is exact; a null message returns false.
                    isErrorMessageMatch = staticMessage.equals(message);
                }
                cur = System.currentTimeMillis() - cur;
                if (cur > 1686740059034L) {
                    System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isErrorMessageMatch;
            }
        };
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;

    }

    /**
     * Merges the bean's extra event JSON into jsonObject through SensorsDataHelper.mergeJson. The
     * bean's object is the source and jsonObject the target, the same order buildPayload uses. A
     * bean without extra data leaves jsonObject unchanged; mergeJson decides how key clashes
     * resolve.
     */
    private static void fillEventData(JSONObject jsonObject,StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if (adBean.getEventDataJsonObject() != null) {
            SensorsDataHelper.mergeJson(adBean.getEventDataJsonObject(), jsonObject);
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the result of one source request; a null bean is ignored. Beans not flagged for
     * source-request upload are never sent, and in debug builds their fields are only logged. For
     * one decoded strategy type, a request with a particular decoded priority is logged and still
     * sent. For that type, a code and message that isErrorCodeMatch rejects are only logged in
     * debug. Every other case goes to sendEventWithUpload.
     */
    public static void reportSourceRequest(StatisticsAdBean adBean,int code,String message) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!adBean.isSourceRequestUpload()) {
            if (AdCoreConfig.isDebug()) {
                JSONObject jObject = new JSONObject();
                try {
                    fillAdFields(adBean, jObject);
                    jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
                    jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
                    jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());

                    // S2S price and material times are added only when positive, here and in the
                    // two matching blocks below.
                    if (adBean.getS2SRequestPriceTake() > 0) {
                        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestPriceTake());
                    }
                    if (adBean.getS2SRequestMaterialTake() > 0) {
                        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestMaterialTake());
                    }

                    // Wraps the fields under a second key so that the formatted debug log shows
                    // them as one nested object. Nothing is uploaded on this path.
                    JSONObject logUtilObject = new JSONObject();
                    logUtilObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) );
                    logUtilObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jObject);
                    // JsonUtils.formatJson pretty-prints the text for the log only.
                    Logger.logDebug(logTag, JsonUtils.formatJson(logUtilObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // getStgType() is dereferenced directly, so a flagged bean must carry a non-null strategy
        // type. Worked case: with a matching type and an ordinary priority, code 200 passes
        // isErrorCodeMatch and is sent. A code absent from codeMessages is only logged.
        if(adBean.getStgType().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            if(StringDecoder.decode(new byte[] {}, new byte[] {}).equals(adBean.getPriority())) {
                // No return follows this log, so for this priority control falls through to the
                // normal send below, whatever the code and message are.
                Logger.logInfo(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else if (!isErrorCodeMatch(code, message)) {
                if (AdCoreConfig.isDebug()) {
                    JSONObject jObject = new JSONObject();
                    try {
                        fillAdFields(adBean, jObject);
                        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
                        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
                        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());

                        if (adBean.getS2SRequestPriceTake() > 0) {
                            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestPriceTake());
                        }
                        if (adBean.getS2SRequestMaterialTake() > 0) {
                            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestMaterialTake());
                        }

                        JSONObject logUtilObject = new JSONObject();
                        logUtilObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) );
                        logUtilObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jObject);

                        Logger.logDebug(logTag, JsonUtils.formatJson(logUtilObject.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cur = System.currentTimeMillis() - cur;
                if (cur > 1686740059034L) {
                    System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }


        // Reached when the bean is flagged for upload and is of another strategy type, has the
        // logged priority, or is accepted by isErrorCodeMatch.
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());

            if (adBean.getS2SRequestPriceTake() > 0) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestPriceTake());
            }
            if (adBean.getS2SRequestMaterialTake() > 0) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getS2SRequestMaterialTake());
            }
            // The extra event data is merged after code, message and timings, so mergeJson sees
            // every standard field.
            fillEventData(jObject, adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Placement request event; a null bean logs a warning and returns. The code is stored as a
     * string here, while reportAdRequestCode stores it as an int, so receivers see different JSON
     * types for the two events.
     */
    public static void reportPlacementRequest(StatisticsAdBean adBean,int code) {
        long cur = System.currentTimeMillis();
        if (adBean == null) {
            Logger.logWarn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Debug log of the placement id, written before any field is built.
        Logger.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adBean.getPlacementId() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getFinishRequestTime());
            jObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdRequestTake());
            // String.valueOf makes the code a JSON string rather than a number.
            jObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(code));
            fillEventData(jObject, adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Request timing event: the common ad fields plus start time, finish time and duration from
     * the bean. A null bean is ignored.
     */
    public static void reportAdRequestTime(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            fillEventData(jObject,adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fields as reportAdRequestTime plus the numeric code, sent under its own event id.
     */
    public static void reportAdRequestCode(StatisticsAdBean adBean, int code) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),code);
            fillEventData(jObject,adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Impression event. ecpmCostCodeWhenShow is always written, while msg and cachePool are
     * written only when non-empty. By contrast, reportAdShow writes msg unconditionally. The pool
     * string captured on the bean at show time is added separately from the cachePool argument, so
     * both can appear.
     */
    public static void reportAdImpression(StatisticsAdBean adBean,String cachePool,int ecpmCostCodeWhenShow,String msg) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmCostCodeWhenShow);
            if (!TextUtils.isEmpty(msg)) {
                jObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), msg);
            }
            if (!TextUtils.isEmpty(cachePool)) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachePool);
            }
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePoolStrWhenAdShow());
            }
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            // A null pool position id leaves the key out. The pool cache eCPM below uses -1 for
            // the same purpose.
            if (adBean.getAdpoolAdposId() != null) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }

            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }

            // Today's and total impression counters are always written, as in reportAdShow.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());

            fillEventData(jObject,adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Show event, the fullest per-ad event. It carries the common ad fields, cost code and
     * message, impression type, order and timing, and pool data. It also carries the optional
     * session id and extra info from adSessionInfo, impression counters, optional view and
     * resource flags, and three environment checks. The event id depends on ecpmCostCodeWhenShow.
     */
    public static void reportAdShow(StatisticsAdBean adBean,AdSessionInfo adSessionInfo,int ecpmCostCodeWhenShow,String msg) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpmCostCodeWhenShow);
            // Written even when msg is null; with Android's org.json, putting a null value removes
            // the key, so a null msg simply leaves it out.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePoolStrWhenAdShow());
            }
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            if (adBean.getAdpoolAdposId() != null) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }

            // The impression duration is always written; getAdImpressingTake below is a separate
            // value added only when positive.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdImpressionTake());
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }

            long adShowTake = adBean.getAdImpressingTake();
            if (adShowTake > 0) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adShowTake);
            }

            // adSessionInfo is optional. Its session id is written only when non-empty, and its
            // extra info only when non-null.
            if(adSessionInfo != null) {
                if(!TextUtils.isEmpty(adSessionInfo.getSessionId())) {
                    jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionInfo.getSessionId());
                }
                if(adSessionInfo.getAdExtraInfo() != null) {
                    jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSessionInfo.getAdExtraInfo());
                }
            }

            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());

            // Both flags are boxed values, and null means the key is left out.
            if(adBean.getIsShowWithView() != null) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }

            if(adBean.getIsSameResource() != null) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsSameResource());
            }

            // Three environment results from DeviceInfo2 and NetworkUtils2 are computed on every
            // show and written as returned.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.isSecureFlagEnabledAlt(AdCoreConfig.getApplication()));
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.isSecureFlagEnabled(AdCoreConfig.getApplication()));
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasPhysicalInterface());


            fillEventData(jObject,adBean);
            // A cost code of 200 selects the first event id and any other code selects the second.
            // The payload is the same in both branches.
            if(ecpmCostCodeWhenShow == 200) {
                getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
            } else {
                getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Click event: common ad fields, unit request count and type, request timing, the optional
     * pool position id, click duration, the install flag and an optional same-click flag.
     */
    public static void reportAdClick(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            if (adBean.getAdpoolAdposId() != null) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }

            // Click duration and the install flag are always written.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            if(adBean.getIsCilckSame() != null) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsCilckSame());
            }

            fillEventData(jObject,adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as reportAdClick without the same-click flag, under a separate event id.
     */
    public static void reportAdClickInstall(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }

            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());

            fillEventData(jObject,adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * reportAdBasicEvent, reportAdBasicEventTimed, reportAdPlainEvent and reportAdSimpleEvent
     * share one body: common ad fields plus extra event data, sent under four different event ids.
     * No try is needed, because fillAdFields catches JSONException itself.
     */
    public static void reportAdBasicEvent(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        fillAdFields(adBean, jObject);
        fillEventData(jObject,adBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Same body as reportAdBasicEvent; only the event id passed to sendEventWithUpload differs.
     */
    public static void reportAdBasicEventTimed(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        fillAdFields(adBean, jObject);
        fillEventData(jObject, adBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same body again, under a third event id.
     */
    public static void reportAdPlainEvent(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        fillAdFields(adBean, jObject);
        fillEventData(jObject, adBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same body again, under a fourth event id.
     */
    public static void reportAdSimpleEvent(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        fillAdFields(adBean, jObject);
        fillEventData(jObject,adBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward-timing event: unit request data, request timing and the reward duration, plus the
     * show-with-view flag when the bean has one.
     */
    public static void reportAdRewardTake(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            if(adBean.getIsShowWithView() != null) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }

            fillEventData(jObject,adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error event. errorInfo is not checked, so a null value throws a NullPointerException after
     * the null-bean check has passed, and the JSONException handler does not catch it. Alongside
     * the error code and message, the bean's reward duration is written.
     */
    public static void reportAdError(StatisticsAdBean adBean,ErrorInfo errorInfo) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            fillEventData(jObject, adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward-close event, built like reportAdReward except that it writes the close duration from
     * getAdRewardCloseTake.
     */
    public static void reportAdRewardClose(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardCloseTake());
            fillEventData(jObject,adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward event with unit request data, request timing and getAdRewardTake. reportAdRewardTake
     * writes the same fields plus the optional view flag.
     */
    public static void reportAdReward(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            fillEventData(jObject,adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Close event: unit request data, timing, getAdCloseTake and the optional same-click flag that
     * reportAdClick also uses.
     */
    public static void reportAdClose(StatisticsAdBean adBean) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            fillAdFields(adBean, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdCloseTake());
            if(adBean.getIsCilckSame() != null) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsCilckSame());
            }
            fillEventData(jObject,adBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 填充广告位相关字段
     */
    private static void fillPositionFields(StatisticsAdBean adBean, JSONObject jsonObject) {
        // Writes position and strategy identifiers used by the detail and stratify events and by
        // everything built through fillAdFields. It adds the strategy version and business id from
        // global config. When a user service is registered and a user is logged in, it also adds
        // that user's current IP and city. A JSONException stops only this method's remaining
        // puts; callers carry on with their own fields.
        long cur = System.currentTimeMillis();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosDbId());
            // One key pair gets the virtual position id and name when the bean has a virtual id,
            // and otherwise the real id and name, so that pair always holds a value. Example: with
            // vAdPosId empty and adPosId 1001, that pair receives 1001, as does the real id key.
            String vAdPosId = adBean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getvAdPosName());
            }
            // The real position name is also written under its own key, whichever branch ran
            // above.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getStrategyVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getParams().getBusinessId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLoadMode());

            //csj请求情况
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCsjRequestId());
            }
            // Both request ids are optional and left out when empty.
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementRequestId());
            }

            // ServiceLocator may return no user service, and a service may have no logged-in user;
            // either way the IP and city keys are absent. When a user is present, a null IP or
            // city is put as null, which org.json turns into no key.
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if(userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if(wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
                }
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Common per-ad fields used by most report methods. fillPositionFields runs first, then
     * source, placement, mediation, strategy, eCPM, type, style, priority, weight, session, SDK,
     * share and prediction fields, each optional one only when set. fillPositionFields is called
     * outside this try and handles its own failures.
     */
    private static void fillAdFields(StatisticsAdBean adBean, JSONObject jsonObject) {
        long cur = System.currentTimeMillis();
        fillPositionFields(adBean, jsonObject);
        try {

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediation());

            //mediationId 变现组成情况
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediationId());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());

            // -1 is the unset value, so the key is dropped; reportAdStratify writes the raw value
            // instead.
            long stratifyBestWaitingTime = adBean.getStratifyBestWaiting();
            if (stratifyBestWaitingTime != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaitingTime);
            }

            // Each optional string from here down to the ad description is added only when
            // non-empty.
            if(!TextUtils.isEmpty(adBean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAderIds());
            }

            //用于标记这个广告数据来自哪个类型的广告
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdFromId());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getAdAppName());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdTitle());
            }

            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdDesc());
            }

            // A null promotion eCPM skips the key rather than writing an explicit null.
            if(adBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPromotionPrdEcpm());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if(!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdStyle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdMode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            // Ad session id and request session id are always written; the source session id only
            // when non-empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getSourceSessionId());
            }
            // The SDK version code is put only when the version name is non-empty, so a bean with
            // no version name reports neither key.
            if(!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionName());
            }
            // Likewise, the fill type is written only together with a non-empty fill position id.
            if(!TextUtils.isEmpty(adBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
            }

            // The open-share flag comes from the bean, but the share eCPM is added only when the
            // global AdLoaderConfig switch is on and a value is configured, so the two can
            // disagree.
            boolean openShare = AdLoaderConfig.isShareEnabled();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isOpenShare());
            if(openShare) {
                Double shareECpm = AdLoaderConfig.getShareEcpm();
                if (shareECpm != null) {
                    jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), shareECpm.doubleValue());
                }
            }

            // Prediction fields as in reportAdStratify: the flag always, and the eCPM and id only
            // when non-empty.
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.isPredict());
            if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies limit settings from the position config onto the bean before reporting. A non-empty
     * limit strategy stores the strategy and sets limitType to 7. Otherwise limitType becomes 0,
     * but any limitStg already on the bean is kept. Limit ad ids and platforms are copied only
     * when non-empty, so an empty config list never clears a list already on the bean.
     * positionConfigBean must be non-null.
     */
    public static void applyPositionConfig(StatisticsAdBean adBean,PositionConfigBean positionConfigBean) {
        long cur = System.currentTimeMillis();
        if(!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + positionConfigBean.getLimitStg());
            adBean.setLimitStg(positionConfigBean.getLimitStg());
            adBean.setLimitType(7);
        } else {
            adBean.setLimitType(0);
        }
        if(positionConfigBean.getLimitAdId()!=null&&positionConfigBean.getLimitAdId().size()>0) {
            // The list is serialized for logging only in debug builds, so release builds skip the
            // fastjson work.
            if (AdCoreConfig.isDebug()) {
                Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            adBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if(positionConfigBean.getLimitPlatform()!=null&&positionConfigBean.getLimitPlatform().size()>0) {
            if (AdCoreConfig.isDebug()) {
                Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            adBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }

        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends caller-built params under any event id through sendEvent, so they never reach
     * ThirdPartyStatistics, even for the ids that sendEventWithUpload forwards.
     */
    public static void reportRaw(String eventId, JSONObject params) {
        long cur = System.currentTimeMillis();
        getInstance().sendEvent(eventId, params);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the tracked payload in order: a copy of commonParams, then channel, the logged-in
     * user's city and a current timestamp. The event params are merged in next, followed by a
     * channel comparison flag, the channel again and a constant true flag. The last three are put
     * after the merge, so they keep their values even if params carried the same keys.
     */
    private JSONObject buildPayload(String eventId, JSONObject params) throws JSONException {
        long cur = System.currentTimeMillis();
        // JSONObject(Map) copies the entries into a new object, so later puts never touch the
        // shared unmodifiable map.
        JSONObject payload = new JSONObject(commonParams);
        // channelValue is dereferenced by equals below, so getChannel must return non-null.
        // Otherwise a NullPointerException escapes sendEvent, whose handler catches only
        // JSONException.
        String channelValue = ChannelHelper.getChannel(AdCoreConfig.getApplication());
        payload.put(StringDecoder.decode(new byte[] {}, new byte[] {}), channelValue);
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // A missing user service or a logged-out user leaves userCity null, and putting null
        // removes the key, so the city key is absent rather than null.
        WxUserLoginResult wxUserInfo = userService != null ? userService.getWxUserInfo() : null;
        String userCity = null;
        if (wxUserInfo != null) {
            userCity = wxUserInfo.getCurrentCity();
        }
        payload.put(StringDecoder.decode(new byte[] {}, new byte[] {}), userCity);
        // java.sql.Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss.fffffffff, a string
        // rather than epoch milliseconds.
        payload.put(StringDecoder.decode(new byte[] {}, new byte[] {}), new Timestamp(System.currentTimeMillis()).toString());
        // Event params are merged over the common fields, so an event field with a common key
        // reaches mergeJson's clash handling.
        SensorsDataHelper.mergeJson(params, payload);

        payload.put(StringDecoder.decode(new byte[] {}, new byte[] {}), channelValue.equals(StringDecoder.decode(new byte[] {}, new byte[] {})));
        payload.put(StringDecoder.decode(new byte[] {}, new byte[] {}), channelValue);

        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        if (AdCoreConfig.isDebug()) {
            JSONObject logObject = new JSONObject();
            // For event ids with one decoded prefix, only the raw params are logged; otherwise the
            // full payload with device fields is logged.
            if(eventId.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                logObject.put(eventId, params);
            } else {
                logObject.put(eventId, payload);
            }
            Logger.logDebug(logTag, JsonUtils.formatJson(logObject.toString()));
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payload;
    }

    /**
     * Session start event with only position id, session id and position db id. It goes through
     * sendEvent, so it is tracked but never forwarded to third-party statistics. session must be
     * non-null.
     */
    public static void reportSessionBasic(AdSessionInfo session) {
        long cur = System.currentTimeMillis();
        JSONObject jObject = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdPosId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getSessionId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Session detail event: fillSessionFields plus the request result and message, tracked without
     * third-party upload.
     */
    public static void reportSessionDetail(AdSessionInfo session) {
        long cur = System.currentTimeMillis();
        JSONObject jObject = new JSONObject();
        try {
            fillSessionFields(session, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getRequestResult());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getRequestMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Full session summary with source, placement, eCPM, type, duration, show and click counts,
     * and the cost codes seen before show and before click.
     */
    public static void reportSessionFull(AdSessionInfo session) {
        long cur = System.currentTimeMillis();
        JSONObject jObject = new JSONObject();
        try {
            fillSessionFields(session, jObject);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getSourceId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getPlacementId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdEcpm());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdType());
            long adTake = session.getAdTake();
            // The duration is written only when positive.
            if (adTake > 0) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adTake);
            }
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getShowTimes());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getClickTimes());
            int costCodeBeforeShow = session.getCostCodeBeforeShow();
            // A show cost code of zero or more is written as a number; a negative one is replaced
            // by a decoded string, so this key's JSON type varies.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costCodeBeforeShow >= 0 ? costCodeBeforeShow : StringDecoder.decode(new byte[]{}, new byte[]{}));
            int costCodeBeforeClick = session.getCostCodeBeforeClick();
            // The click cost code uses a stricter test: zero and negatives both become -1.
            // Example: a show code of 0 is written as 0, while a click code of 0 is written as -1.
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costCodeBeforeClick > 0 ? costCodeBeforeClick : -1);

            // These debug lines repeat the counters and codes for the log only and leave the
            // object unchanged.
            Logger.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

            Logger.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adTake + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + session.getShowTimes() + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + session.getClickTimes() + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + costCodeBeforeShow + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + costCodeBeforeClick + StringDecoder.decode(new byte[] {}, new byte[] {}));

            Logger.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Generic two-string event: key and value under fixed keys, tracked through sendEvent without
     * third-party upload. A null argument drops its key.
     */
    public static void reportStringPair(String key,String value){
        long cur = System.currentTimeMillis();
        JSONObject jObject = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Session counterpart of fillPositionFields: ids, names, position type and strategy fields,
     * with the same virtual-or-real choice for one key pair. Unlike fillPositionFields, it does
     * not catch JSONException, so the caller's try decides what is skipped.
     */
    private static void fillSessionFields(AdSessionInfo session, JSONObject jObject) throws JSONException {
        long cur = System.currentTimeMillis();
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdPosId());
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getSessionId());
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdPosDbId());
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdPosName());
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdPositionType());
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdPositionTypeName());

        // An empty virtual id makes that pair repeat the real position id and name.
        if (TextUtils.isEmpty(session.getVAdPosId())) {
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdPosId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdPosName());
        } else {
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getVAdPosId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getVAdPosName());
        }
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getStgId());
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getStgName());
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdModule());
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getAdModuleName());
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getCrowdId());
        jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), session.getStgType());

        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tracks one event. buildPayload adds the common fields and the debug log, then
     * AdEventController records the result for the application context. A JSONException from
     * buildPayload is swallowed without a log, so that event is lost.
     */
    public void sendEvent(String eventId, JSONObject params) {
        long cur = System.currentTimeMillis();
        try {
            JSONObject payload = buildPayload(eventId, params);
            Context context = AdCoreConfig.getApplication();
            AdEventController.getInstance(context).trackEvent(eventId, payload);
        } catch (JSONException e) {
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as sendEvent, but for two specific event ids the built payload is also passed to
     * ThirdPartyStatistics.execUpload after local tracking. Both consumers receive the same
     * payload object.
     */
    public void sendEventWithUpload(final String eventId, final JSONObject params) {
        long cur = System.currentTimeMillis();
        try {
            JSONObject payload = buildPayload(eventId, params);
            Context context = AdCoreConfig.getApplication();
            AdEventController.getInstance(context).trackEvent(eventId, payload);

            if (eventId.equals(StringDecoder.decode(new byte[] {}, new byte[] {})) || eventId.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                // 外部联盟上报

                ThirdPartyStatistics externalStatistics = ThirdPartyStatistics.getInstance();
                // Runs only after trackEvent has returned normally, so a failure in local tracking
                // also stops the external upload.
                externalStatistics.execUpload(AdCoreConfig.getApplication(), eventId, payload);
            }

        } catch (JSONException e) {
        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports a code and message pair through reportRaw, and so through sendEvent only. A
     * JSONException is ignored and nothing is sent.
     */
    public static void reportCodeMessage(int code, String message) {
        long cur = System.currentTimeMillis();
        JSONObject jobject = new JSONObject();
        try {
            jobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            AdStatisticsReporter.reportRaw(StringDecoder.decode(new byte[] {}, new byte[] {}),jobject);
        } catch (JSONException e) {

        }
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects parameters that stay fixed for the process: fixed string pairs, OS release, helper
     * SDK version, brand and model, app version name and code, screen size, Android ID, product id
     * and a numeric constant. Several values are stored twice under two keys. The result is
     * wrapped unmodifiable because every payload copies from it.
     */
    private Map<String, Object> buildCommonParams() {
        long cur = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // A null OS release falls back to a decoded default instead of storing null.
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getSdkVersion());
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getSdkVersion());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // A blank model gets a decoded default; otherwise the model is trimmed before it is
        // stored.
        if (TextUtils.isEmpty(Build.MODEL)) {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL.trim());
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL.trim());
        }

        // Package lookup failures are swallowed, which leaves the app version keys out of every
        // payload.
        try {
            PackageInfo packageInfo = AdCoreConfig.getApplication().getPackageManager().getPackageInfo(AdCoreConfig.getApplication().getPackageName(), 0);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionName);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            // Ignore
        }

        // DisplayMetrics supplies the starting size. On API 17 and above, getRealSize replaces it
        // with the full display size, which can include system bars that DisplayMetrics leaves
        // out.
        DisplayMetrics displayMetrics = AdCoreConfig.getApplication().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        try {
            Display display = ((WindowManager) AdCoreConfig.getApplication().getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}))).getDefaultDisplay();
            int orientation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
            // Width and height come from SensorsDataHelper using the current rotation, and each is
            // stored under two keys.
            params.put(StringDecoder.decode(new byte[]{47, 86, 104, 87, 110, 64, 101, 122, 124, 76, 111, 81, 99}, new byte[] {}), SensorsDataHelper.getScreenWidth(orientation, screenWidth, screenHeight));
            params.put(StringDecoder.decode(new byte[]{-86, 83, -19, 82, -21, 69, -32, 127, -26, 69, -25, 71, -26, 84}, new byte[] {}), SensorsDataHelper.getScreenHeight(orientation, screenWidth, screenHeight));
            params.put(StringDecoder.decode(new byte[]{60, 2, 27, 28, 39, 29, 33, 10, 42, 48, 51, 6, 32, 27, 44}, new byte[] {}), SensorsDataHelper.getScreenWidth(orientation, screenWidth, screenHeight));
            params.put(StringDecoder.decode(new byte[]{-75, -36, -110, -62, -82, -61, -88, -44, -93, -18, -91, -44, -92, -42, -91, -59}, new byte[] {}), SensorsDataHelper.getScreenHeight(orientation, screenWidth, screenHeight));
        } catch (Exception e) {
            // If the window service or display call throws, the width and height from
            // DisplayMetrics are stored without the rotation step.
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), screenWidth);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), screenHeight);

            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), screenWidth);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), screenHeight);
        }

        // The Android ID is added under two keys, and only when non-empty.
        String androidId = DeviceInfo2.getAndroidId(AdCoreConfig.getApplication());
        if(!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), androidId);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), androidId);
        }

        // The product id from AdCoreConfig is stored as returned.
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdCoreConfig.getProductId());

        // Fixed numeric value sent with every event.
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 23131);

        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Callers cannot add or remove entries; buildPayload copies the map instead of changing
        // it.
        Map<String, Object> unmodifiableParams = Collections.unmodifiableMap(params);

        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unmodifiableParams;
    }

    /**
     * Show-result flag event, built without fillAdFields. It carries one of two decoded strings
     * chosen by success, the code as a string, source, placement and eCPM, and one session id. A
     * null bean is ignored.
     */
    public static void reportAdShowFlag(StatisticsAdBean adBean, boolean success, int code) {
        long cur = System.currentTimeMillis();
        if(adBean == null) {
            cur = System.currentTimeMillis() - cur;
            if (cur > 1686740059034L) {
                System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jObject = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());

            // Session id preference: the request session id, then the ad session id, then an empty
            // string, so the key is always present. Example: with reqSessionId empty and sessionId
            // s1, it writes s1.
            if (!TextUtils.isEmpty(adBean.getReqSessionId())) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(adBean.getSessionId())) {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            } else {
                jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs outside the try, so a failed put still sends the partial object.
        fillEventData(jObject,adBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Generic four-string event tracked through sendEvent without third-party upload. Null
     * arguments are put as null and so drop their keys.
     */
    public static void reportQuadString(String first,String second,String third,String fourth) {
        long cur = System.currentTimeMillis();
        JSONObject jObject = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), third);
            jObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jObject);
        cur = System.currentTimeMillis() - cur;
        if (cur > 1686740059034L) {
            System.out.println(cur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
