/*
 * Gets a device ID through the cn.shuzilm Main SDK, checks it, keeps it in AdCoreConfig and
 * uploads it through IUserService, then saves it locally once the server accepts it. init restores
 * any saved ID, starts the SDK and calls queryId. The query result arrives asynchronously at
 * onQueryIdResult, which retries once on an invalid ID and then reports to the configured
 * CdidCallback. saveCdid either syncs at once or holds the ID in pendingCdid until flushPending
 * runs. The context field, set in init, is used by both the query and the success handler, so init
 * must run first.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.ToastUtils;

import org.json.JSONObject;

/**
 * 设备 ID 管理器。
 * 通过 Main.getQueryID() 获取数字智能 ID，并同步到服务器用户信息接口。
 */
public class DeviceIdManager {

    /**
     * The field is volatile so that the double-checked lock in getInstance never hands another
     * thread a half-built instance.
     */
    private static volatile DeviceIdManager instance;
    /**
     * Set only by init, and only when the app key is non-empty; queryId and onCdidUpdated read it,
     * so both depend on an earlier successful init.
     */
    private Context context;

    /** 查询 ID 失败时的重试次数计数 */
    private int retryCount = 0;

    /** 待同步的 CDID（微信用户信息为空时暂存） */
    private String pendingCdid;

    /**
     * 获取单例（双重检查锁）。
     *
     */
    public static DeviceIdManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        DeviceIdManager result = instance;
        long duration = System.currentTimeMillis() - startTime;
        // Every method repeats this timing check: the message prints only when the elapsed
        // milliseconds exceed this constant, and it never changes the return value.
        if (duration > 1686740059180L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return result;

    }

