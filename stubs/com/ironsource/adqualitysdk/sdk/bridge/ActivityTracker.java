package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type ActivityTracker, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class ActivityTracker {
    private static ActivityTracker instance;
    private final List<ActivityCallback> listeners = new ArrayList<>();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void addListener(ActivityCallback listener) {
        listeners.add(listener);
    }

    public Activity currentActivity() {
        return currentActivity.get();
    }

    public Activity getCurrentActivity() {
        return currentActivity();
    }
}
