package com.telmeno.core.standard;

/** The short name of {@link StandardInfo#getSummary} that some callers use. */
public final class a {

    private a() {
    }

    public static String b() {
        return StandardInfo.getSummary();
    }
}
