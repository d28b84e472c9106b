package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/*
 * Stand-in for the ad-quality SDK's internal type SessionListener, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface SessionListener {
    void onBridgeMessage(WebView webView, String source, String message);

    void onPageStarted(WebView webView, String url, boolean requested);

    void onPageFinished(WebView webView);

    void onUrlChanged(WebView webView, String url);
}
