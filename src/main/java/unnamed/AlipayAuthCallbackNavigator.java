package unnamed;

import com.syvetor.base.utils.JsCallbackSender;
import com.telmeno.core.base.ContextHolder;

/**
 * A WeChat sign-in that finishes itself: the profile that WeChat hands back is reported to the app's server through
 * the main service, a message is shown to the user, and closing needs nothing. Callers extend it to hear the end.
 */
public class AlipayAuthCallbackNavigator implements Navigator {

    @Override
    public void navigate(AlipayAuthResult result) {
        if (result != null) {
            ServiceManager.getInstance().getMainService().reportAuthResult(result);
        }
    }

    @Override
    public void showMessage(String msg) {
        JsCallbackSender.makeToast(ContextHolder.getContext(), msg);
    }

    @Override
    public void close() {
    }
}
