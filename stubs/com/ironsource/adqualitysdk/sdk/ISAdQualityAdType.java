package com.ironsource.adqualitysdk.sdk;

/*
 * Stand-in for the ad-quality SDK's public type ISAdQualityAdType, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public enum ISAdQualityAdType {
    INTERSTITIAL, REWARDED, REWARDED_VIDEO, VIDEO;

    public static ISAdQualityAdType fromInt(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
