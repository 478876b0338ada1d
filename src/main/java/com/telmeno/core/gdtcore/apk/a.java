package com.telmeno.core.gdtcore.apk;

/** Told which install-or-open dialog the GDT SDK showed ({@link #a}), and that the user answered it ({@link #b}). */
public interface a {
    void a(GdtApkType.Type type);

    void b(GdtApkType.Type type);
}
