package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for the ad-quality SDK's internal type AppExecutor, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class AppExecutor {
    private static Handler mainHandler;
    private final Map<String, String> stored = new HashMap<>();

    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public synchronized int getCode(String prefix) {
        int count = 0;
        for (String key : stored.keySet()) {
            if (key.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    public synchronized void store(String key, String value) {
        stored.put(key, value);
    }

    public synchronized void deliver(String key) {
        stored.remove(key);
    }
}
