package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal string-cipher state holder CharDecoderState, used by the bridge package's
 * string decoders; compile-only shape (fields/methods as called), holds no key material and decodes nothing.
 */
public final class CharDecoderState {
    public static final Object lock = new Object();
    public static int index, length;
}
