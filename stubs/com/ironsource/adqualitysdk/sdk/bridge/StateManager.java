package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type StateManager, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class StateManager {
    private static StateManager instance;
    private final DeviceState deviceState = new DeviceState();

    public static synchronized StateManager getInstance() {
        if (instance == null) {
            instance = new StateManager();
        }
        return instance;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }
}
