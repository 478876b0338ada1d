package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * An ad value that the attribution hears of: each reporter works out its value from the shown ads (and on the
 * periodic attribution round) and hands it on with the source id it counts for.
 */
public interface AdReporter {
    /** An ad of {@code adLoader} was shown. */
    void report(AdLoader adLoader, ResultListener listener);

    /** The periodic attribution round. */
    void report(ResultListener listener);

    int getSourceId();

    interface ResultListener {
        void onResult(String value);
    }
}
