/*
 * Forwards the eCPM of ads whose position type is 5 as a decimal string. A null loader or any
 * other type produces nothing. The double is converted through ArpuTracker.withDecimal, and the
 * callback logs the value and passes its string form to the listener. The attribution overload
 * does nothing, and values go out under source id 6.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class Type5EcpmReporter implements AdReporter {
    private static final String logTag = StringDecoder.decode(new byte[] {  }, new byte[] {  });

    @Override
    public void report(AdLoader adLoader, ResultListener resultListener) {
        long start = System.currentTimeMillis();
        // Guards direct callers; AdReportManager already filters out null loaders.
        if (adLoader == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1686740059101L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Only position type 5 is forwarded; for any other type the listener is never called.
        if (positionType == 5) {
            String positionId = adLoader.getPositionId();
            // The position id is read now and captured, so the callback does not need to keep the
            // loader.
            ArpuTracker.getInstance().withDecimal(adLoader.getEcpm(), decimal -> Type5EcpmReporter.logAndForward(positionId, resultListener, decimal));
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059101L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    /**
     * Static because it uses only its arguments. The listener receives BigDecimal.toString(),
     * which Java switches to exponent notation for very small magnitudes with a large scale.
     */
    private static void logAndForward(String positionId, ResultListener listener, BigDecimal ecpm) {
        long start = System.currentTimeMillis();
        AdLogger.logDebug(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + positionId);
        AdLogger.logDebug(logTag, StringDecoder.decode(new byte[] {  }, new byte[] {  }) + ecpm.toString());
        listener.onResult(ecpm.toString());
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059101L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    @Override
    public void report(ResultListener resultListener) {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059101L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
    }

    @Override
    public int getSourceId() {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1686740059101L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        }
        // Constant id that AdReportManager attaches to the eCPM strings this reporter emits.
        return 6;
    }
}
