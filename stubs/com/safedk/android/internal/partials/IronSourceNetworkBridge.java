package com.safedk.android.internal.partials;

import android.webkit.WebView;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for the third-party ad SDK type IronSourceNetworkBridge, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class IronSourceNetworkBridge {
    public static JSONObject jsonObjectInit() {
        return new JSONObject();
    }

    public static JSONObject jsonObjectInit(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static void webviewLoadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