    /**
     * 初始化设备 ID 管理器。
     * 从持久化存储中恢复已知的 CDID，然后调用 Main.init() 并查询数字智能 ID。
     *
     */
    public void init(Application application, AdCoreParams adCoreSettings) {
        long startTime = System.currentTimeMillis();
        Context context = application;
        String appKey = adCoreSettings.getAppKey();

        // appKey 为空时直接回调失败
        if (TextUtils.isEmpty(appKey)) {
            // With no app key the callback receives false and a null ID; context stays unset and
            // the SDK is never initialised.
            CdidCallback cdidCallback = adCoreSettings.getCdidCallback();
            if (cdidCallback != null) {
                cdidCallback.onResult(false, null);
            }
            Logger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1686740059180L) {
                System.out.println(new StringBuilder().append(duration).append(
                        StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return;
        }

        // ① 从持久化存储中读取已保存的 CDID
        this.context = context;
        // Restoring a saved ID first means AdCoreConfig already holds a value while the
        // asynchronous query runs. It also lets saveCdid skip the upload when the query returns
        // the same ID.
        PrefsStore prefsStore = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        String cachedCdid = prefsStore.getString(str);
        if (!TextUtils.isEmpty(cachedCdid)) {
            // 存在已保存的 CDID 时先写入配置
            AdCoreConfig.setCdid(cachedCdid);
        }

        // ② 初始化数字智能 SDK
        Main.init(context, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // ③ 查询数字智能 ID（结果在回调中处理）
        queryId();
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1686740059180L) {
            System.out.println(new StringBuilder().append(duration2).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 查询数字智能 ID，结果交给 onQueryIdResult 处理。
     *
     */
    private void queryId() {
        long startTime = System.currentTimeMillis();
        DeviceIdManager deviceIdManager = this;
        String appKey = AdCoreConfig.getAppKey();
        // The key comes from AdCoreConfig, not from the init parameters. The SDK answers through
        // the lambda, so this method returns before the ID is known.
        Main.getQueryID(deviceIdManager.context, appKey, null, 1,
                cdid -> deviceIdManager.onQueryIdResult(cdid));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059180L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 查询回调处理。
     * 如果 CDID 非全零，保存并回调成功；否则重试一次后回调失败。
     *
     */
    private void onQueryIdResult(String cdid) {
        long startTime = System.currentTimeMillis();
        boolean valid = false;

        // 检查 CDID 是否有效（非空且非全零数字）
        if (!TextUtils.isEmpty(cdid)) {
            // An ID is valid when, after trimming, it has at least one character other than '0'.
            // So "000" and "  " are invalid, "0a0" is valid, and null or "" never reach the loop.
            String str = cdid.trim();
            char[] chars = str.toCharArray();
            int length = chars.length;
            int index = 0;

            while (index < length) {
                if (chars[index] != '0') {
                    // The scan stops at the first character that is not '0'; no other character is
                    // checked, so letters and symbols count as valid.
                    valid = true;
                    break;
                }
                index++;
            }
        }

        // 记录查询结果
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cdid).toString());

        if (!valid) {
            // CDID 无效，记录错误
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), str);

            // Debug 模式下有网络时弹出 Toast 提示
            if (AdCoreConfig.isDebugMode()) {
                Context context = this.context;
                boolean networkConnected = DeviceInfo2.isNetworkConnected(context);
                if (networkConnected) {
                    ToastUtils.show(context, str, true);
                }
            }

            // ① 重试一次（retryCount <= 1 时再次调用 queryId）
            retryCount = ++retryCount;
            // retryCount starts at 0 and this class never resets it. The first invalid result
            // (count 1) retries and returns without calling back; the second or any later one
            // (count 2 and up) falls through and reports failure. That allows only one retry for
            // the whole life of the instance.
            if (retryCount <= 1) {
                queryId();
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1686740059180L) {
                    System.out.println(new StringBuilder().append(duration).append(
                            StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                }
                return;
            }
        } else {
            // CDID 有效，保存并同步到服务器
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            saveCdid(cdid);
        }

        // 回调结果
        CdidCallback cdidCallback = AdCoreConfig.getInstance().getCdidCallback();
        if (cdidCallback != null) {
            boolean z = valid;
            String cdid2 = AdCoreConfig.getUserInfo().getCdid();
            cdidCallback.onResult(z, cdid2);
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1686740059180L) {
            System.out.println(new StringBuilder().append(duration2).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 保存有效的 CDID 到 AdCoreConfig 和服务器。
     *
     */
    private void saveCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        // An ID equal to the current one only logs a warning and is neither stored nor uploaded,
        // so a restored ID that matches the query result is not sent again.
        if (!cdid.equals(AdCoreConfig.getUserInfo().getCdid())) {
            // ① 更新 AdCoreConfig 中的 CDID
            AdCoreConfig.setCdid(cdid);

            // ② 尝试同步到服务器
            IUserService iUserService =
                    ServiceLocator.get(IUserService.class);

            // Without WeChat user info the upload waits. Only the latest ID is kept, because a
            // later call overwrites pendingCdid.
            if (iUserService.getWxUserInfo() == null) {
                // 微信用户信息为空，暂存 CDID，稍后由 flushPending 同步
                pendingCdid = cdid;
                Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1686740059180L) {
                    System.out.println(new StringBuilder().append(duration).append(
                            StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                }
                return;
            }

            // 微信用户信息存在，立即同步
            syncUserCdid(cdid);
        } else {
            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long duration2 = System.currentTimeMillis() - startTime;
        if (duration2 > 1686740059180L) {
            System.out.println(new StringBuilder().append(duration2).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 调用服务器用户信息更新接口提交 CDID。
     *
     */
    private void syncUserCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        IUserService iUserService =
                ServiceLocator.get(IUserService.class);
        // Both outcomes arrive asynchronously: success saves the ID through onCdidUpdated, while
        // failure only logs. A rejected upload therefore leaves the local store unchanged, and
        // nothing retries it.
        iUserService.updateUserCdid(
                cdid,
                jsonObject -> onCdidUpdated(cdid, jsonObject),
                error -> onCdidError(error));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059180L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * CDID 上报成功回调，将 CDID 写入持久化存储。
     *
     */
    private void onCdidUpdated(String cdid,
            org.json.JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // Within this class the stored ID is written only here, after the server has accepted the
        // upload.
        PrefsStore prefsStore = new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        prefsStore.putString(str, cdid);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059180L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * CDID 上报失败回调。
     *
     */
    private static void onCdidError(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        // Volley's networkResponse is null for errors that have no HTTP response, such as
        // timeouts; the StringBuilder then appends the text "null".
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(volleyError.networkResponse).toString());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059180L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 将之前暂存的 CDID 提交到服务器。
     *
     */
    public void flushPending() {
        long startTime = System.currentTimeMillis();
        // ① 如果有暂存的 CDID，重新提交
        if (!TextUtils.isEmpty(pendingCdid)) {
            // The pending ID is cleared as soon as the asynchronous upload starts, not when it
            // succeeds. A failed upload is therefore not queued again, and a second flushPending
            // call sends nothing.
            syncUserCdid(pendingCdid);
            // ② 提交后清空暂存
            pendingCdid = null;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1686740059180L) {
            System.out.println(new StringBuilder().append(duration).append(
                    StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }
}
