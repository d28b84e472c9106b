package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type AdUnit, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class AdUnit {
    private final int value;

    private AdUnit(int value) {
        this.value = value;
    }

    public static AdUnit fromValue(int value) {
        return new AdUnit(value);
    }

    public int getValue() {
        return value;
    }
}
