package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type ErrorLogger, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class ErrorLogger {
    public static void log(String tag, String message, Exception e) {
        ErrorReporter.logError(tag, message, e);
    }

    public static void logError(String tag, String message, Exception e) {
        ErrorReporter.logError(tag, message, e);
    }
}
