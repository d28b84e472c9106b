package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type AdQualityConfig, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class AdQualityConfig {
    private final ConfigWrapper config;

    public AdQualityConfig(ConfigWrapper config) {
        this.config = config;
    }

    public boolean isEnabled() {
        return config.isEnabled();
    }

    public boolean isVisible() {
        return config.isVisible();
    }

    public List<String> getNames() {
        return config.getNames();
    }

    public int getCount() {
        return config.getCount();
    }

    public List<String> getItems() {
        return config.getItems();
    }

    public int getTotal() {
        return config.getTotal();
    }
}
