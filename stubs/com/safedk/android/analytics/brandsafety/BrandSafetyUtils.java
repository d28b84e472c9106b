package com.safedk.android.analytics.brandsafety;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/*
 * Stand-in for the third-party ad SDK type BrandSafetyUtils, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class BrandSafetyUtils {
    public static void onShouldOverrideUrlLoading(String sdk, WebView view, String url, boolean overridden) {
    }

    public static void onShouldOverrideUrlLoadingWithHeaders(String sdk, WebView view, WebResourceRequest request,
            boolean overridden) {
    }
}
