package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;
import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type WebEventHandler, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class WebEventHandler {
    public abstract static class WebClientListener extends Callback<WebView, Activity> {
        public abstract void onWebEvent(JSONObject event, Object target, Object host);

        public abstract void onWebEventWithData(JSONObject event, Object target, Object data, Object host);

        public abstract void fill(JSONObject event, Object target, Object host);

        public abstract void fillWithData(JSONObject event, Object target, Object data, Object host);

        public abstract void onWebReport(JSONObject event, Object target, Object host);

        public abstract void onWebReportWithData(JSONObject event, Object target, Object data, Object host);

        public abstract void onWebUpdate(JSONObject event, Object target, Object host);

        public abstract void onWebComplete(JSONObject event, Object target, Object host);
    }
}
