package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type EventListener, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface EventListener {
    void onEvent(String name, List<Object> args);

    void report(String name, List<JSONObject> events);

    void flush(String name);
}
