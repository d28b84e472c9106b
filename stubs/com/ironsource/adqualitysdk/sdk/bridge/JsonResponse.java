package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type JsonResponse, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class JsonResponse {
    private final JSONObject body;

    public JsonResponse(JSONObject body) {
        this.body = body;
    }

    public String getBody() {
        return body.toString();
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject(body.toString());
    }
}
