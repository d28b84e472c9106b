package com.ironsource.adqualitysdk.sdk;

/*
 * Stand-in for the ad-quality SDK's public type ISAdQualityAdListener, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface ISAdQualityAdListener {
    void adDisplayed(String adId, ISAdQualityAdType adType);

    void adClosed(String adId, ISAdQualityAdType adType);
}
