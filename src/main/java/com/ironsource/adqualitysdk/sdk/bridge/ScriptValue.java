package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

public final class ScriptValue {

    private static char[] charTable = {'['};

    private Object value;
    private boolean readOnly;
    private boolean hidden;
    private boolean flagged;

    public ScriptValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean isTruthy() {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return ((boolean) value);
        }
        if (value instanceof Integer) {
            if (((int) value) != 0) {
                return true;
            } else {
                return false;
            }
        }
        if (value instanceof Long) {
            if (((long) value) != 0L) {
                return true;
            } else {
                return false;
            }
        }
        if (value instanceof Double) {
            if (((double) value) != 0) {
                return true;
            } else {
                return false;
            }
        }
        if (value instanceof String) {
            if (!TextUtils.isEmpty((String) value)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public Number getNumber() {
        if (value instanceof Integer) {
            return ((Integer) value);
        } else if (value instanceof Long) {
            return ((Long) value);
        } else if (value instanceof Double) {
            return ((Double) value);
        }

        return null;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public ScriptValue setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        return this;
    }

    public boolean isHidden() {
        return hidden;
    }

    public ScriptValue markHidden() {
        this.hidden = true;
        return this;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public ScriptValue markFlagged() {
        this.flagged = true;
        return this;
    }

    @Override
    public String toString() {
        if (value instanceof String) {
            return decryptString("\u0001", false, new int[]{0, 1, 149, 1}).intern() + value + decryptString("\u0001", false, new int[]{0, 1, 149, 1}).intern();
        }
        return value + "";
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
