package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type AdStateBase, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class AdStateBase {
    private ConfigData config;
    private final JSONObject json = new JSONObject();

    public final void setConfig(ConfigData config) {
        this.config = config;
    }

    public final ConfigData getConfig() {
        return config;
    }

    public final JSONObject getJson() {
        return json;
    }
}
