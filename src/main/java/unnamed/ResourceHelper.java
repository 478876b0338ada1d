package unnamed;

import android.content.res.Resources;

/** Screen facts read from the app's resources. */
public final class ResourceHelper {
    private static final ResourceHelper INSTANCE = new ResourceHelper();

    private ResourceHelper() {
    }

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    /** The screen's density in dots per inch. */
    public Object getScreenInfo(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
