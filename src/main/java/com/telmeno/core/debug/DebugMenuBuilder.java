/*
 * Builds the debug menu model for an activity from five items and returns it. Two jump-test items
 * take the device identifier and pass each submitted value to LogFileWriter.appendLog before
 * showing a toast. Three edit items read and change the channel kept in StorageConfig, the
 * resolved log tag, and the user ID held by AdCoreConfig's user info. Each callback tells its
 * caller through its boolean result whether the input was taken. Every method also times itself
 * with System.currentTimeMillis and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdLogger;
import unnamed.DeviceInfo2;

public class DebugMenuBuilder {

    /**
     * The device identifier is fetched once here from AdCoreConfig's context and handed to both
     * jump-test items, so they show the same value for the life of the returned model.
     */
    public static DebugModel buildDebugModel(Activity activity) {
        long startTime = System.currentTimeMillis();
        final String deviceId = DeviceInfo2.getDeviceIdentifier(AdCoreConfig.getContext());
        DebugModelItem CreateUserId = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context activity, String value) {
                long innerStart = System.currentTimeMillis();
                // A value equal to the decoded comparison string is replaced by the Android ID of
                // the callback's Context, which shadows the outer activity. Any other value,
                // including an empty or null one, goes to appendLog unchanged. appendLog skips
                // empty entries, so the toast and the true result follow even when nothing is
                // written.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    value = DeviceInfo2.getAndroidId(activity);
                }
                LogFileWriter.appendLog(value);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                // Prints the elapsed milliseconds with a decoded suffix only when they exceed the
                // fixed threshold; the same check closes every callback below.
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });
        DebugModelItem startUserId = DebugModelItemEditFac.createJumpTestItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context activity, String value) {
                long innerStart = System.currentTimeMillis();
                // Unlike the item above, an empty or null value is not passed through. It becomes
                // the decoded prefix followed by the current time in milliseconds, so blank
                // submissions made in different milliseconds log different values.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    value = DeviceInfo2.getAndroidId(activity);
                } else if (TextUtils.isEmpty(value)) {
                    value = StringDecoder.decode(new byte[]{}, new byte[]{})+ System.currentTimeMillis();
                }
                LogFileWriter.appendLog(value);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });
        // This channel editor takes its default from AdCoreConfig.getDefaultChannel. Accepted
        // edits are saved to StorageConfig under a decoded key.
        DebugModelItem channelItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long innerStart = System.currentTimeMillis();
                String str = AdCoreConfig.getDefaultChannel();
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public boolean onChangeValue(Context activity, String value) {
                long innerStart = System.currentTimeMillis();
                // Integer.parseInt throws NumberFormatException for null, empty, non-digit or
                // out-of-range text. For example, "12a" or "3000000000" falls to the catch and the
                // method returns false. "007" parses and is saved as the text "007", not as 7.
                try {
                    // only numeric channels are accepted
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        // Input equal to the decoded comparison string clears the saved channel to
                        // an empty string; any other accepted input is stored exactly as typed.
                        String channel = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? "" : value;
                        StorageConfig.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long innerEnd = System.currentTimeMillis();
                        long innerTime = innerEnd - innerStart;
                        if(innerTime > 1686740059155L){
                            System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Only a parse failure reaches this point, so false tells the caller the edit was
                // rejected.
                long innerEnd4 = System.currentTimeMillis();
                long innertime4 = innerEnd4 - innerStart;
                if(innertime4 > 1686740059155L){
                    System.out.println(innertime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            // This getter and the two after it return decoded strings for the button label, the
            // dialog title and the item title, and do nothing else apart from the timing check.
            @Override
            public String rightButtonShow() {
                long innerStart = System.currentTimeMillis();
                String replace = StringDecoder.decode(new byte[]{}, new byte[]{});
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return replace;
            }

            @Override
            public String editDialogTitleShow() {
                long innerStart = System.currentTimeMillis();
                String replace = StringDecoder.decode(new byte[]{}, new byte[]{});
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return replace;
            }

            @Override
            public String showTitle() {
                long innerStart = System.currentTimeMillis();
                String replace = StringDecoder.decode(new byte[]{}, new byte[]{});
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return replace;
            }
        });


        // This log-tag editor shows AdCoreConfig.getLogTag passed through resolveValue as its
        // default. An edit is only resolved and reported: both the raw and the resolved text are
        // shown in a toast and logged by AdLogger, and this callback stores nothing.
        DebugModelItem configTag = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long innerStart = System.currentTimeMillis();
                String str = AdCoreConfig.resolveValue(AdCoreConfig.getLogTag());
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public boolean onChangeValue(Context activity, String value) {
                long innerStart = System.currentTimeMillis();
                // Only a NumberFormatException from resolveValue is caught, which gives a toast
                // and false. Any other exception from resolveValue, the toast or the logger
                // propagates to the caller.
                try {
                    String values = AdCoreConfig.resolveValue(value);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}) + values);
                    AdLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + values);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long innerEnd2 = System.currentTimeMillis();
                    long innerTime2 = innerEnd2 - innerStart;
                    if(innerTime2 > 1686740059155L){
                        System.out.println(innerTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public String rightButtonShow() {
                long innerStart = System.currentTimeMillis();
                String replace = StringDecoder.decode(new byte[]{}, new byte[]{});
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return replace;
            }

            @Override
            public String editDialogTitleShow() {
                long innerStart = System.currentTimeMillis();
                String replace = StringDecoder.decode(new byte[]{}, new byte[]{});
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return replace;
            }

            @Override
            public String showTitle() {
                long innerStart = System.currentTimeMillis();
                String replace = StringDecoder.decode(new byte[]{}, new byte[]{});
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return replace;
            }
        });
        // This user ID editor is backed by the user info object from AdCoreConfig.getUserInfo.
        DebugModelItem userId = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                long innerStart = System.currentTimeMillis();
                // When the stored user ID is null or empty, the Android ID of AdCoreConfig's
                // context is shown as the default instead. This method does not write that
                // fallback back to the user info.
                String deafult = AdCoreConfig.getUserInfo().getUserId();
                if (TextUtils.isEmpty(deafult)) {
                    String str = DeviceInfo2.getAndroidId(AdCoreConfig.getContext());
                    long innerEnd = System.currentTimeMillis();
                    long innerTime = innerEnd - innerStart;
                    if(innerTime > 1686740059155L){
                        System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return str;
                }
                long innerEnd = System.currentTimeMillis();
                long innerTime2 = innerEnd - innerStart;
                if(innerTime2 > 1686740059155L){
                    System.out.println(innerTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return deafult;
            }

            @Override
            public boolean onChangeValue(Context activity, String userId) {
                long innerStart = System.currentTimeMillis();
                // Empty or null input is refused with a toast and false, so this callback never
                // clears the stored user ID. Any non-empty text, including text made only of
                // spaces, is passed to setUserId.
                if (TextUtils.isEmpty(userId)) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long innerEnd = System.currentTimeMillis();
                    long innerTime2 = innerEnd - innerStart;
                    if(innerTime2 > 1686740059155L){
                        System.out.println(innerTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                AdCoreConfig.getUserInfo().setUserId(userId);
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public String rightButtonShow() {
                long innerStart = System.currentTimeMillis();
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }

            @Override
            public String editDialogTitleShow() {
                long innerStart = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String showTitle() {
                long innerStart = System.currentTimeMillis();
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                long innerEnd = System.currentTimeMillis();
                long innerTime = innerEnd - innerStart;
                if(innerTime > 1686740059155L){
                    System.out.println(innerTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        });

        // The model is titled with a decoded string, and the five items are appended in the order
        // they were built above.
        DebugModel model = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(CreateUserId)
                .appendItem(startUserId)
                .appendItem(channelItem)
                .appendItem(configTag)
                .appendItem(userId);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1686740059156L){
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return model;
    }



}
