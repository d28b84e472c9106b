package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

/*
 * Stand-in for the ad-quality SDK's internal type LayoutSession, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
final class LayoutSession extends WebViewTracker<Activity> {
    private Callback<WebView, Activity> callback;

    @Override
    Activity resolveState(WebView webView) {
        return ViewCollector.activityOf(webView);
    }

    void setCallback(Callback<WebView, Activity> callback) {
        this.callback = callback;
    }

    void attachView(WebView webView) {
        attachWebView(webView);
    }
}
