/*
 * Pairs a label with a sequence number, and the factory returns null instead of an instance while
 * AdQualityManager2 reports it is disabled. create, getSequence and toString all update two static
 * counters that feed each other modulo 128. The parity of one counter decides which branch create
 * takes, but neither counter appears in any returned value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class ExpressionOptions {
    private String label;
    private int sequence;

    /**
     * Returns null when the manager is disabled, otherwise a new instance holding str and i.
     */
    public static ExpressionOptions create(String str, int i) {
        int i2 = 2 % 2;
        // (guardIndex + 105) mod 128 goes into guardCounter, and its parity picks the branch. For
        // example, the starting guardIndex of 1 gives 106, which is even, so the else branch runs.
        int i3 = guardIndex + 105;
        guardCounter = i3 % 128;
        if (i3 % 2 != 0) {
            boolean enabled = AdQualityManager2.getInstance().isEnabled();
            int i4 = 83 / 0;
            if (!enabled) {
                int i5 = guardIndex + 111;
                guardCounter = i5 % 128;
                int i6 = i5 % 2;
                return null;
            }
        } else if (!AdQualityManager2.getInstance().isEnabled()) {
            int i5 = guardIndex + 111;
            guardCounter = i5 % 128;
            int i6 = i5 % 2;
            return null;
        }
        return new ExpressionOptions(str, i);
    }

    private ExpressionOptions(String str, int i) {
        this.label = str;
        this.sequence = i;
    }

    /**
     * Sets guardIndex to (guardCounter + 31) mod 128 and then guardCounter to (guardIndex + 95)
     * mod 128. For example, guardCounter 106 gives guardIndex 9 and then guardCounter 104. Only
     * the stored sequence is returned.
     */
    public final int getSequence() {
        int i = (guardCounter + 31) % 128;
        guardIndex = i;
        int i2 = guardIndex + 95;
        guardCounter = i2 % 128;
        int i3 = 2 % 2;
        int i4 = i2 % 2;
        return this.sequence;
    }

    @Override
    public final String toString() {
        int i = 2 % 2;
        int i3 = guardCounter + 97;
        guardIndex = i3 % 128;
        int i4 = i3 % 2;
        // The label and the sequence are joined by a decoded separator, whose length argument
        // comes from the touch slop shifted right by 8.
        return this.label + decryptText("", ViewConfiguration.getTouchSlop() >> 8).intern() + this.sequence;
    }

    private static long cipherKey = 7128494726373159816L;

    // Decodes an obfuscated string constant with the shared XOR key stream
    private static String decryptText(String str, int i) {
        char[] charArray;

        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        // Uses the same ByteDecoderState lock as CacheStore.decryptStrings, so decoding in both
        // classes runs one call at a time.
        synchronized (ByteDecoderState.lock) {
            char[] decoded = ByteDecoderState.prepare(cipherKey, charArray, i);
            ByteDecoderState.index = 4;
            while (ByteDecoderState.index < decoded.length) {
                ByteDecoderState.offset = ByteDecoderState.index - 4;
                decoded[ByteDecoderState.index] = (char) (decoded[ByteDecoderState.index] ^ decoded[ByteDecoderState.index % 4] ^ ByteDecoderState.offset * cipherKey);
                ByteDecoderState.index++;
            }
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    /**
     * guardIndex starts at 1 and guardCounter at the default 0.
     */
    private static int guardIndex = 1;
    private static int guardCounter;
}
