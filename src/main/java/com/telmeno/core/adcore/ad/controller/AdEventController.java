package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.statistics.cache.net.StatCacheNetController;

import org.json.JSONObject;

import unnamed.EventFilterFactory;
import unnamed.StatManager;

/**
 * Where the ad core's statistics events go: into the statistics cache ({@link StatManager}), which drops the events
 * the core's settings filter out and uploads the rest in batches ({@link StatCacheNetController}).
 */
public final class AdEventController {
    private static volatile AdEventController instance;

    private final StatManager statManager;

    private AdEventController(Context context) {
        statManager = StatManager.getInstance(context);
        statManager.setFilter(new EventFilterFactory().createFilter());
    }

    public static AdEventController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventController.class) {
                if (instance == null) {
                    instance = new AdEventController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void trackEvent(String eventName, JSONObject params) {
        statManager.record(eventName, params);
    }
}
