package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type TimeSample, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class TimeSample {
    private final long state;
    private final long time;
    private final long baseTime;

    public TimeSample(long state, long time, long baseTime) {
        this.state = state;
        this.time = time;
        this.baseTime = baseTime;
    }

    public long getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public long getBaseTime() {
        return baseTime;
    }
}
