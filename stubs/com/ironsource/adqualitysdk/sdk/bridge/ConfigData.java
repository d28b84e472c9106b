package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type ConfigData, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class ConfigData {
    private final List<String> names;
    private final int count;
    private final List<String> items;
    private final int total;

    public ConfigData(List<String> names, int count, List<String> items, int total) {
        this.names = names;
        this.count = count;
        this.items = items;
        this.total = total;
    }

    public List<String> getNames() {
        return names;
    }

    public int getCount() {
        return count;
    }

    public List<String> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
