/*
 * Forwards an error report from a bridge call to DebugLogger.reportError. handleError takes a
 * message string and a Throwable from the argument list. It builds a key from the context name, a
 * string from decodeString and the hex hash of the message, and picks up an optional JSONObject
 * and flag from the later arguments. decodeString rebuilds text from charTable while holding
 * DecodeState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

public final class ErrorReportFunction extends BaseCommand {
    /**
     * Element 0 is read as the message and element 1 as the Throwable. The extra elements may be a
     * JSONObject, a JSONObject followed by a Boolean, or a Boolean alone; anything else leaves the
     * defaults of null and false.
     */
    public static Object handleError(BridgeContext bridgeContext, List<Object> list) throws UnsupportedEncodingException {
        int i = ~(~(2 % 2));
        String str = getArg(list, 0, String.class);
        // The hex hash makes the key differ per message text: a message whose hashCode is 255
        // gives a key ending in ff, and a negative hash gives eight hex digits.
        String str2 = bridgeContext.getName() + decodeString("", true, new int[]{}).intern() + Integer.toHexString(str.hashCode());
        Throwable th = getArg(list, 1, Throwable.class);
        if (list.size() > 2) {
            JSONObject jSONObject = null;
            boolean z = false;
            if (isArgOfType(list, 2, JSONObject.class)) {
                // No code in this class writes sequenceB, so it stays 0: i2 is 15, which is odd,
                // and the JSONObject is read from index 2.
                int i2 = sequenceB + 15;
                sequenceA = i2 % 128;
                if (i2 % 2 == 0) {
                    jSONObject = getArg(list, 5, JSONObject.class);
                } else {
                    jSONObject = getArg(list, 2, JSONObject.class);
                }
                // A Boolean after the JSONObject counts only when a fourth element exists and is a
                // Boolean; with sequenceB at 0, i3 is 85 and index 3 is read and unboxed into z.
                if (list.size() > 3 && isArgOfType(list, 3, Boolean.class)) {
                    int i3 = sequenceB + 85;
                    sequenceA = i3 % 128;
                    z = (i3 % 2 == 0 ? getArg(list, 2, Boolean.class) : getArg(list, 3, Boolean.class));
                }
            } else if (isArgOfType(list, 2, Boolean.class)) {
                int i2 = sequenceB + 41;
                sequenceA = i2 % 128;
                z = getArg(list, 2, Boolean.class).booleanValue();
            }
            DebugLogger.reportError(bridgeContext.getName(), str, str2, th, jSONObject, z);
        } else {
            // With just the message and Throwable, the report carries no JSON and a false flag.
            DebugLogger.reportError(bridgeContext.getName(), str, str2, th, null, false);
        }
        return null;
    }
    // Control-flow counters
    private static int sequenceA = 1;
    /**
     * Counters updated modulo 128, so they stay within 0..127; the parity of their sums picks
     * branches.
     */
    private static int sequenceB = 0;
    /**
     * Source characters that decodeString copies from, starting at findex[0].
     */
    private static char[] charTable = {'2'};

    // Decodes an obfuscated string from the character table
    private static String decodeString(String str, boolean z, int[] findex) throws UnsupportedEncodingException {
        // ISO-8859-1 gives one byte per char, so bytes[k] lines up with output position k.
        byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
        // DecodeState.position is a shared static index used as every loop counter below, so the
        // whole transform runs under DecodeState.lock; without it two threads would move each
        // other's index.
        synchronized (DecodeState.lock) {
            int i = findex[0];
            int i2 = findex[1];
            int i3 = findex[2];
            int i4 = findex[3];
            char[] cArr = charTable;
            char[] cArr2 = new char[i2];
            System.arraycopy(cArr, i, cArr2, 0, i2);
            if (bytes != null) {
                char[] cArr3 = new char[i2];
                DecodeState.position = 0;
                char c = 0;
                while (DecodeState.position < i2) {
                    // Each output char is the source char doubled, plus 1 when its byte is 1,
                    // minus the previous output char; c starts at 0, so position 0 has nothing
                    // subtracted.
                    cArr3[DecodeState.position] = (char) (((bytes[DecodeState.position] == 1) ? (cArr2[DecodeState.position] << 1) + 1 : (cArr2[DecodeState.position] << 1)) - c);
                    c = cArr3[DecodeState.position];
                    DecodeState.position++;
                }
                cArr2 = cArr3;
            }
            // Rotates left by i4: with five chars abcde and i4 of 2, the first two move to the
            // end, giving cdeab.
            if (i4 > 0) {
                char[] cArr4 = new char[i2];
                System.arraycopy(cArr2, 0, cArr4, 0, i2);
                int i5 = i2 - i4;
                System.arraycopy(cArr4, 0, cArr2, i5, i4);
                System.arraycopy(cArr4, i4, cArr2, 0, i5);
            }
            // Reversal comes after the rotation, so swapping these steps would change the result.
            if (z) {
                char[] cArr5 = new char[i2];
                DecodeState.position = 0;
                while (DecodeState.position < i2) {
                    cArr5[DecodeState.position] = cArr2[(i2 - DecodeState.position) - 1];
                    DecodeState.position++;
                }
                cArr2 = cArr5;
            }
            // Subtracting findex[2] from every char is the last step.
            if (i3 > 0) {
                DecodeState.position = 0;
                while (DecodeState.position < i2) {
                    cArr2[DecodeState.position] = (char) (cArr2[DecodeState.position] - findex[2]);
                    DecodeState.position++;
                }
            }
            return new String(cArr2);
        }
    }
}
