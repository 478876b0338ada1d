package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * The app's answer to the ad core's question whether this install came without a paid channel ("natural"): the core
 * hands in its own prejudgement and hears the app's decision through the callback.
 */
public interface NatureChecker {

    void check(PrejudgeNatureBean prejudgeNatureBean, NatureCallback callback);

    interface NatureCallback {
        void onResult(boolean isNatureChannel);
    }
}
