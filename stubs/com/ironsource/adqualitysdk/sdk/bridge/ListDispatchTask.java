package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

/*
 * Stand-in for the ad-quality SDK's internal type ListDispatchTask, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
final class ListDispatchTask extends SafeRunnable {
    private final EventDispatcher dispatcher;
    private final int count;
    private final EventDispatcher.ListCallback callback;

    ListDispatchTask(EventDispatcher dispatcher, int count, EventDispatcher.ListCallback callback) {
        this.dispatcher = dispatcher;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(new ArrayList<JsonResponse>());
    }
}
