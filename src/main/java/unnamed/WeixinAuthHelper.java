/*
 * Wraps the Umeng share SDK's WeChat calls, either fetching the user's platform profile or
 * deleting the stored authorization, and reports each outcome to a Navigator. When authorize
 * completes, it copies eleven entries from the SDK's result map into an AlipayAuthResult and hands
 * it to navigate; when revokeAuth completes, it calls navigate(null). Errors go to showMessage and
 * cancellations to close, and each callback is skipped when the navigator is null.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinAuthHelper {

    /**
     * 授权
     */
    public static void authorize(Activity activity, final Navigator navigator) {
        // getPlatformInfo returns immediately; the profile data arrives later on this listener.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             *
             * @param platform 平台名称
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if(null != navigator){
                    AlipayAuthResult bean = new AlipayAuthResult();
                    // A key the SDK did not supply leaves its field null, because Map.get returns
                    // null for a missing key.
                    bean.firstValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.secondValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.thirdValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.fourthValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.fifthValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.sixthValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.seventhValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.eighthValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.ninthValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.tenthValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    bean.eleventhValue = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    navigator.navigate(bean);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if(null != navigator){
                    // The message joins a text prefix, the SDK action code and the throwable's
                    // message, using an empty string when no throwable is given.
                    navigator.showMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if(null != navigator){
                    navigator.close();
                }
            }
        });
    }

    /**
     * 取消授权
     */
    public static void revokeAuth(Activity activity, final Navigator navigator){
        // deleteOauth clears the SDK's saved WeChat authorization for this app; it does not fetch
        // any profile data.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if(null != navigator){
                    // navigate(null) signals a completed unbind, so any navigator passed here must
                    // accept a null result.
                    navigator.navigate(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if(null != navigator){
                    // Unlike authorize, an unbind error shows a fixed message with neither the
                    // action code nor the throwable.
                    navigator.showMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if(null != navigator){
                    navigator.close();
                }
            }
        });
    }

}
