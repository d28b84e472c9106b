/*
 * Implements InfoProvider for the imported class returned by getTargetClass, with the other
 * methods building their strings through decryptChars and interning them. decryptChars copies a
 * slice of the static encodedData table, then applies up to four steps in a fixed order:
 * mask-driven undoing of a running difference, left rotation, reversal and subtraction of a key
 * adjustment. In getNameText and getStringValue, the parity of a static counter sum decides
 * whether the reversal step runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import net.pubnative.lite.sdk.HyBid;

public final class HyBidInfoProvider implements InfoProvider {
    private static int stateIndex = 1;
    private static int tempIndex;
    private static char[] encodedData = {};

    @Override
    public final String getNameText() {
        int i = 2 % 2;
        int i1 = stateIndex + 91;
        tempIndex = i1 % 128;
        // An odd counter sum passes reverse as true; an even one skips the reversal step.
        return (i1 % 2 != 0
                ? decryptChars("", true, new int[]{})
                : decryptChars("", false, new int[]{})).intern();
    }

    @Override
    public final Class getTargetClass() {
        int i = 2 % 2;
        int i1 = tempIndex + 57;
        int i2 = stateIndex = i1 % 128;
        int i3 = i1 % 2;
        Class<HyBid> c = HyBid.class;
        int i4 = i2 + 47;
        tempIndex = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 58 / 0;
        }
        return c;
    }

    @Override
    public final InfoTypes.StringPair getTimingPair() {
        int i = 2 % 2;
        InfoTypes.StringPair pair = new InfoTypes.StringPair(decryptChars("", false, new int[]{}).intern(),
                decryptChars("", false, new int[]{}).intern());
        int i1 = stateIndex + 95;
        tempIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return pair;
    }

    @Override
    public final InfoValue getThreadInfo() {
        int i = 2 % 2;
        ConfigValue value = new ConfigValue(decryptChars("", false, new int[]{}).intern());
        int i1 = tempIndex + 31;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        return value;
    }

    @Override
    public final String getStringValue() {
        int i = 2 % 2;
        int i1 = stateIndex + 25;
        tempIndex = i1 % 128;
        return (i1 % 2 != 0 ? decryptChars("", true, new int[]{})
                : decryptChars("", false, new int[]{})).intern();
    }

    // Decodes an obfuscated string from a slice of the encoded table (params: offset, length, key adjust, rotation).
    private static String decryptChars(String srcText, boolean reverse, int[] params) {
        try {
            byte[] mask = srcText != null ? srcText.getBytes("") : null;
            synchronized (BitDecoderState.lock) {
                // params must hold at least four entries, read in this order: slice offset, slice
                // length, key adjustment and rotation.
                int remapIndex = params[0];
                int length = params[1];
                int keyAdjust = params[2];
                int rotation = params[3];

                char[] source = encodedData;
                char[] subArray = new char[length];
                // The slice is copied, so the in-place steps that follow never modify encodedData.
                System.arraycopy(source, remapIndex, subArray, 0, length);
                // Without a mask, decoded is the copy itself, and the later steps work on it
                // directly.
                char[] decoded = mask != null ? new char[length] : subArray;

                if (mask != null) {
                    char previous = 0;
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < length) {
                        if (mask[BitDecoderState.index] == 1) {
                            // Each output is twice the source char plus the mask bit, minus the
                            // previous output: source 5 with bit 1 after an output of 3 gives 10 +
                            // 1 - 3 = 8, and that 8 becomes the next previous. Mask entries other
                            // than 1 count as bit 0.
                            decoded[BitDecoderState.index] = (char) ((subArray[BitDecoderState.index] << 1) + 1 - previous);
                        } else {
                            decoded[BitDecoderState.index] = (char) ((subArray[BitDecoderState.index] << 1) - previous);
                        }
                        previous = decoded[BitDecoderState.index];
                        BitDecoderState.index++;
                    }
                }

                // Rotates left by rotation places: for length 5 and rotation 2, split is 3, so
                // temp[0..1] lands at positions 3..4 and temp[2..4] at 0..2. rotation must not
                // exceed length.
                if (rotation > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(decoded, 0, temp, 0, length);
                    int split = length - rotation;
                    System.arraycopy(temp, 0, decoded, split, rotation);
                    System.arraycopy(temp, rotation, decoded, 0, split);
                }

                if (reverse) {
                    // Reversal runs after rotation, and for a nonzero rotation the two steps give
                    // different results if swapped.
                    char[] reversed = new char[length];
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < length) {
                        reversed[BitDecoderState.index] = decoded[(length - BitDecoderState.index) - 1];
                        BitDecoderState.index++;
                    }
                    decoded = reversed;
                }

                // The adjustment is subtracted from every char only when it is positive; zero or
                // negative values leave the chars unchanged.
                if (keyAdjust > 0) {
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < length) {
                        decoded[BitDecoderState.index] = (char) (decoded[BitDecoderState.index] - params[2]);
                        BitDecoderState.index++;
                    }
                }
                return new String(decoded);
            }
        } catch (Throwable thrown) {
            // Failures from getBytes, the array copy or indexing of params are rethrown unchanged
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast to T is erased, the original throwable escapes without being wrapped or
        // declared.
        throw (T) thrown;
    }
}
