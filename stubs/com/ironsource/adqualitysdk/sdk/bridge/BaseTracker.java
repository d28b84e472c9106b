package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type BaseTracker, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class BaseTracker {
    public void fillStateData(JSONObject state, Object target, Object data) {
    }

    public void clearStateData(JSONObject state, Object target, Object data) {
    }

    public String getSessionId(Object target) {
        return null;
    }

    void trackEvent(JSONObject event, Object target, Object listener, Object data) {
    }

    void trackNavigation(JSONObject event, Object target, Object listener, Object data) {
    }

    void trackUrlChange(JSONObject event, Object target, Object listener, Object data) {
    }

    void sendState(JSONObject state, Object target, Object data) {
    }
}
