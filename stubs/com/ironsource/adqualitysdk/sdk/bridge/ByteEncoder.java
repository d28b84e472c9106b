package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Base64;

/*
 * Stand-in for the ad-quality SDK's internal type ByteEncoder, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class ByteEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
