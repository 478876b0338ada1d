/*
 * Collects identifiers, channel and attribution data, network and screen-security flags and a last
 * known location, and wraps each value with a label as a debug item for one DebugModel. Most
 * values are read once while the model is built and are frozen into items by createDebugItem. The
 * WeChat user item and the three device-activation items instead compute their value inside
 * defaultValue, so they read the user service or the captured activation bean whenever the debug
 * UI asks for the value. The items are then appended in a fixed order that sets their display
 * order.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import unnamed.DeviceInfo2;
import unnamed.NetworkUtils2;

/**
 * Package-private holder with static members only; it keeps no state between calls.
 */
class DebugModelFactory {
    /**
     * Must run with a live activity, which supplies the model's context and the channel lookup;
     * every call re-reads all sources and returns a new model.
     */
    static DebugModel buildDebugModel(Activity activity1) {
        long startTime = System.currentTimeMillis();
        DebugModelItem adAAppId = createDebugItem(AdCoreConfig.getAppId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The label depends on whether the device identifier equals the Android ID, so the same
        // value can appear under either of two titles; the identifier is queried again for the
        // value itself below.
        String showTitle = DeviceInfo2.getDeviceIdentifier(AdCoreConfig.getContext()).equals(DeviceInfo2.getAndroidId(AdCoreConfig.getContext()))
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem androidId = createDebugItem(DeviceInfo2.getDeviceIdentifier(AdCoreConfig.getContext()), showTitle);

        // Built directly instead of through createDebugItem, so the user service is queried each
        // time defaultValue runs, not once when the model is built.
        DebugModelItem debugModelItemWxUserLoginInfo = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                WxUserLoginResult userInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
                // A missing login result gives a placeholder string rather than dereferencing
                // null.
                if (userInfo == null) {
                    String value = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686740059153L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return value;
                }
                String value = userInfo.getCurrentIp() + "\n" + userInfo.getCurrentCity();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059153L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059153L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        // OAID and CDID are read from the MDID info now and frozen into their items.
        DebugModelItem omgid = createDebugItem(AdCoreConfig.getMdidInfo().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdid = createDebugItem(AdCoreConfig.getMdidInfo().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This item carries an empty value, so only its title is meaningful.
        DebugModelItem hongbaoStatistics = createDebugItem("", StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem channel = createDebugItem(AdCoreConfig.getChannel((Context) activity1), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fetched once here and captured by the three items below; it may be null, and each of
        // them then returns its own placeholder.
        DeviceActivateBean deviceInfo = com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().getDeviceActivateBean();
        DebugModelItem isNature = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // The boolean flag is shown as the text "true" or "false".
                String value = deviceInfo == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceInfo.isNatureChannel);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059153L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059153L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        DebugModelItem debugModelItemDeviceInfo = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // The activation channel string is passed through unchanged when the bean exists.
                String value = deviceInfo == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceInfo.activityChannel;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        DebugModelItem winningIdea = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // Same null handling as the two items above, but shows the bean's winningIdea
                // field.
                String value = deviceInfo == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceInfo.winningIdea;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        // The numeric timestamp is converted to text because every item value is a String.
        DebugModelItem ts = createDebugItem(String.valueOf(AdCoreConfig.getTs()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The H5 network value is chosen for the net mode active at build time.
        DebugModelItem hbh5Net = createDebugItem(AdCoreConfig.getHbH5Net(AdCoreConfig.getNetMode()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value is one of two fixed labels depending on the physical-interface check, not the
        // raw boolean.
        DebugModelItem isWifiAvailable = createDebugItem(NetworkUtils2.hasPhysicalInterface() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The alternate and the plain secure-flag checks are shown as separate items, so the two
        // results can be compared.
        DebugModelItem isSecureFlagAvailable = createDebugItem(DeviceInfo2.isSecureFlagEnabledAlt(AdCoreConfig.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem isScreenSafe = createDebugItem(DeviceInfo2.isSecureFlagEnabled(AdCoreConfig.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-null result must have at least two entries because both index 0 and index 1 are
        // read.
        double[] lastLocation = DeviceInfo2.getLastLocation(AdCoreConfig.getContext());
        // The first two entries are joined by a separator, e.g. 1.5 and 2.5 give "1.5", separator,
        // "2.5"; a null location gives a placeholder instead.
        String s = lastLocation != null ? lastLocation[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastLocation[1] : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem lastLocationInfo = createDebugItem(s, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Append order is display order and differs from creation order: the app id item, built
        // first, is placed after the statistics item.
        DebugModel normalModel = DebugModel.newDebugModel(activity1, StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(androidId)
                .appendItem(debugModelItemWxUserLoginInfo).appendItem(omgid).appendItem(cdid).appendItem(hongbaoStatistics).appendItem(adAAppId)
                .appendItem(channel).appendItem(isNature).appendItem(debugModelItemDeviceInfo).appendItem(winningIdea).appendItem(ts).appendItem(hbh5Net)
                .appendItem(isWifiAvailable).appendItem(isSecureFlagAvailable).appendItem(isScreenSafe).appendItem(lastLocationInfo);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return normalModel;
    }

    /**
     * Both arguments are captured when the item is created, so the item returns the same snapshot
     * strings every time it is asked.
     */
    private static DebugModelItem createDebugItem(final String val, final String showTitle) {
        long startTime = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                String value = val;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String title = showTitle;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686740059154L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686740059154L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }
}
