package com.ironsource.adqualitysdk.sdk;

/*
 * Stand-in for the ad-quality SDK's public type IronSourceAdQuality, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class IronSourceAdQuality {
    private static String sdkVersion = "0";

    /**
     * Always "0" here, while the real SDK reports its version string.
     */
    public static String getSDKVersion() {
        return sdkVersion;
    }
}
