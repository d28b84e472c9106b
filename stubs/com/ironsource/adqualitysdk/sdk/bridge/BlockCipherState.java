package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal string-cipher state holder BlockCipherState, used by the bridge package's
 * string decoders; compile-only shape (fields/methods as called), holds no key material and decodes nothing.
 */
public final class BlockCipherState {
    public static final Object lock = new Object();
    public static int index, left, right;

    public static void shuffleKeys(int[] keys) {
        throw new UnsupportedOperationException();
    }

    public static int roundFunction(int value) {
        throw new UnsupportedOperationException();
    }
}
