package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal string-cipher state holder BlockCipher, used by the bridge package's
 * string decoders; compile-only shape (fields/methods as called), holds no key material and decodes nothing.
 */
public final class BlockCipher {
    public static final Object lock = new Object();
    public static int left, right, index, blockIndex;

    public static void expandKey(int[] keys) {
        throw new UnsupportedOperationException();
    }

    public static int round(int value) {
        throw new UnsupportedOperationException();
    }

    public static int mix(int value) {
        throw new UnsupportedOperationException();
    }
}
