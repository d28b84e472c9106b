package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type TextHelper, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class TextHelper {
    public static String normalize(String text) {
        return text == null ? null : text.trim();
    }
}
