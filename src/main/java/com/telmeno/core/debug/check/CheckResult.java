package com.telmeno.core.debug.check;

/** One result of the integration check: what was checked, its code ({@link Integer#MIN_VALUE} when it passes) and what was found. */
public class CheckResult {
    public final String title;
    public final int code;
    public final String content;

    public CheckResult(String title, int code, String content) {
        this.title = title;
        this.code = code;
        this.content = content;
    }
}
