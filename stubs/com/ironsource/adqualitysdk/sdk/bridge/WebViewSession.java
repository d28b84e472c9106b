package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for the ad-quality SDK's internal type WebViewSession, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class WebViewSession {
    private final WebView webView;
    private final String bridgeName;
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();
    private WebClientHooks.WebClientListener listener;

    private WebViewSession(WebView webView, String bridgeName) {
        this.webView = webView;
        this.bridgeName = bridgeName;
    }

    public static WebViewSession create(WebView webView, String bridgeName) {
        return new WebViewSession(webView, bridgeName);
    }

    public void addListener(SessionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SessionListener listener) {
        listeners.remove(listener);
    }

    public WebView getWebView() {
        return webView;
    }

    public WebClientHooks.WebClientListener getListener() {
        return listener;
    }

    public boolean isReady() {
        return webView.getWindowToken() != null;
    }

    public void detach() {
        listeners.clear();
    }
}
