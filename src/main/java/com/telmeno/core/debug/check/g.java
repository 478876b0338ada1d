package com.telmeno.core.debug.check;

/** A {@link CheckResult} under the short names that some callers use: {@code a} title, {@code b} code, {@code c} content. */
public final class g {
    public final String a;
    public final int b;
    public final String c;

    g(CheckResult result) {
        a = result.title;
        b = result.code;
        c = result.content;
    }
}
