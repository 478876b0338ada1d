/*
 * Adapts a position configuration lookup into a simple success-or-failure result carrying an ad
 * id. A valid configuration yields the id of its first ad entry; an empty or missing
 * configuration, or a lookup failure, goes through notifyFailure, which still reports success if
 * an override ad id was set beforehand. Each result is posted to the main thread before the
 * caller's callback runs. The log tag and override id must be set before the lookup answers, since
 * they are read when results are produced.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import static com.syvetor.vipgift.StringDecoder.decode;

public final class PositionAdRequest implements ConfigCallback {

    private final String positionId;
    private final PositionAdCallback callback;
    /**
     * Used as the tag for every log line written here; it stays null until setLogTag is called.
     */
    private String logTag;
    /**
     * Fallback id for failures: when it is non-empty, notifyFailure reports success with this id
     * instead of reporting the error.
     */
    private String overrideAdId;

    public PositionAdRequest(String positionId, PositionAdCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onConfig(PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        // A config counts as usable only when it is non-null and holds a non-empty ad config list;
        // anything else takes the failure path with code -1.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            AdLogger.logError(logTag, positionId + decode(new byte[]{}, new byte[]{}));
            notifyFailure(-1, decode(new byte[]{}, new byte[]{}));
        } else {
            AdLogger.logDebug(logTag, positionId + decode(new byte[]{}, new byte[]{}));
            // Only the first entry of the ad config list is used. This local shadows the field of
            // the same name, so a successful lookup does not change the stored override id.
            String overrideAdId = positionConfigBean.getAdConfig().get(0).getAdId();
            if (callback != null) {
                // The id is captured now and the callback runs later on the main thread; with a
                // null callback the result is simply dropped.
                HandlerUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        long startTime1 = System.currentTimeMillis();
                        callback.onSuccess(overrideAdId);
                        long endTime1 = System.currentTimeMillis();
                        if(endTime1 - startTime1 > 1686740058998L){
                            System.out.println(endTime1 - startTime1 + decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058998L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        long startTime = System.currentTimeMillis();
        AdLogger.logError(logTag, positionId + errorMsg);
        // Besides logging, each lookup failure is reported to the statistics reporter with the
        // position id and error message before the callback is notified.
        com.telmeno.core.statistics.StatisticsReporter.of(com.telmeno.core.adcore.core.AdCoreConfig.getContext()).report(3, positionId, "", "", errorMsg);
        notifyFailure(errorCode, errorMsg);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058998L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyFailure(final int errorCode, final String errorMsg) {
        long startTime = System.currentTimeMillis();
        // With no callback there is nobody to notify, so the method records its timing and returns
        // without posting anything.
        if (callback == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1686740058998L){
                System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long startTime1 = System.currentTimeMillis();
                // The override field is read when the runnable runs, not when it is posted.
                // TextUtils.isEmpty treats both null and "" as empty; for example, with override
                // "ad42", a failure with code 3 still calls onSuccess("ad42").
                if (TextUtils.isEmpty(overrideAdId)) {
                    callback.onFailed(errorCode, errorMsg);
                } else {
                    callback.onSuccess(overrideAdId);
                }
                long endTime1 = System.currentTimeMillis();
                if(endTime1 - startTime1 > 1686740058998L){
                    System.out.println(endTime1 - startTime1 + decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058998L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLogTag(String logTag) {
        long startTime = System.currentTimeMillis();
        this.logTag = logTag;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058998L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must be called before the lookup answers to take effect; setting it turns every later
     * failure into a success carrying this id.
     */
    public void setOverrideAdId(String overrideAdId) {
        long startTime = System.currentTimeMillis();
        this.overrideAdId = overrideAdId;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1686740058998L){
            System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback base for callers of the request: results arrive only through onSuccess and
     * onFailed, always on the main thread.
     */
    public static abstract class PositionAdCallback implements ConfigCallback{

        /**
         * Declared final and left empty so subclasses cannot handle raw configs; the request
         * itself turns configs into onSuccess calls.
         */
        @Override
        @Deprecated
        public final void onConfig(PositionConfigBean positionConfigBean) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1686740058998L){
                System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1686740058998L){
                System.out.println(endTime - startTime + decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Receives either the first ad id of a valid config or the preset override id that
         * replaced a failure.
         */
        public abstract void onSuccess(String overrideAdId);
    }
}
