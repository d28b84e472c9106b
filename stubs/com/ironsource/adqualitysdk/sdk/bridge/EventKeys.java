package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type EventKeys, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class EventKeys {
    public static final String AD_ID = "ad_id";
    public static final String AD_TYPE = "ad_type";
    public static final String EVENT_ID = "event_id";
}
