package com.ironsource.adqualitysdk.sdk;

/*
 * Stand-in for the ad-quality SDK's public type ISAdQualityMediationNetwork, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public enum ISAdQualityMediationNetwork {
    ADMOB, DT_FAIR_BID, HELIUM, LEVEL_PLAY, MAX, UNITY, SELF_MEDIATED, OTHER
}
