package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for the ad-quality SDK's internal type ListenerRegistry, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class ListenerRegistry {
    private static ListenerRegistry instance;
    private final List<ViewAttachListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized ListenerRegistry getInstance() {
        if (instance == null) {
            instance = new ListenerRegistry();
        }
        return instance;
    }

    public void addListener(ViewAttachListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ViewAttachListener listener) {
        listeners.remove(listener);
    }
}
