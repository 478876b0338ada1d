package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

/** The app's open activities, newest first, as blankj's activity list keeps them. */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /** Class name of the activity on top, or "" when none is open. */
    public String getCurrentName() {
        return nameAt(0);
    }

    /** Class name of the activity under the top one, or "". */
    public String getPreviousName() {
        return nameAt(1);
    }

    private static String nameAt(int index) {
        List<Activity> activities = ActivityUtils.getActivityList();
        return activities.size() > index ? activities.get(index).getClass().getName() : "";
    }
}
