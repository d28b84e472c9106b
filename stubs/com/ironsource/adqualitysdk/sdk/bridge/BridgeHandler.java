package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

/*
 * Stand-in for the ad-quality SDK's internal type BridgeHandler, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class BridgeHandler {
    private final String bridgeName;
    private final boolean infoEnabled;

    public BridgeHandler(String bridgeName, boolean infoEnabled) {
        this.bridgeName = bridgeName;
        this.infoEnabled = infoEnabled;
    }

    public void handle(WebView webView) {
    }
}
