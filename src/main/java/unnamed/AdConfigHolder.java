/*
 * Wraps a GlobalConfigBean and reports whether ad frequency control is on. That requires the
 * config, its adFrequencyConfig and a status of exactly 1; any null yields false.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigHolder {
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean configBean) {
        this.config = configBean;
    }

    public GlobalConfigBean getConfig() {
        return config;
    }

    public boolean isAdFrequencyEnabled() {
        return getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.status == 1;
    }
}
