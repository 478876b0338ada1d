/*
 * Holds back runnables while an intercept flag is set and runs them once the flag is cleared.
 * interceptRun hands each runnable to whatever checker AppSettings provides. check queues the
 * runnable and returns true when intercepting, and setIsIntercept(false) drains the queue. The
 * queue keeps only weak references, so a runnable that nothing else holds can be collected and is
 * then skipped.
 */
package com.syvetor.business.scenead;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.syvetor.business.utils.AppSettings;

public class ADSdkPageLaunchChecker implements unnamed.PageInterceptor<Runnable> {
    private List<WeakReference<Runnable>> mAdSdkPageLauncherCache;
    private boolean mIsIntercept = false;

    @Override
    public boolean interceptRun(Runnable runnable) {
        // The queue used belongs to the checker registered in AppSettings, not necessarily this
        // instance. A null or differently typed provider makes this return false, meaning nothing
        // was held back.
        unnamed.PageInterceptor interceptor = AppSettings.getInstance().getProvider();
        if (interceptor != null && interceptor instanceof ADSdkPageLaunchChecker) {
            return ((ADSdkPageLaunchChecker) interceptor).check(runnable);
        }
        return false;
    }

    public void setIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
        // Clearing the flag runs the queued runnables at once on the calling thread; setting it to
        // true runs nothing.
        if (!mIsIntercept) {
            run();
        }
    }

    public boolean check(Runnable signal) {
        if (mIsIntercept) {
            add(signal);
            return true;
        }
        return false;
    }

    private void add(Runnable signal) {
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                mAdSdkPageLauncherCache = new ArrayList<>();
            }
            mAdSdkPageLauncherCache.add(new WeakReference<Runnable>(signal));
        }
    }

    private void run() {
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                return;
            }
            for (WeakReference<Runnable> signalRef : mAdSdkPageLauncherCache) {
                if (signalRef != null && signalRef.get() != null) {
                    // The list is cleared only after every entry has been tried, so each queued
                    // runnable runs at most once per flush.
                    signalRef.get().run();
                }
            }
            mAdSdkPageLauncherCache.clear();
        }
    }
}
