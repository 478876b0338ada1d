/*
 * Decides whether this device qualifies for an activity by comparing locally stored participation
 * counters with a rule list kept as a JSON string in PrefStore. checkEligibility reads the
 * counters and a stored date, parses the rules and picks the one whose c equals the last character
 * of the device id. It then turns the day difference into a period number, updates the counters
 * when asked, and passes both rule values and counters to evaluateRule. That method maps each of
 * the nine combinations of rule values to a condition on the counters. Missing inputs, parse
 * failures and exceptions all yield false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.GroupRule;

/**
 * VIP礼包活动资格验证工具
 *
 * <p>功能：根据规则验证设备是否有资格参加活动</p>
 */
public class VipGiftValidator {

    /**
     * 验证是否有资格参加活动
     *
     * @param isSuccess 为 true 时更新本地保存的参与计数
     * @return true:有资格参加活动 false:无资格
     */
    public static boolean checkEligibility(boolean isSuccess) {
        // 1. 获取存储的参数
        PrefStore appPrefs = PrefStore.getInstance(PermissionHelper.getApplication());
        // -1 is the default for a counter that was never stored, and the check below rejects it,
        // so a device with no saved counters is never eligible.
        int lastParamA = appPrefs.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
        int lastParamB = appPrefs.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
        String paramBDate = appPrefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");

        // 2. 获取规则列表
        String adultScreen = appPrefs.getString(StringDecoder.decode(new byte[] {}, new byte[] {}),
            "");

        LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
            StringDecoder.decode(new byte[] {}, new byte[] {}) + lastParamA + StringDecoder.decode(new byte[] {}, new byte[] {}) + lastParamB + StringDecoder.decode(new byte[] {}, new byte[] {}) + paramBDate);
        LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
            StringDecoder.decode(new byte[] {}, new byte[] {}) + adultScreen);

        // 3. 验证参数是否有效
        if (TextUtils.isEmpty(paramBDate) || lastParamA == -1 || lastParamB == -1 || TextUtils.isEmpty(adultScreen)) {
            LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }

        try {
            // 4. 解析规则列表
            List<GroupRule> ruleList = JSON.parseArray(adultScreen, GroupRule.class);

            // A null result from parsing counts as having no rules, while malformed JSON throws
            // and ends in the catch below.
            if (ruleList == null) {
                LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
                return false;
            }

            // 5. 获取标识最后一位，确定当前分组
            String uuid = NetRequestParams.getDeviceId(PermissionHelper.getApplication());
            if (TextUtils.isEmpty(uuid)) {
                LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
                return false;
            }

            // The last character of the device id picks the group; for example, an id ending in
            // "7" matches the first rule whose c equals "7", and the break means later rules with
            // the same c are ignored.
            String currentGroup = uuid.substring(uuid.length()-1);

            // 6. 找到当前分组适用的规则
            Integer serverParamA = null;
            Integer serverParamB = null;
            for (GroupRule rule : ruleList) {
                if (currentGroup.equals(rule.c)) {
                    serverParamA = rule.a;
                    serverParamB = rule.b;
                    LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + rule.c + StringDecoder.decode(new byte[] {}, new byte[] {}) + serverParamA + StringDecoder.decode(new byte[] {}, new byte[] {}) + serverParamB);
                    break;
                }
            }

            // With no matching rule, or a matching rule whose a or b is null, the device is not
            // eligible.
            if (serverParamA == null || serverParamB == null) {
                return false;
            }

            // 7. 计算日期差
            String currentDate = DateUtils.formatDateOnly(new Date());
            String lastDate = paramBDate;
            int periodCount = DateUtils.daysBetween(currentDate, lastDate);

            LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + currentDate + StringDecoder.decode(new byte[] {}, new byte[] {}) + lastDate + StringDecoder.decode(new byte[] {}, new byte[] {}) + periodCount);

            // A result of -1 from DateUtils.daysBetween is treated as an unusable date and ends
            // the check.
            if (periodCount == -1) {
                LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
                return false;
            }

            // 8. 更新本地计数
            if (isSuccess) {
                // The period is the day difference plus one, so a difference of 0 gives period 1
                // and a difference of 2 gives period 3. If lastParamA already holds this period, B
                // counts one more (A=3, B=2 becomes B=3); otherwise A takes the new period and B
                // restarts at 1.
                int currentPeriod = periodCount + 1;
                if (lastParamA == currentPeriod) {
                    // 同一周期内的参与，ParamB+1
                    lastParamB++;
                } else {
                    // 新周期的参与，记录周期并将ParamB重置为1
                    appPrefs.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), currentPeriod);
                    lastParamA = currentPeriod;
                    lastParamB = 1;
                }
                // B is written in both branches, but A only when the period changed; nothing is
                // saved unless isSuccess is true.
                appPrefs.putInt(StringDecoder.decode(new byte[] {}, new byte[] {}), lastParamB);
                appPrefs.apply();
                LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + lastParamB + StringDecoder.decode(new byte[] {}, new byte[] {}) + lastParamA);
            }

            // 9. 根据规则验证资格
            boolean isEligible = evaluateRule(serverParamA, serverParamB, lastParamA, lastParamB);
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + isEligible);
            return isEligible;

        } catch (Exception e) {
            // Exceptions from parsing, the substring or the date handling are printed, and the
            // method returns false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 根据规则评估资格
     *
     * @param a 规则参数A
     * @param b 规则参数B
     * @param newA 本地参数A
     * @param newB 本地参数B
     * @return true:有资格 false:无资格
     */
    public static boolean evaluateRule(int a, int b, int newA, int newB) {
        // a sets the condition on newA and b the one on newB: 0 means greater than 1, 1 means
        // exactly 1, and 2 means any value. For example, a=1, b=0 with newA=1, newB=3 gives true.
        if (a == 0 && b == 0) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return newA > 1 && newB > 1;
        } else if (a == 0 && b == 1) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return newA > 1 && newB == 1;
        } else if (a == 0 && b == 2) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return newA > 1;
        } else if (a == 1 && b == 0) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return newA == 1 && newB > 1;
        } else if (a == 1 && b == 1) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return newA == 1 && newB == 1;
        } else if (a == 1 && b == 2) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return newA == 1;
        } else if (a == 2 && b == 0) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return newB > 1;
        } else if (a == 2 && b == 1) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return newB == 1;
        } else if (a == 2 && b == 2) {
            LogUtils.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return true;
        }

        // A rule value outside 0 to 2 in either parameter matches no branch and is never eligible.
        return false;
    }

}
