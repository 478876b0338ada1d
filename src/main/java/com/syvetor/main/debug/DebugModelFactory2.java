/*
 * Builds the in-app debug menu as a DebugModel of ten items, each either a choice item (a list of
 * options, a summary of the current value and a change callback) or an edit item (a text field
 * whose input is checked before it is stored). Values are stored through the PropertyStore,
 * NetConfig and AppSettings singletons, so each item reads current state only when the menu asks
 * for it. Several handlers pass their value to writeLogFile, which stores it, rewrites one line of
 * a file on external storage and may fire a user-info request. Those handlers then wipe shared
 * preferences, show a toast and restart the process after 2000 ms.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.JsCallbackSender;
import com.syvetor.business.net.NetConfig;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.PermissionHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SharedPrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdCodeGenerator;
import unnamed.AppConfigKeys;
import unnamed.ChannelHelper;
import unnamed.UiThreadRunner;
import unnamed.UserInfoRequester;

/**
 * Has no fields. Every item is an anonymous callback built inside a static method, and it captures
 * the Activity passed in so it can clear prefs and restart later.
 */
public class DebugModelFactory2 {

    /**
     * The option picked in this choice item carries a base URL in data(). onChangeValue compares
     * it with NetRequestParams.getBaseUrl(true) and only acts when the two differ.
     */
    public static DebugModelItem createEnvSwitchItem(final Activity activity) {
        return new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> env) {
                String url = env.data();
                String originalUrl = NetRequestParams.getBaseUrl(true);
                // Picking the URL already in use returns here, so prefs are left alone and no
                // restart is scheduled. The current URL is the receiver of equals, so a null
                // option value simply counts as a change.
                if (originalUrl.equals(url)) {
                    return;
                }

                // The new URL is stored before prefs are wiped and the restart is queued. The
                // delayed task calls MobclickAgent.onKillProcess first, so the analytics SDK
                // learns the process is ending, and then ProcessPhoenix starts it again.
                NetConfig.getInstance().setSelectedUrl(url);
                SharedPrefsManager.clearAllPrefs(activity);
                JsCallbackSender.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // UiThreadRunner defers the restart by 2000 ms, which leaves the short toast on
                // screen first. The step is queued, not run at once, so onChangeValue returns
                // right away.
                UiThreadRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000);
            }

            @Override
            public String defaultChange() {
                // Builds the summary text. A label is picked by matching the current URL against
                // AppConfigKeys.settingQUpper and then three decoded values, in that order. A
                // newline and the URL follow. An unmatched URL "X" gives "\nX", and a null URL
                // appends the text "null".
                StringBuilder sb = new StringBuilder();
                String url = NetRequestParams.getBaseUrl(true);
                if (AppConfigKeys.settingQUpper.equals(url)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(url)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(url)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(url)) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                sb.append("\n");
                sb.append(url);
                return sb.toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // Gives four options in a fixed order. The first option's data is the same
                // constant that defaultChange tests first, so that choice always maps back to its
                // own label.
                final List<ExpandItem<String>> result = new ArrayList<>();
                result.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return AppConfigKeys.settingQUpper;
                    }
                });

                result.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

                result.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

                result.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

                return result;
            }
        });
    }

    /**
     * Builds all ten items first and only then appends them. Values read at build time, such as
     * deviceId and getStoredValue(), are fixed as the initial field contents until the model is
     * rebuilt.
     */
    public static DebugModel buildDebugModel(final Activity activity) {
        DebugModelItem envSwitchItem = createEnvSwitchItem(activity);

        // Edit item backed by a PropertyStore key. defaultValue passes null as the fallback, so an
        // unset key can show as null.
        DebugModelItem stateItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            @Override
            public boolean onChangeValue(Context context, String newState) {
                // Empty input skips the numeric check and is saved as given. Non-empty input must
                // parse as an int: "12" passes, while "1a" shows a toast and returns false before
                // anything is saved.
                if (!TextUtils.isEmpty(newState)) {
                    try {
                        Integer.parseInt(newState);
                    } catch (NumberFormatException e) {
                        JsCallbackSender.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }

                // The raw text is stored, not the parsed number, so " 12" would fail parsing, but
                // "012" is saved as "012".
                PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), newState);
                JsCallbackSender.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

                return true;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Choice item whose options carry the Integer levels 0, 1 and 2. Every choice goes through
        // writeLogFile, then clears prefs and restarts the process.
        DebugModelItem debugLogItem = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> selectLevel) {
                // data() is unboxed for the switch. Level 0 writes an empty value. Levels 1 and 2
                // write the secure-setting value from DeviceUtils followed by a different decoded
                // suffix each. Any other number writes nothing, but the prefs wipe and restart
                // below still run.
                switch (selectLevel.data()) {
                    case 0:
                        writeLogFile("");
                        break;
                    case 1:
                        writeLogFile(DeviceUtils.getSecureSettingValue(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    case 2:
                        writeLogFile(DeviceUtils.getSecureSettingValue(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                }
                SharedPrefsManager.clearAllPrefs(activity);
                JsCallbackSender.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                UiThreadRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000);

            }

            @Override
            public String defaultChange() {
                // The fallback "" makes a missing key look like an empty value. The null check
                // also covers a store that returns null anyway.
                String env = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // The inner contains test only runs once the outer one matches, so there are three
                // possible labels: both match, only the outer matches, or the outer does not
                // match.
                if (env != null && env.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (env.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                // Three options whose data values 0, 1 and 2 match the case labels in
                // onChangeValue above.
                final List<ExpandItem<Integer>> result = new ArrayList<>();

                result.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });

                result.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });

                result.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return result;
            }
        });

        // Jump-test edit item that starts from getStoredValue(). A valid change is saved through
        // saveStoredValue, and no prefs wipe or restart follows.
        DebugModelItem userIdItem = DebugModelItemEditFac.createJumpTestItem(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getStoredValue(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public boolean onChangeValue(Context context, String newStorePath) {
                        // Same rule as the state item: empty text is stored as is, and non-empty
                        // text must parse as an int or a toast is shown and false is returned
                        // before saving.
                        if (!TextUtils.isEmpty(newStorePath)) {
                            try {
                                Integer.parseInt(newStorePath);
                            } catch (NumberFormatException e) {
                                JsCallbackSender.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }
                        }

                        saveStoredValue(newStorePath);

                        return true;
                    }
                });

        // Read once while the menu is built. It seeds the ad-code item through
        // AdCodeGenerator.buildFullCode and is the initial text of the heart and geo items.
        String deviceId = NetRequestParams.getDeviceId(PermissionHelper.getApplication());

        // The field starts with the full code derived from deviceId. The user edits a tail that
        // buildCode turns into a full code. An empty result is rejected with a toast before
        // anything is written.
        DebugModelItem adConfigItem = DebugModelItemEditFac.createJumpTestItem(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(AdCodeGenerator.buildFullCode(deviceId), StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})) {

                    @Override
                    public boolean onChangeValue(Context context, String tailCode) {
                        String fullCode = AdCodeGenerator.buildCode(tailCode);
                        if (TextUtils.isEmpty(fullCode)) {
                            JsCallbackSender.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            return false;
                        }

                        // A valid code is written through writeLogFile, then prefs are wiped and
                        // the process is restarted.
                        writeLogFile(fullCode);
                        SharedPrefsManager.clearAllPrefs(activity);
                        JsCallbackSender.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        UiThreadRunner.postDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.triggerRebirth(activity);
                        }, 2000);
                        // Returns false on this success path as well as on the rejection path. The
                        // scheduled restart is what brings the new value into effect.
                        return false;
                    }
                });

        DebugModelItem heartPathItem = DebugModelItemEditFac.createJumpTestItem(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))   {

                    @Override
                    public boolean onChangeValue(Context context, String userId) {
                        // Input equal to a decoded value is turned into an empty entry. Anything
                        // else, including empty text, is written unchanged.
                        String logData = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userId) ? "" : userId;
                        writeLogFile(logData);
                        SharedPrefsManager.clearAllPrefs(activity);
                        JsCallbackSender.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        UiThreadRunner.postDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.triggerRebirth(activity);
                        }, 2000);
                        return false;
                    }
                }
        );

        DebugModelItem geoPathItem = DebugModelItemEditFac.createJumpTestItem(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))  {

                    @Override
                    public boolean onChangeValue(Context context, String geoHeartPath) {
                        String logData;
                        // Three cases in order. A decoded value gives an empty entry. Empty input
                        // writes the current epoch time in milliseconds as text, such as
                        // "1234567890123". Any other text is written as typed.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(geoHeartPath)) {
                            logData = "";
                        } else if (TextUtils.isEmpty(geoHeartPath)) {
                            logData = String.valueOf(System.currentTimeMillis());
                        } else {
                            logData = geoHeartPath;
                        }
                        writeLogFile(logData);
                        SharedPrefsManager.clearAllPrefs(activity);
                        JsCallbackSender.makeToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        UiThreadRunner.postDelayed(() -> {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.triggerRebirth(activity);
                        }, 2000);
                        return false;
                    }
                });

        // The field shows the channel from ChannelHelper, while a change is saved under a
        // PropertyStore key. This item does not read that key back.
        DebugModelItem channelItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return ChannelHelper.getChannel(PermissionHelper.getApplication());
            }

            @Override
            public boolean onChangeValue(Context context, String newChannel) {
                // Empty input returns false and saves nothing. Input equal to a decoded value is
                // saved as an empty string, and other text is saved unchanged. No restart follows.
                if (!TextUtils.isEmpty(newChannel)) {
                    String newChannel2 = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newChannel) ? "" : newChannel;
                    PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), newChannel2);
                    JsCallbackSender.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }

                return false;

            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem adTimeoutItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                // Concatenating with "" turns the int from AppSettings into text, so 30 shows as
                // "30".
                return "" + AppSettings.getInstance().getTimeoutSeconds();
            }

            @Override
            public boolean onChangeValue(Context context, String newTimeout) {
                // Empty input is rejected with no toast. Text that does not parse shows a toast
                // and is rejected. parseInt accepts a sign, so "-5" is stored as -5 seconds, since
                // no range is checked.
                if (TextUtils.isEmpty(newTimeout)) {
                    return false;
                }

                int value;
                try {
                    value = Integer.parseInt(newTimeout);
                } catch (NumberFormatException e) {
                    // Toasts here use the application from PermissionHelper instead of the context
                    // passed in, so they do not depend on that context.
                    JsCallbackSender.showToast(PermissionHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                AppSettings.getInstance().setTimeoutSeconds(value);
                JsCallbackSender.showToast(PermissionHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem newUserItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                // The fallback String.valueOf(0) makes an unset key show as "0".
                return PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                if (TextUtils.isEmpty(newValue)) {
                    return false;
                }

                int value;
                try {
                    value = Integer.parseInt(newValue);
                } catch (NumberFormatException e) {
                    JsCallbackSender.showToast(PermissionHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                // The parsed number is stored, not the raw text, so input is normalised: "007" is
                // saved as "7" and "+5" as "5".
                PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
                JsCallbackSender.showToast(PermissionHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // The model is created with the application context and a decoded title. The append order
        // below is the order in which the ten items are added.
        DebugModel debugModel = DebugModel.newDebugModel(PermissionHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        debugModel.appendItem(envSwitchItem);
        debugModel.appendItem(stateItem);
        debugModel.appendItem(debugLogItem);
        debugModel.appendItem(userIdItem);
        debugModel.appendItem(adConfigItem);
        debugModel.appendItem(heartPathItem);
        debugModel.appendItem(geoPathItem);
        debugModel.appendItem(channelItem);
        debugModel.appendItem(adTimeoutItem);
        debugModel.appendItem(newUserItem);

        return debugModel;
    }

    /**
     * Public reader for the value behind the jump-test item. The fallback "" is returned when the
     * key is unset.
     */
    public static String getStoredValue() {
        return PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private static void saveStoredValue(final String change) {
        // Called only by the jump-test item's handler. Unlike writeLogFile, it stores the value
        // and touches no file.
        PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), change);
    }

    // Saves the value, then rewrites this app's line in the shared file on external storage
    private static void writeLogFile(final String change) {
        // The raw input is stored before it is normalised, so the property keeps an empty or
        // decoded-value input as given, while the file entry below gets "".
        PropertyStore.getInstance().saveProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), change);

        String newValue;
        // Both empty input and input equal to a decoded value become an empty entry, and anything
        // else is used as is.
        if (TextUtils.isEmpty(change) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(change)) {
            newValue = "";
        } else {
            newValue = change;
        }

        // The path is the external storage root plus a decoded relative path. If the file is
        // missing, its parent folders are created and an empty file is made. An IOException here
        // is ignored, and the read and write that follow catch their own failures.
        File logFile = new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!logFile.exists()) {
            logFile.getParentFile().mkdirs();
            try {
                logFile.createNewFile();
            } catch (IOException e) {
            }
        }
        StringBuilder sb = new StringBuilder();
        // Copies every line except those that start with the default channel, adding "\n" after
        // each. With channel "B", lines "Ax" and "By" leave only "Ax\n". Matching is by prefix, so
        // a line for a longer channel that begins with "B" is dropped too.
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(logFile))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!line.startsWith(com.telmeno.core.adcore.core.AdCoreConfig.getDefaultChannel())) {
                    sb.append(line).append("\n");
                }
            }
        } catch (Exception e) {
        }

        // Appends this channel's entry as the channel, a decoded separator and the value, with no
        // trailing newline. The next call's reader still sees it as the last line.
        sb.append(com.telmeno.core.adcore.core.AdCoreConfig.getDefaultChannel()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(newValue);
        // The false flag truncates the file, so the whole rebuilt text replaces the old contents
        // instead of being added to them.
        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(logFile, false))) {
            bufferedWriter.write(sb.toString());
            bufferedWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After the file is written, a stored user id is read. If the id is present, it is parsed
        // and passed to UserInfoRequester. A non-numeric id throws inside the try and is only
        // printed.
        String uid = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(uid)) {
            try {
                UserInfoRequester.getInstance().requestWithParam(Integer.parseInt(uid), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
