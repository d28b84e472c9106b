package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;
import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type TrackerBase, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class TrackerBase {
    private Callback<WebView, Activity> listener;

    protected String describeTarget(Object target) {
        return String.valueOf(target);
    }

    final void setListener(Callback<WebView, Activity> listener) {
        this.listener = listener;
    }

    void onWebEvent(JSONObject event, Object target, Object host) {
    }

    void onWebEventWithData(JSONObject event, Object target, Object data, Object host) {
    }

    void fill(JSONObject event, Object target, Object host) {
    }

    void fillWithData(JSONObject event, Object target, Object data, Object host) {
    }

    void onWebReport(JSONObject event, Object target, Object host) {
    }

    void onWebReportWithData(JSONObject event, Object target, Object data, Object host) {
    }

    void onWebUpdate(JSONObject event, Object target, Object host) {
    }

    void onWebComplete(JSONObject event, Object target, Object host) {
    }
}
