package com.telmeno.core.standard;

import com.telmeno.core.debug.check.CheckResult;
import com.telmeno.core.debug.check.DebugChecker;

/** A line on the standard checks of the last integration check: how many pass. */
public final class StandardInfo {

    private StandardInfo() {
    }

    public static String getSummary() {
        int passed = 0;
        int total = 0;
        for (CheckResult result : DebugChecker.getInstance().getStandardResults()) {
            total++;
            if (result.code == Integer.MIN_VALUE) {
                passed++;
            }
        }
        return passed + " of " + total + " standard checks pass";
    }
}
