package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

/*
 * Stand-in for the ad-quality SDK's internal type AdQualityManager2, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class AdQualityManager2 {
    private static AdQualityManager2 instance;
    private boolean enabled;
    private boolean disabled;
    private ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;

    public static synchronized AdQualityManager2 getInstance() {
        if (instance == null) {
            instance = new AdQualityManager2();
        }
        return instance;
    }

    public static AdQualityManager2 instance() {
        return getInstance();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public ISAdQualityLogLevel logLevel() {
        return logLevel;
    }
}
