/*
 * Decides feature gates from three inputs: the install channel from ChannelHelper.getChannel, the
 * build channel in AppConfigKeys.CHANNEL, and Build.MANUFACTURER. Each is compared against strings
 * produced by StringDecoder.decode. isWhiteListed combines the install-channel checks: the white
 * list, the numbered groups and the default channel. The build-channel checks either map to type
 * strings or act as brand tests. Several gates also mix in flags from AppSettings or the account
 * app id from ServiceManager. No method caches a channel, so each call reads it again.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ChannelHelper;
import unnamed.AppConfigKeys;
import unnamed.ServiceManager;

/**
 * Checks on the install channel, the build channel and the device maker.
 */
public class ChannelChecker {
    /**
     * The default install channel. isDefaultChannel, isSpecialCase and isDefaultOrGroup compare
     * ChannelHelper.getChannel against it. The last two write it as ChannelChecker.channel because
     * their local variable named channel shadows it.
     */
    public static final String channel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Declared before the static block, so the list already exists when the block runs, since
     * static initializers run in textual order. The block adds twelve entries. ArrayList keeps
     * duplicates, and contains uses equals, so matching is exact and case-sensitive.
     */
    private static final List<String> whiteList = new ArrayList<>();
    static {
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        whiteList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /** The preset white list of install channels. */
    public static List<String> getPresetList() {
        // Returns the live list, not a copy, so anything a caller adds or removes also changes
        // what isWhiteListed accepts.
        return whiteList;
    }

    public static boolean isDefaultChannel(Context context) {
        // equals is called on the value from ChannelHelper, so that value must not be null here.
        // Any mismatch, including one that differs only in case, gives false.
        return ChannelHelper.getChannel(context).equals(channel);
    }


    /**
     * True if the install channel is in the white list or in one of the channel groups.
     */
    public static boolean isWhiteListed(Context context) {
        boolean white = false;

        String market = ChannelHelper.getChannel(context);
        // A list hit skips the group checks, so none of their log lines are written. Otherwise the
        // groups are tried in the order one, two, three, five, four, stopping at the first true,
        // and each group reads the channel again itself. isGroupThree logs on both outcomes, so
        // any call that misses groups one and two writes its line.
        if (whiteList.contains(market)) {
            white = true;
        } else if (isGroupOne(context)
                ||isGroupTwo(context)
                ||isGroupThree(context)
                ||isGroupFive(context)
                ||isGroupFour(context)) {
            white = true;
        }
        return white;
    }

    public static boolean isGroupOne(Context context) {
        boolean white = false;

        // market.equals requires a non-null channel. The eight constants are tried in turn, and
        // the first match ends the chain.
        String market = ChannelHelper.getChannel(context);
        if (market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
        ) {
            white = true;
            // Logged only on a match, with the matched channel appended to the message.
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + market);
        }
        return white;
    }

