/*
 * Implements division for the arithmetic node tree. divide picks the widest numeric type among its
 * two operands, checking Double first, then Long, then falling back to int, and returns the
 * quotient boxed in that type. getText returns the node's display text, which getByteCipherString
 * rebuilds from the static byte table on each call before it is interned. That builder reads and
 * writes the shared static fields of ByteCipherState while holding its lock, so concurrent callers
 * rebuild one string at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

@SuppressWarnings("unused")
public final class DivisionNode extends ArithmeticNode {
    private static int tempA;
    private static int tempB = 1;

    public DivisionNode(BaseRule left, BaseRule right, ExpressionOptions context) {
        super(left, right, context);
    }

    @Override
    public final Number divide(Number leftNumber, Number rightNumber) {
        if (!(leftNumber instanceof Double)) {
            int i = tempA + 71;
            int i2 = i % 128;
            tempB = i2;
            if (i % 2 == 0) {
                boolean z = rightNumber instanceof Double;
                throw null;
            }
            if (!(rightNumber instanceof Double)) {
                if (!(leftNumber instanceof Long)) {
                    i2 += 75;
                    tempA = i2 % 128;
                    if (i2 % 2 != 0) {
                        boolean z = rightNumber instanceof Long;
                        ((DivisionNode) null).super$hashCode();
                        throw null;
                    }
                    if (!(rightNumber instanceof Long)) {
                        Integer integer = leftNumber.intValue() / rightNumber.intValue();
                        int i3 = tempB + 113;
                        tempA = i3 % 128;
                        int i4 = i3 % 2;
                        return integer;
                    }
                }
                return leftNumber.longValue() / rightNumber.longValue();
            }
        }
        return leftNumber.doubleValue() / rightNumber.doubleValue();
    }

    @Override
    public final String getText() {
        int i = tempB + 107;
        tempA = i % 128;
        int i2 = i % 2;
        // The arguments are computed from platform calls rather than written as literals, and
        // intern makes repeated calls return the same String instance.
        String byteCipherString = getByteCipherString((short) TextUtils.indexOf("", ""), TextUtils.indexOf("", '0', 0, 0) - 292429821, -2000443109 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (byte) (ViewConfiguration.getEdgeSlop() >> 16), TextUtils.indexOf("", '0', 0, 0) - 4).intern();
        int i3 = tempB + 39;
        tempA = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return byteCipherString;
    }

    // Rebuilds an encoded string from the byte (or short) table, each char derived from the previous one.
    private static String getByteCipherString(short i, int i2, int i3, byte b, int i4) {
        // The whole build runs under ByteCipherState.lock because position, key, current, previous
        // and count are shared static fields. Without the lock, two threads would overwrite each
        // other's cursor.
        synchronized (ByteCipherState.lock) {
            StringBuilder sb = new StringBuilder();
            // The output length is the table length plus i4. A sum of exactly -1 switches to
            // reading the length from the table entry at seed + i2, and sets extra so the start
            // position moves one entry further.
            int i5 = length + i4;
            int extra = 0;
            if (i5 == -1) {
                extra = 1;
            }
            if (extra != 0) {
                i5 = byteArray != null ? (byte) (byteArray[seed + i2] + length) : (short) (shortArray[seed + i2] + length);
            }
            // A zero or negative length skips the loop, and the method returns an empty string.
            if (i5 > 0) {
                // Reading starts near the end of the span, and the cursor moves backwards one
                // entry for each character after the first.
                ByteCipherState.position = i2 + i5 - 2 + seed + extra;
                ByteCipherState.key = b;
                // The first char is i3 plus mask, truncated to 16 bits. Each later char adds to
                // the previous char the table entry shifted by i and XORed with the key, so a
                // change in one entry carries into every later char.
                ByteCipherState.current = (char) (i3 + mask);
                sb.append(ByteCipherState.current);
                ByteCipherState.previous = ByteCipherState.current;
                ByteCipherState.count = 1;
                while (ByteCipherState.count < i5) {
                    // byteArray takes precedence, and shortArray is read only when byteArray is
                    // null.
                    if (byteArray != null) {
                        byte[] bArr = byteArray;
                        int i6 = ByteCipherState.position;
                        ByteCipherState.position = i6 - 1;
                        ByteCipherState.current = (char) (ByteCipherState.previous + (((byte) (bArr[i6] + i)) ^ ByteCipherState.key));
                    } else {
                        short[] sArr = shortArray;
                        int i7 = ByteCipherState.position;
                        ByteCipherState.position = i7 - 1;
                        ByteCipherState.current = (char) (ByteCipherState.previous + (((short) (sArr[i7] + i)) ^ ByteCipherState.key));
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
     * mask, seed, byteArray and length are the fixed inputs the builder combines with its
     * arguments. Nothing in this class assigns shortArray, so the byte branch is the one that
     * runs.
     */
    private static int mask = 2000443156;
    private static int seed = 292429822;
    private static byte[] byteArray = {0};
    private static int length = 6;
    private static short[] shortArray;

    private int super$hashCode() {
        return super.hashCode();
    }
}
