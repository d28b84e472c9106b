/*
 * Supplies an equality node with three tests: a numeric test that matches only zero, a text test
 * that compares strings by content, and a reference test that checks object identity. getText
 * returns a label that decodeText rebuilds from the two-char table charArray before interning it.
 * decodeText slices the table, then applies in order an optional bit merge from the bytes of text,
 * a left rotation, a reversal and a subtraction, under BitDecoderState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

@SuppressWarnings("unused")
public final class ZeroTestNode extends EqualityNode {
    private static int tempF;
    private static int tempG = 1;

    public ZeroTestNode(BaseRule left, BaseRule right, ExpressionOptions context) {
        super(left, right, context);
    }

    @Override
    final boolean matches(int number) {
        int i = tempG;
        int i1 = i + 75;
        tempF = i1 % 128;
        int i2 = i1 % 2;
        // Only exactly 0 matches; -1 and 1 return false.
        if (number == 0) {
            i += 5;
            tempF = i % 128;
            int i3 = i % 2;
            return true;
        }
        return false;
    }

    @Override
    final boolean textEquals(String left, String right) {
        int i = tempF + 79;
        tempG = i % 128;
        int i2 = i % 2;
        // Compares by content with String.equals. A null left throws NullPointerException, while a
        // null right just yields false.
        boolean equals = left.equals(right);
        int i3 = tempG + 11;
        tempF = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return equals;
    }

    @Override
    final boolean sameReference(Object left, Object right) {
        int i = tempF + 37;
        int i2 = tempG = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        boolean z = false;
        // Distinct references yield false, and no equals call is made, so two equal strings held
        // in separate objects do not match.
        if (left == right) {
            int i3 = i2 + 1;
            tempF = i3 % 128;
            if (i3 % 2 == 0) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final String getText() {
        int i = tempF + 99;
        tempG = i % 128;
        // Both branches make the same call, so the returned text does not depend on parity.
        String s = (i % 2 == 0 ? decodeText("", true, new int[]{}) : decodeText("", true, new int[]{})).intern();
        int i2 = tempF + 69;
        tempG = i2 % 128;
        int i3 = i2 % 2;
        return s;
    }

    // Rebuilds an encoded string from the char table using the given offset/length/shift parameters.
    private static String decodeText(String text, boolean reverse, int[] params) {
        try {
            byte[] tmp_bytes = null;
            // An empty but non-null text still turns on the bit-merge step.
            if (text != null) {
                tmp_bytes = text.getBytes("ISO-8859-1");
            }
            synchronized (BitDecoderState.lock) {
                int offset = params[0];
                int length = params[1];
                int ignore_bytes = params[2];
                int shift_value = params[3];
                char[] result = new char[length];
                // With two table chars, offset + length must not exceed 2.
                System.arraycopy(charArray, offset, result, 0, length);
                if (tmp_bytes != null) {
                    char[] tmp = new char[length];
                    BitDecoderState.index = 0;
                    char prev = 0;
                    while (BitDecoderState.index < length) {
                        if (tmp_bytes[BitDecoderState.index] == 1) {
                            // For example, table char 30 with bit 1 and no previous char gives 61,
                            // and the next char then subtracts 61.
                            tmp[BitDecoderState.index] = (char) ((result[BitDecoderState.index] << 1) + 1 - prev);
                        } else {
                            tmp[BitDecoderState.index] = (char) ((result[BitDecoderState.index] << 1) - prev);
                        }
                        prev = tmp[BitDecoderState.index];
                        BitDecoderState.index++;
                    }
                    result = tmp;
                }
                if (shift_value > 0) {
                    char[] tmp2 = new char[length];
                    System.arraycopy(result, 0, tmp2, 0, length);
                    // Left rotation by shift_value: ab with shift 1 becomes ba.
                    System.arraycopy(tmp2, 0, result, length - shift_value, shift_value);
                    System.arraycopy(tmp2, shift_value, result, 0, length - shift_value);
                }
                if (reverse) {
                    char[] tmp3 = new char[length];
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < length) {
                        // Mirrors the array so the last char comes first.
                        tmp3[BitDecoderState.index] = result[(length - BitDecoderState.index) - 1];
                        BitDecoderState.index++;
                    }
                    result = tmp3;
                }
                if (ignore_bytes > 0) {
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < length) {
                        // Lowers every char by params[2], so 1 turns 'b' into 'a'.
                        result[BitDecoderState.index] = (char) (result[BitDecoderState.index] - params[2]);
                        BitDecoderState.index++;
                    }
                }
                return new String(result);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged through an unchecked generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static char[] charArray = {'\u001e', '='};
}
