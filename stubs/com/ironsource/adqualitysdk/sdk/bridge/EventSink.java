package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type EventSink, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface EventSink {
    JSONObject handle(String name, JSONObject event);
}
