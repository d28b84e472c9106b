package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type ActivityCallback, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class ActivityCallback {
    final RevenueReporter owner;

    public ActivityCallback(RevenueReporter owner) {
        this.owner = owner;
    }
}
