package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * Hears the config of an ad position, or why it could not be had.
 */
public interface ConfigCallback {

    void onConfig(PositionConfigBean positionConfigBean);

    void onFailed(int errorCode, String errorMsg);
}
