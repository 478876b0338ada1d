package com.syvetor.base.qmui;

import android.os.Build;

import java.util.Locale;

/**
 * Which maker's system the device runs, from its manufacturer and brand. The callers name the systems only by
 * category (their names are not in the code), so each category here is one maker, in the order the push and
 * notification code numbers device types: 2 and 3 the first two, then the special systems that draw coloured
 * notification icons.
 */
public class RomHelper {

    private static boolean isMaker(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCategoryTwoRom() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isCategoryThreeRom() {
        return isMaker("huawei", "honor");
    }

    public static boolean isFirstSpecialRom() {
        return isMaker("oppo");
    }

    public static boolean isSecondSpecialRom() {
        return isMaker("vivo");
    }

    public static boolean isThirdSpecialRom() {
        return isMaker("meizu");
    }

    public static boolean isFifthSpecialRom() {
        return isMaker("oneplus");
    }

    public static boolean isSixthSpecialRom() {
        return isMaker("realme");
    }
}
