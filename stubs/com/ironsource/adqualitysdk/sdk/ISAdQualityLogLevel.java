package com.ironsource.adqualitysdk.sdk;

/*
 * Stand-in for the ad-quality SDK's public type ISAdQualityLogLevel, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public enum ISAdQualityLogLevel {
    ERROR, INFO, DEBUG, VERBOSE;

    public boolean shouldPrintLog(ISAdQualityLogLevel level) {
        return level.ordinal() <= ordinal();
    }
}
