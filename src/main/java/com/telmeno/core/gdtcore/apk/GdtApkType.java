package com.telmeno.core.gdtcore.apk;

/** What the GDT SDK's downloaded app asks of the user: install it, open it, or there is no such app. */
public final class GdtApkType {

    private GdtApkType() {
    }

    public enum Type {
        INSTALL,
        OPEN,
        NO_APP
    }
}
