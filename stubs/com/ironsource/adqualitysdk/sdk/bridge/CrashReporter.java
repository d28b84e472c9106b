package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type CrashReporter, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class CrashReporter {
    public static void logException(String tag, String message, Throwable throwable, boolean condition) {
        ErrorReporter.logError(tag, message, throwable, condition);
    }
}
