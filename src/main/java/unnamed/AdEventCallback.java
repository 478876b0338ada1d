package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/** An ad position's listener that also hears its other events, each as an object. */
public interface AdEventCallback extends IAdListener {
    void onEvent(Object object);
}
