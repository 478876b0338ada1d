/*
 * Reports eCPM only for ad loaders whose position type is 4 or 6. ArpuTracker converts the
 * loader's eCPM to a BigDecimal, and its string form goes to the listener. Other position types
 * and the overload without a loader report nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmReporter implements AdReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void report(AdLoader adLoader, ResultListener listener) {
        if (adLoader == null) {
            return;
        }

        int positionType = adLoader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            ArpuTracker tracker = ArpuTracker.getInstance();

            // reportEcpm runs only when the tracker invokes this callback. The listener is not
            // called by any other path.
            tracker.withDecimal(adLoader.getEcpm(), ecpm -> reportEcpm(adLoader, listener, ecpm));
        }
    }

    private static void reportEcpm(AdLoader adLoader, ResultListener listener, BigDecimal decimal) {

        String positionId = adLoader.getPositionId();

        String tag = logTag;
        AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimal.toString());

        listener.onResult(decimal.toString());
    }

    @Override
    public void report(ResultListener listener) {
    }

    @Override
    public int getSourceId() {
        // The value 7 separates this reporter from PositionCounter, which returns 5.
        return 7;
    }
}
