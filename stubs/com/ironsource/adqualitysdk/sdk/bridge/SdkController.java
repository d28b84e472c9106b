package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type SdkController, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class SdkController {
    private static SdkController instance;
    private EventListener listener;

    public static synchronized SdkController getInstance() {
        if (instance == null) {
            instance = new SdkController();
        }
        return instance;
    }

    public EventListener getListener() {
        return listener;
    }
}
