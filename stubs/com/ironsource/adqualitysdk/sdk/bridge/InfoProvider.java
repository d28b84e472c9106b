package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type InfoProvider, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface InfoProvider {
    String getNameText();

    Class getTargetClass();

    InfoTypes.StringPair getTimingPair();

    InfoValue getThreadInfo();

    String getStringValue();
}
