package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type InfoValue, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class InfoValue {
    private final String value;

    public InfoValue(String value) {
        this.value = value;
    }
}
