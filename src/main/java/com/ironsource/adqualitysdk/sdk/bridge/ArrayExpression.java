package com.ironsource.adqualitysdk.sdk.bridge;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayExpression extends BaseRule {

    private static char[] charTable = {'-', '\u009d'};

    private BaseRule[] children;

    public ArrayExpression(List<BaseRule> children, ExpressionOptions options) {
        super(options);
        this.children = new BaseRule[children.size()];

        children.toArray(this.children);
    }

    @Override
    public ScriptValue evaluate(Callback callback, BridgeContext context) {
        List<Object> items = new ArrayList<>();

        for (BaseRule child : children) {
            items.add(child.run(callback, context).getValue());
        }

        return new ScriptValue(items);
    }

    @Override
    public String toString() {
        String prefix = decryptString("\u0001", false, new int[]{0, 1, 0, 1}).intern();

        String suffix = decryptString(null, true, new int[]{1, 1, 64, 1}).intern();

        return prefix + join(children) + suffix;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArrayExpression that = (ArrayExpression) o;

        return Arrays.equals(children, that.children);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(children);
    }

    // Rebuilds an obfuscated string from the character table: bit mixing, rotation, optional reversal and shift.
    private static String decryptString(String encoded, boolean reverse, int[] params) {
        int offset;
        char[] chars;
        synchronized (BitDecoderState.LOCK) {
            byte[] bits = encoded != null ? encoded.getBytes(StandardCharsets.ISO_8859_1) : null;
            offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            chars = new char[length];
            System.arraycopy(charTable, offset, chars, 0, length);
            if (bits != null) {
                char[] decoded = new char[length];
                BitDecoderState.index = 0;
                char previous = '\u0000';
                while (BitDecoderState.index < length) {
                    if (bits[BitDecoderState.index] == 1) {
                        previous = (char) ((chars[BitDecoderState.index] << 1) + 1 - previous);
                    } else {
                        previous = (char) ((chars[BitDecoderState.index] << 1) - previous);
                    }
                    decoded[BitDecoderState.index] = previous;
                    ++BitDecoderState.index;
                }
                chars = decoded;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                BitDecoderState.index = 0;
                while (BitDecoderState.index < length) {
                    reversed[length - BitDecoderState.index - 1] = chars[BitDecoderState.index];
                    ++BitDecoderState.index;
                }
                chars = reversed;
            }
            if (shift > 0) {
                BitDecoderState.index = 0;
                while (BitDecoderState.index < length) {
                    chars[BitDecoderState.index] = (char) (chars[BitDecoderState.index] - params[2]);
                    ++BitDecoderState.index;
                }
            }
            return new String(chars);
        }
    }
}
