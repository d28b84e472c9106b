package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the ad-quality SDK's internal type Callback, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class Callback<K, V> {
    private final Map<String, Object> values = new HashMap<>();
    private final Callback<K, V> parent;

    public Callback() {
        this(null);
    }

    public Callback(Callback<K, V> parent) {
        this.parent = parent;
    }

    public void put(String name, Object value) {
        values.put(name, value);
    }

    public Object lookup(String name) {
        if (values.containsKey(name)) {
            return values.get(name);
        }
        if (parent == null) {
            throw new IllegalArgumentException(name);
        }
        return parent.lookup(name);
    }

    public void invoke(Object result) {
    }
}
