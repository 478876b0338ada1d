/*
 * Builds analytics events for ad scenes, ad clicks and custom actions as JSON objects and hands
 * them to ThirdPartyStatistics for upload, and also sends a separate JSON request through
 * StatRequestClient. Every public report method funnels into buildAndSendEvent with a category
 * type (0 for scene ads, 1 for clicks, 2 to 5 for custom events). buildAndSendEvent fills the
 * fixed fields, merges the caller's params, nests an extra object holding the user's current city
 * and adds ad show/click counts. uploadEvent picks an event id from the category, drops events
 * without one, flattens the extra object and uploads. One shared instance, created on first
 * getInstance, holds the application context used by both paths.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {
    /**
     * Application context passed to the ad show/click counters and to the uploader, so the
     * singleton never holds the caller's shorter-lived context.
     */
    private Context appContext;
    /**
     * Used only by fetchRemoteConfig; event reporting goes through ThirdPartyStatistics instead.
     */
    private StatRequestClient requester;
    /**
     * Volatile so the unlocked null check in getInstance sees a fully constructed instance
     * published by another thread.
     */
    private volatile static AdEventReporter instance;

    private AdEventReporter(Context context) {
        appContext = context.getApplicationContext();
        requester = new StatRequestClient(context.getApplicationContext());
    }

    /**
     * Only the context from the first successful call is used; later calls return the same
     * instance whatever context they pass.
     */
    public static AdEventReporter getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        AdEventReporter ret;
        if (instance==null) {
            synchronized (AdEventReporter.class) {
                try {
                    // Checked again under the lock because two threads can both pass the first
                    // check before either creates the instance.
                    if (instance ==null) {
                        instance = new AdEventReporter(context);
                    }
                } catch (Throwable e) {
                    long consumeTime = System.currentTimeMillis()-startTime;
                    if (consumeTime> 1686740059286L){
                        System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
                ret = instance;
                long consumeTime = System.currentTimeMillis()-startTime;
                if (consumeTime> 1686740059286L){
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }
        }
        ret = instance;
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The request's ad product id becomes the action (parsed into the numeric scene field),
     * sceneName the label and action the value, under category 0; request must be non-null or
     * getAdProductId throws.
     */
    public void reportSceneAd(SceneAdRequest request, String sceneName, String action, int eventType, Map<String,Object> map) {
        long startTime = System.currentTimeMillis();
        buildAndSendEvent(request.getAdProductId(), sceneName, action, eventType, 0, request, map, null);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as reportSceneAd, but extraParams is nested under the extra object and later flattened
     * into the top level by uploadEvent.
     */
    public void reportSceneAdWithExtra(SceneAdRequest request, String sceneName, String action, int eventType, Map<String,Object> map, Map<String,Object> extraParams) {
        long startTime = System.currentTimeMillis();
        buildAndSendEvent(request.getAdProductId(), sceneName, action, eventType, 0, request, map, extraParams);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Click counterpart of reportSceneAd, using category 1, which uploadEvent maps to its own
     * event id.
     */
    public void reportSceneClick(SceneAdRequest request, String sceneName, String action, int eventType, Map<String,Object>map) {
        long startTime = System.currentTimeMillis();
        buildAndSendEvent(request.getAdProductId(), sceneName, action, eventType, 1, request, map, null);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportSceneClickWithExtra(SceneAdRequest request, String sceneName, String action, int eventType, Map<String,Object>map, Map<String,Object> extraParams) {
        long startTime = System.currentTimeMillis();
        buildAndSendEvent(request.getAdProductId(), sceneName, action, eventType, 1, request, map, extraParams);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Category 2 has no case in uploadEvent's switch, so eventId stays empty there and this event
     * is built but never uploaded.
     */
    public void reportCustomEvent(String action, String label, String value, int eventType, Map<String,Object>map){
        long startTime = System.currentTimeMillis();
        reportWithRequest(action, label, value, eventType,2,null, map);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Custom event under category 3; with no request, requestId and sourceId are left out.
     */
    public void reportCustomEventThree(String action, String label, String value, int eventType, Map<String,Object>map){
        long startTime = System.currentTimeMillis();
        reportWithRequest(action, label, value, eventType,3,null, map);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Custom event under category 4, otherwise identical to reportCustomEventThree.
     */
    public void reportCustomEventFour(String action, String label, String value, int eventType, Map<String,Object>map){
        long startTime = System.currentTimeMillis();
        reportWithRequest(action, label, value, eventType,4,null, map);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shifts arguments: label is sent in the value slot and a fixed string takes the label slot,
     * under category 5.
     */
    public void reportCustomEventFive(String action, String label, int eventType, Map<String,Object>map){
        long startTime = System.currentTimeMillis();
        reportWithRequest(action, StringDecoder.decode(new byte[]{}, new byte[]{}), label, eventType,5,null, map);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes its arguments through unchanged with no extra params, so the event carries only the
     * city in its extra object.
     */
    private void reportWithRequest(String action, String label, String value, int eventType,int categoryType, SceneAdRequest request , Map<String,Object> map) {
        long startTime = System.currentTimeMillis();
        buildAndSendEvent(action, label, value, eventType,categoryType, request, map,null);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Put order matters: caller params go after the fixed fields, so a param with the same key
     * replaces that field, and the nested extra object and show/click counts are written after the
     * params.
     */
    private void buildAndSendEvent(
            String action,
            String label,
            String value,
            int eventType,
            int categoryType,
            SceneAdRequest request,
            Map<String,Object> params,
            Map<String,Object> extraParams
    ) {
        long startTime = System.currentTimeMillis();
        JSONObject eventData = new JSONObject();
        int scene = -1;
        try{
            // Parsing "1024" gives 1024; a non-numeric or null action throws
            // NumberFormatException, which is caught below.
            scene = Integer.parseInt(action);
        }catch(Exception ex){
            // a non-numeric value keeps -1
        }
        try {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), categoryType);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // Only positive types are sent as text, e.g. 3 gives "3", while 0 or -1 give an empty
            // string.
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType>0?String.valueOf(eventType):"");
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(label,StringDecoder.decode(new byte[]{}, new byte[]{}))?StringDecoder.decode(new byte[]{}, new byte[]{}):StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Custom events pass a null request, so these two ids appear only for scene-ad and
            // click events.
            if (request!=null) {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getRequestId());
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSourceId());
            }
            if (params != null) {

                // JSONObject.put with a null value removes that key, so a null param deletes any
                // fixed field of the same name.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    eventData.put(entry.getKey(), entry.getValue());
                }
            }
            // A caller-supplied map is written into directly, so after the call it also holds the
            // city entry added below.
            if(extraParams==null){
                extraParams = new HashMap<>();
            }
            IUserService userService = ServiceLocator.getService(IUserService.class);
            // City stays null when there is no user service or no logged-in user.
            WxUserLoginResult wxUser = userService != null ? userService.getWxUserInfo() : null;
            String city = null;
            if(wxUser!=null){
                city = wxUser.getCurrentCity();
            }
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),city);
            JSONObject extraJsonObject = new JSONObject(extraParams);
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraJsonObject);
            ISdkConfigService sdkConfigService = ServiceLocator.getService(ISdkConfigService.class);
            // A missing config service counts as 0, and zero counts are left out rather than sent
            // as 0.
            int adShowTimes = sdkConfigService != null ? sdkConfigService.getAdShowTimes(appContext) : 0;
            if(adShowTimes>0){
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adShowTimes);
            }
            int adClickTimes = sdkConfigService != null ? sdkConfigService.getAdClickTimes(appContext) : 0;
            if(adClickTimes>0){
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so an event is uploaded with whatever fields were put
        // before the failure.
        uploadEvent(eventData,categoryType);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Events whose category resolves to an empty event id are dropped before any upload work.
     */
    private void uploadEvent(JSONObject eventData,int categoryType){
        long startTime = System.currentTimeMillis();
        String eventId = "";
        // No default case: category 2 and any other unlisted value leave eventId empty.
        switch (categoryType){
            case 0:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        if(TextUtils.isEmpty(eventId)){
            long consumeTime = System.currentTimeMillis()-startTime;
            if (consumeTime> 1686740059286L){
                System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // flatten the nested extra object into the top level
        JSONObject extraObj = eventData.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(extraObj!=null) {
            eventData.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> iterator = extraObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Copied keys overwrite top-level keys of the same name, so extra values win
                    // over fixed fields and params.
                    eventData.put(key, extraObj.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Upload receives the application context, the category's event id and the flattened
        // object.
        ThirdPartyStatistics.getInstance().execUpload(appContext,eventId,eventData);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for fetchRemoteConfig; logs the Volley error message and nothing else.
     */
    private static void logVolleyError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        AdLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for fetchRemoteConfig; the response body is ignored and only a fixed debug
     * message is logged.
     */
    private static void logResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Arguments map in order onto the request body: taskType to type, taskName to action, taskDesc
     * to module, taskId to tag, callback to category; the result is only logged.
     */
    public void fetchRemoteConfig(int taskType, String taskName, String taskDesc, String taskId, String callback) {
        long startTime = System.currentTimeMillis();
        requester.sendRequest(
                taskType,
                taskName,
                taskDesc,
                taskId,
                callback,
                AdEventReporter::logResponse,
                AdEventReporter::logVolleyError
        );
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059286L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
