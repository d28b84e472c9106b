package com.five_corp.ad;

/*
 * Stand-in for the third-party ad SDK type FiveAd, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class FiveAd {
    private static final FiveAd singleton = new FiveAd();
    private static String sdkSemanticVersion = "0";

    public static FiveAd getSingleton() {
        return singleton;
    }

    /**
     * Always "0" in this stub; the SDK's gives its own version.
     */
    public static String getSdkSemanticVersion() {
        return sdkSemanticVersion;
    }
}
