package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type AdLogger, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class AdLogger {
    public static void error(String tag, String message) {
        ErrorReporter.logError(tag, message);
    }
}
