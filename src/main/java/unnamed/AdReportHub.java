package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** Hands the shown ads and the attribution rounds to the ad-value reporters. */
public interface AdReportHub {
    void dispatchLoad(AdLoader adLoader);

    void dispatchAttribution();
}