    public static boolean isGroupTwo(Context context) {
        boolean white = false;

        String market = ChannelHelper.getChannel(context);
        // Same eight-way exact match as isGroupOne, against its own constants. isAllowed also
        // depends on this method.
        if (market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
        ) {
            white = true;
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + market);
        }
        return white;
    }

    public static boolean isSpecialChannel(Context context) {
        String market = ChannelHelper.getChannel(context);
        // The constant is the receiver of equals, so a null channel gives false here instead of
        // throwing, unlike the group methods.
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(market)) {
            return true;
        }
        return false;
    }

    public static boolean isGroupThree(Context context) {
        boolean white = false;
        String market = ChannelHelper.getChannel(context);
        if (market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
        ) {
            white = true;
        }
        // Unlike the other groups, this one writes a log line on both outcomes, each with the
        // channel appended, so every call leaves a trace.
        if (white) {
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + market);
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + market);
        }
        return white;
    }


    public static boolean isGroupFour(Context context) {
        boolean white = false;
        String market = ChannelHelper.getChannel(context);
        if (market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
        ) {
            white = true;
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + market);
        }
        return white;
    }

    public static boolean isGroupFive(Context context) {
        boolean white = false;
        String market = ChannelHelper.getChannel(context);
        // Inside isWhiteListed this group is checked after isGroupThree and before isGroupFour, so
        // a channel in both three and five logs only from three.
        if (market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
                || market.equals(StringDecoder.decode(new byte[]{},new byte[]{}))
        ) {
            white = true;
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + market);
        }
        return white;
    }

    /**
     * Maps the build channel to a channel type value.
     */
    public static String getChannelType(Context context) {
        String value;
        // Reads the build channel, not the install channel that ChannelHelper returns.
        String channel = AppConfigKeys.CHANNEL;
        // Branches are tried top to bottom, and the first equal constant picks the value. The
        // constants are the receivers of equals, so a null channel falls through to the else
        // branch.
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            // Fallback for any build channel not listed above, null included.
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return value;
    }

    /**
     * Maps the build channel to a device type value.
     */
    public static String getDeviceType() {
        String value;
        // Same lookup shape as getChannelType but with its own table of results. The result
        // depends only on AppConfigKeys.CHANNEL.
        String channel = AppConfigKeys.CHANNEL;
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            value = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return value;
    }

    public static boolean isAllowed(Context context) {
        // Read once, before logging, and reused in the return, so the logged value is the one that
        // decides the result.
        boolean unset = AppSettings.getInstance().readFlagUnset();
        // The log evaluates isBrandGroup, isGroupTwo and isManufacturer on its own. The return
        // evaluates them again with short-circuiting, so isGroupTwo runs once or twice per call
        // and may write its match line twice.
        LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}) + isBrandGroup() + StringDecoder.decode(new byte[]{},new byte[]{}) + unset +
                StringDecoder.decode(new byte[]{},new byte[]{}) + isGroupTwo(context) + StringDecoder.decode(new byte[]{},new byte[]{})+ isManufacturer());
        // True only when all four hold: the build channel is in the brand group, the flag reads
        // true, the install channel is in group two, and the maker matches.
        return isBrandGroup() && unset && isGroupTwo(context) && isManufacturer();
    }

    public static boolean isFeatureEnabled() {
        boolean allowed = false;
        // Called every time, before the brand check, so whatever claimOneTimeFlag does happens
        // even when isBrandFamily is false. Its result only counts when the brand test passes.
        boolean unset = AppSettings.getInstance().claimOneTimeFlag();
        if (isBrandFamily() && unset) {
            allowed = true;
        }

        return allowed;
    }

    public static boolean isBrandGroup() {
        // Exact, case-sensitive matches of the build channel against six constants. Because the
        // constants are the receivers, a null channel gives false.
        return StringDecoder.decode(new byte[]{},new byte[]{}).equals(AppConfigKeys.CHANNEL)
                || StringDecoder.decode(new byte[]{},new byte[]{}).equals(AppConfigKeys.CHANNEL)
                || StringDecoder.decode(new byte[]{},new byte[]{}).equals(AppConfigKeys.CHANNEL)
                || StringDecoder.decode(new byte[]{},new byte[]{}).equals(AppConfigKeys.CHANNEL)
                || StringDecoder.decode(new byte[]{},new byte[]{}).equals(AppConfigKeys.CHANNEL)
                || StringDecoder.decode(new byte[]{},new byte[]{}).equals(AppConfigKeys.CHANNEL)
                ;
    }

    /**
     * The first check matches by prefix, the others by equality.
     */
    public static boolean isBrandFamily() {
        boolean allowed = false;
        String channel = AppConfigKeys.CHANNEL;
        // startsWith is called on the build channel, so that channel must not be null here. A
        // channel made of the decoded prefix plus any suffix passes on this branch alone, while
        // each of the remaining four needs the whole string to match.
        if (channel.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            allowed = true;
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            allowed = true;
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            allowed = true;
        }  else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            allowed = true;
        }  else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
            allowed = true;
        }
        return allowed;
    }

    public static boolean isManufacturer() {
        boolean allowed = false;

        // Build.MANUFACTURER is compared exactly, so a maker string that differs only in case does
        // not match.
        String manufacturer = Build.MANUFACTURER;
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(manufacturer)) {
            allowed = true;
        }
        return allowed;
    }

    public static List<String> getChannelList() {
        List<String> list = new ArrayList<>();
        // Builds a new one-element list on each call, from getChannelType with the application
        // from PermissionHelper as the context.
        list.add(getChannelType(PermissionHelper.getApplication()));
        return list;
    }

    public static boolean isSwitchEnabled() {
        // Defaults to true. Only one build channel defers to AppSettings.shouldShowGuide, so every
        // other build channel is enabled without reading settings.
        boolean enabled = true;
        String domain = AppConfigKeys.CHANNEL;
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(domain)) {
            enabled= AppSettings.getInstance().shouldShowGuide();
        }

        return enabled;
    }

    public static boolean isSpecialCase(Context context) {
        String channel = ChannelHelper.getChannel(context);
        // The app id is read up front, even when the first rule alone decides the result.
        String ppAppId = ServiceManager.getInstance().getAccountService().getAppId();
        // First rule: true when both the install channel and the account app id equal the default
        // channel, whatever the build channel is.
        if (ChannelChecker.channel.equals(channel)
                && ChannelChecker.channel.equals(ppAppId)) {
            LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            return true;
        }

        // The pair rules apply only under two build channels. Each branch needs both the install
        // channel and the app id to equal its own pair of constants. For example, a matching
        // channel with a different app id fails that branch and moves on to the next.
        if (AppConfigKeys.CHANNEL.equals(StringDecoder.decode(new byte[]{},new byte[]{})) || AppConfigKeys.CHANNEL.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(ppAppId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            } else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(ppAppId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            } else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(ppAppId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            } else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(ppAppId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                return true;
            } else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(ppAppId)) {
                LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        // Reached when no rule matched, or when the build channel is neither of the two.
        return false;
    }

    public static boolean isDefaultOrGroup(Context context) {
        String channel = ChannelHelper.getChannel(context);
        // Here the default install channel alone is enough, with no app id check, unlike
        // isSpecialCase.
        if (ChannelChecker.channel.equals(channel)) {
            return true;
        }

        // Under the two listed build channels, five more install channels are accepted by channel
        // alone.
        if (AppConfigKeys.CHANNEL.equals(StringDecoder.decode(new byte[]{},new byte[]{})) || AppConfigKeys.CHANNEL.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isNotRestricted(Context context) {
        String channel = ChannelHelper.getChannel(context);
        String ppAppId = ServiceManager.getInstance().getAccountService().getAppId();

        // Only under these two build channels can the result be false. A branch returns false when
        // both the install channel and the app id equal its pair.
        if (AppConfigKeys.CHANNEL.equals(StringDecoder.decode(new byte[]{},new byte[]{})) || AppConfigKeys.CHANNEL.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
            if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(ppAppId)) {
                return false;
            } else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(ppAppId)) {
                return false;
            } else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(ppAppId)) {
                return false;
            } else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(ppAppId)) {
                return false;
            } else if(StringDecoder.decode(new byte[]{},new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{},new byte[]{}).equals(ppAppId)) {
                return false;
            }
        }

        // Any other build channel, or a channel and app id that fit no pair, counts as not
        // restricted. The default-channel rule from isSpecialCase is not checked here.
        return true;
    }

    public static boolean isPrefixBrand() {
        boolean enabled = false;
        String domain = AppConfigKeys.CHANNEL;
        // Prefix test on the build channel alone. A null channel would throw from startsWith.
        if (domain.startsWith(StringDecoder.decode(new byte[]{},new byte[]{}))){
            enabled = true;
        }

        return enabled;
    }
}
