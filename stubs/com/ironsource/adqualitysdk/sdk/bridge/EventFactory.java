package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type EventFactory, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface EventFactory {
    static JSONObject create(String type, String id, String displayId, String sessionId, JSONObject params) {
        JSONObject event = params != null ? JsonUtils.copy(params) : new JSONObject();
        try {
            event.put(JsonKeys.TYPE, type);
            event.put(EventKeys.EVENT_ID, id);
            event.put(EventKeys.AD_ID, displayId);
            event.put(JsonKeys.STATE, sessionId);
        } catch (JSONException ignored) {
        }
        return event;
    }

    void dispatch(String name, JSONObject params, JSONObject config);

    void send(String name, JSONObject event);
}
