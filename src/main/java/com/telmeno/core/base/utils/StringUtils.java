package com.telmeno.core.base.utils;

/** String helpers of the ad core. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The text, or "" for null. */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    public static String nonNull(String text) {
        return safeString(text);
    }
}
