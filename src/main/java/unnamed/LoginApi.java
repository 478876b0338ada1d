package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/** Signing in on a platform, with a callback told when it starts and ends. */
public interface LoginApi {

    void login(String authPlatform, Context context, LoginCallback loginCallback);
}
