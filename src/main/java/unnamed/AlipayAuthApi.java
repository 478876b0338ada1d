package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

/** Authorizing the app with Alipay, and undoing it. */
public interface AlipayAuthApi {

    void authAlipay(Context context, AlipayAuthCallback callback);

    void unbindAlipay(Context context, AlipayAuthCallback callback);
}
