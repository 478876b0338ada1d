package com.telmeno.core.debug.check;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The short names of {@link DebugChecker} that some callers use. */
public final class b {
    private static final b INSTANCE = new b();

    private b() {
    }

    public static b d() {
        return INSTANCE;
    }

    public void a(Activity activity) {
        DebugChecker.getInstance().init(activity);
    }

    public List<g> f() {
        return shortForms(DebugChecker.getInstance().getCheckResults());
    }

    public List<g> h() {
        return shortForms(DebugChecker.getInstance().getStandardResults());
    }

    private static List<g> shortForms(List<CheckResult> results) {
        List<g> list = new ArrayList<>();
        for (CheckResult result : results) {
            list.add(new g(result));
        }
        return list;
    }
}
