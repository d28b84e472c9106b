package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebChromeClient;

/*
 * Stand-in for the ad-quality SDK's internal type DelegatingWebChromeClient, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class DelegatingWebChromeClient extends WebChromeClient {
    private final WebChromeClient fallbackClient;
    private final WebChromeClient primaryClient;

    public DelegatingWebChromeClient(WebChromeClient fallbackClient, WebChromeClient primaryClient) {
        this.fallbackClient = fallbackClient;
        this.primaryClient = primaryClient;
    }
}
