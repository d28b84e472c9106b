package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type DebugLogger, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class DebugLogger {
    public static void log(String tag, String message, Throwable throwable, boolean condition) {
        ErrorReporter.logError(tag, message, throwable, condition);
    }

    public static void logEvent(String tag, String event, String message, String detail) {
        ErrorReporter.logDebugInternal(tag, event, message, detail, true);
    }

    public static void reportError(String name, String tag, String message, Throwable throwable, JSONObject data,
            boolean condition) {
        ErrorReporter.logDebugInternal(name, tag, message, data, condition);
        ErrorReporter.logError(tag, message, throwable, condition);
    }
}
