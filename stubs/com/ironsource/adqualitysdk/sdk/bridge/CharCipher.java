package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal string-cipher state holder CharCipher, used by the bridge package's
 * string decoders; compile-only shape (fields/methods as called), holds no key material and decodes nothing.
 */
public final class CharCipher {
    public static final Object lock = new Object();
    public static int index, k, rotate, s;
    public static char current, j;
}
