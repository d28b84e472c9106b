package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

/*
 * Stand-in for the ad-quality SDK's internal type TrackTask, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
final class TrackTask implements Runnable {
    private final WebViewLayoutTracker tracker;
    private final Activity activity;
    private final View view;

    TrackTask(WebViewLayoutTracker tracker, Activity activity, View view) {
        this.tracker = tracker;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
    }
}
