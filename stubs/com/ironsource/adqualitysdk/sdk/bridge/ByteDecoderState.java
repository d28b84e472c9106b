package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal string-cipher state holder ByteDecoderState, used by the bridge package's
 * string decoders; compile-only shape (fields/methods as called), holds no key material and decodes nothing.
 */
public final class ByteDecoderState {
    public static final Object lock = new Object();
    public static int index, offset, temp;

    public static char[] prepare(long key, char[] chars, int length) {
        throw new UnsupportedOperationException();
    }

    public static char[] transform(long key, char[] chars, int length) {
        throw new UnsupportedOperationException();
    }

    public static char[] decodeBytes(long key, char[] chars, int length) {
        throw new UnsupportedOperationException();
    }
}
