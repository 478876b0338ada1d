/*
 * Decides whether the install counts as a nature channel, letting a cached true override the flag
 * carried by PrejudgeNatureBean. The cache is a static Boolean shared with setNatureResult, which
 * fills it, and the constructor resets it to null. check first calls loadNatureResult. When
 * AppSettings reports no stored flag, it blocks for up to about a second waiting for
 * setNatureResult; otherwise it reads the value from secondary shared preferences.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.SharedPrefsManager;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * 自然量检查器
 */
public class NatureChannelChecker implements unnamed.NatureChecker {

    /**
     * Null means not yet known. The field is static, so setNatureResult can fill it without
     * holding any checker instance.
     */
    public static Boolean cachedNatureResult = null;

    public NatureChannelChecker() {
        // Creating a checker discards any earlier result, so a value set before construction is
        // lost.
        cachedNatureResult = null;
        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }));
    }

    @Override
    public void check(PrejudgeNatureBean prejudgeNatureBean, NatureCallback callback) {
        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }) + (cachedNatureResult == null));
        loadNatureResult(); // 确保缓存结果已经被加载
        // Only a cached true decides the outcome; a cached false or a null after timeout falls
        // through to the bean. Example: cache false and bean true gives true.
        if (cachedNatureResult != null && cachedNatureResult) {
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }));
            callback.onResult(true);
         } else {
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }) + prejudgeNatureBean.isNatureChannel);
            callback.onResult(prejudgeNatureBean.isNatureChannel);
        }
    }

    public void loadNatureResult() {
        if (!AppSettings.getInstance().hasStoredFlag()) {
            int retryCount = 0;
            // 20 passes of 50 ms block the calling thread for about 1000 ms at most. An interrupt
            // skips the increment, so that pass does not count toward the 20.
            while (cachedNatureResult == null && retryCount < 20) { // 最多重试20次，每次50ms
                try {
                    LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
                    }), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
                    }) + retryCount);
                    Thread.sleep(50); // 每次等待50ms
                    retryCount++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }) + cachedNatureResult);
        }else{
            if (cachedNatureResult == null) {
                // A missing key reads as false, so on this path the cache is never left null.
                cachedNatureResult = SharedPrefsManager.openSecondaryPrefs(PermissionHelper.getApplication())
                        .getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
                }), false);
            }
            LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }) + cachedNatureResult);
        }
    }

    /**
     * Can be called while check is waiting; the loop in loadNatureResult sees the value on its
     * next 50 ms pass.
     */
    public static void setNatureResult(boolean isNatureChannel) {
        LogUtils.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }),  com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }) + isNatureChannel);
        cachedNatureResult = isNatureChannel; // 缓存自然量预判结果
    }
}
