/*
 * Contract between the ad pipeline and a component that can veto an ad show and must be told each
 * show's outcome.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdEventSink {
    String SOURCE = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Returns a result code; FrequencyLimiter returns 0 or 5.
     */
    int checkAllowed(String packageName, String source, String adId, boolean isUserClosed, boolean isBreak);

    void onAdEvent(String packageName, String source, String adId);

    void recordResult(String adId, String packageName, String source, int eventType, String keyDisplay);
}
