package unnamed;

import android.content.Context;

/** Signing in with WeChat, and undoing it. */
public interface WeixinAuthApi {

    void authWeixin(Context context, Navigator navigator);

    void unbindWeixin(Context context, Navigator navigator);
}
