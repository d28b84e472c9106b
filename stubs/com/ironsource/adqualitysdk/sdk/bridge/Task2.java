package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type Task2, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class Task2 {
    public abstract void run() throws Exception;
}
