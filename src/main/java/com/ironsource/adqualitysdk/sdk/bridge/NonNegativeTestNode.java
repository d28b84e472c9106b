/*
 * Supplies a comparison node for a non-negative test, plus a getText label that
 * getByteCipherString rebuilds from a two-entry byte table on each call before it is interned. The
 * builder walks the table backwards while holding ByteCipherState.lock, deriving each char from
 * the one before it. That state object is the same one DivisionNode's builder uses.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

@SuppressWarnings("unused")
public final class NonNegativeTestNode extends ComparisonNode {
    private static int tempD = 1;
    private static int tempE;

    public NonNegativeTestNode(BaseRule left, BaseRule right, ExpressionOptions context) {
        super(left, right, context);
    }

    @Override
    final boolean matches(int number) {
        int i = tempE;
        int i1 = i + 65;
        int i2 = i1 % 128;
        tempD = i2;
        int i3 = i1 % 2;
        // Negative input returns false without further checks, so -1 gives false.
        if (number >= 0) {
            i += 73;
            tempD = i % 128;
            return i % 2 != 0;
        }
        i2 += 15;
        tempE = i2 % 128;
        int i4 = i2 % 2;
        return false;
    }

    @Override
    public final String getText() {
        int i = tempE + 83;
        tempD = i % 128;
        int i2 = i % 2;
        // s becomes the shift added to every table entry. The other arguments pick the start
        // position, the first char, the XOR key and the length offset. AudioTrack.getMaxVolume
        // affects only the position, through its sign: 1 if positive, 0 if zero, -1 if negative.
        short s = (short) ((ViewConfiguration.getTapTimeout() >> 16) - 14);
        float maxVolume = AudioTrack.getMaxVolume();
        String str = getByteCipherString(s, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 188327174, -831742014 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (byte) (Color.argb(0, 0, 0, 0) + 2), -6 - KeyEvent.getDeadChar(0, 0)).intern();
        int i3 = tempE + 29;
        tempD = i3 % 128;
        if (i3 % 2 == 0) {
            ((NonNegativeTestNode) null).super$hashCode();
            throw null;
        }
        return str;
    }

    // Rebuilds an encoded string from the byte (or short) table, each char derived from the previous one.
    private static String getByteCipherString(short s, int k, int initial_value, byte key_value, int offset) {
        synchronized (ByteCipherState.lock) {
            StringBuilder sb = new StringBuilder();
            // The length is the table length 5 plus offset. A sum of exactly -1 instead reads the
            // length from the table at offset2 + k.
            int i2 = length + offset;
            int extra = 0;
            if (i2 == -1) {
                extra = 1;
            }
            if (extra != 0) {
                if (byteArray != null) {
                    i2 = (byte) (byteArray[offset2 + k] + length);
                } else {
                    i2 = (short) (shortArray[offset2 + k] + length);
                }
            }
            if (i2 > 0) {
                // Reading starts at k + i2 - 2 + offset2 + extra and steps down one entry per
                // char, so every index visited must stay within byteArray.
                ByteCipherState.position = k + i2 - 2 + offset2 + extra;
                ByteCipherState.key = key_value;
                ByteCipherState.current = (char) (initial_value + mask);
                sb.append(ByteCipherState.current);
                ByteCipherState.previous = ByteCipherState.current;
                ByteCipherState.count = 1;
                while (ByteCipherState.count < i2) {
                    if (byteArray != null) {
                        byte[] bArr2 = byteArray;
                        int i3 = ByteCipherState.position;
                        ByteCipherState.position = i3 - 1;
                        // Each new char is the previous char plus the entry added to s, truncated
                        // to a byte and XORed with key. For example, previous 97, entry 3, s 1 and
                        // key 0 give 101.
                        ByteCipherState.current = (char) (ByteCipherState.previous + (((byte) (bArr2[i3] + s)) ^ ByteCipherState.key));
                    } else {
                        short[] sArr2 = shortArray;
                        int i4 = ByteCipherState.position;
                        ByteCipherState.position = i4 - 1;
                        ByteCipherState.current = (char) (ByteCipherState.previous + (((short) (sArr2[i4] + s)) ^ ByteCipherState.key));
                    }
                    sb.append(ByteCipherState.current);
                    ByteCipherState.previous = ByteCipherState.current;
                    ByteCipherState.count++;
                }
            }
            return sb.toString();
        }
    }

    /**
     * These are fixed inputs combined with getByteCipherString's arguments. shortArray stays null,
     * so only the byte path runs.
     */
    private static int mask = 831742076;
    private static int offset2 = 188327173;
    private static byte[] byteArray = {-3, 11};
    private static int length = 5;
    private static short[] shortArray;

    private int super$hashCode() {
        return super.hashCode();
    }
}
