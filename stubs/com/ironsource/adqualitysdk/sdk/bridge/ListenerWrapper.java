package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type ListenerWrapper, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class ListenerWrapper<T> {
    private final T listener;

    public ListenerWrapper(T listener) {
        this.listener = listener;
    }

    public final T getListener() {
        return listener;
    }
}
