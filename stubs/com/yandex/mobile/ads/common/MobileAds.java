package com.yandex.mobile.ads.common;

/*
 * Stand-in for the third-party ad SDK type MobileAds, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class MobileAds {
    private static String libraryVersion = "0";

    /**
     * Always "0" here, unlike the SDK's real version string.
     */
    public static String getLibraryVersion() {
        return libraryVersion;
    }
}
