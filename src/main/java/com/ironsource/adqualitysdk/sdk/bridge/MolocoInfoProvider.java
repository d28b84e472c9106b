/*
 * Implements InfoProvider for the imported class returned by getTargetClass; the remaining methods
 * build their strings with decryptElements, which maps codes through the static encodedTable
 * offset by xorKey, and intern them. The private flags modeFlag and altModeFlag start true and are
 * never reassigned in this class, so every decode takes the branch that reads the key bytes.
 * Decoding shares the static CharDecoderState fields with GdtInfoProvider, and the static counters
 * stateIndex and tempIndex advance modulo 128 on each call and are shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.moloco.sdk.publisher.Moloco;

public final class MolocoInfoProvider implements InfoProvider {
    private static int stateIndex = 1;
    private static int xorKey = 131;
    private static boolean altModeFlag = true;
    private static int tempIndex;
    private static boolean modeFlag = true;
    private static char[] encodedTable = {};

    @Override
    public final String getNameText() {
        int i = 2 % 2;
        int i1 = tempIndex + 105;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The sign of elapsedRealtime is added to 126; the clock counts up from boot, so the sign
        // is 1 and baseCode becomes 127.
        String s = decryptElements((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126, null, null, "").intern();
        int i3 = tempIndex + 17;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return s;
    }

    @Override
    public final Class getTargetClass() {
        int i = 2 % 2;
        int i1 = tempIndex + 119;
        int i2 = i1 % 128;
        stateIndex = i2;
        if (i1 % 2 == 0) {
            Class<Moloco> c = Moloco.class;
            ((MolocoInfoProvider) null).superHashCode();
            throw null;
        }
        Class<Moloco> c = Moloco.class;
        i2 += 117;
        tempIndex = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 92 / 0;
        }
        return c;
    }

    @Override
    public final InfoTypes.StringPair getTimingPair() {
        int i = 2 % 2;
        // View.combineMeasuredStates(0, 0) is a bitwise OR giving 0, and View.resolveSize(0, 0)
        // resolves an unspecified spec to the size 0, so both halves decode with baseCode 127.
        InfoTypes.StringPair pair = new InfoTypes.StringPair(decryptElements(127 - View.combineMeasuredStates(0, 0), null, null, "").intern(),
                decryptElements(View.resolveSize(0, 0) + 127, null, null, "").intern());
        int i1 = stateIndex + 35;
        tempIndex = i1 % 128;
        if (i1 % 2 != 0) {
            ((MolocoInfoProvider) null).superHashCode();
            throw null;
        }
        return pair;
    }

    @Override
    public final InfoValue getThreadInfo() {
        int i = 2 % 2;
        // Shifting the thread id right by 22 gives 0 for any id below 2^22, so baseCode is 127 for
        // such threads.
        ProcessIdValue value = new ProcessIdValue(decryptElements(127 - (android.os.Process.myTid() >> 22), null, null, "").intern());
        int i1 = tempIndex + 79;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        return value;
    }

    @Override
    public final String getStringValue() {
        int i = 2 % 2;
        int i1 = tempIndex + 55;
        stateIndex = i1 % 128;
        // The parity of the counter sum picks which of the two baseCode expressions is used.
        return (i1 % 2 == 0
                ? decryptElements(23269 % TextUtils.lastIndexOf("", '4', 1), null, null, "")
                : decryptElements(TextUtils.lastIndexOf("", '0', 0) + 128, null, null, ""))
                .intern();
    }

    // Decodes an obfuscated string by looking up each source element, read back to front, in the encoded table.
    private static String decryptElements(int baseCode, String srcText, int[] codes, String secretKey) {
        try {
            byte[] bytes = secretKey != null ? secretKey.getBytes("") : null;
            char[] charArray = srcText != null ? srcText.toCharArray() : null;
            // The loop index and length live in static CharDecoderState fields that
            // GdtInfoProvider also uses, so the lock keeps concurrent decodes from overwriting
            // each other's position.
            synchronized (CharDecoderState.lock) {
                char[] chars;
                char[] source = encodedTable;
                int offset = xorKey;
                // Output is filled back to front: for length 3, output 0 reads element 2. In the
                // byte branch each char is encodedTable[element + baseCode] minus xorKey, so
                // element 4 with baseCode 127 reads index 131 and subtracts 131; the other
                // branches subtract baseCode from the element.
                if (modeFlag) {
                    // The length is stored in CharDecoderState first because both the loop bound
                    // and the reversed index read it from there.
                    chars = new char[CharDecoderState.length = bytes.length];
                    for (CharDecoderState.index = 0; CharDecoderState.index < CharDecoderState.length; ++CharDecoderState.index) {
                        chars[CharDecoderState.index] = (char) (source[bytes[(CharDecoderState.length - 1) - CharDecoderState.index] + baseCode] - offset);
                    }
                } else if (altModeFlag) {
                    chars = new char[CharDecoderState.length = charArray.length];
                    for (CharDecoderState.index = 0; CharDecoderState.index < CharDecoderState.length; ++CharDecoderState.index) {
                        chars[CharDecoderState.index] = (char) (source[charArray[(CharDecoderState.length - 1) - CharDecoderState.index] - baseCode] - offset);
                    }
                } else {
                    chars = new char[CharDecoderState.length = codes.length];
                    for (CharDecoderState.index = 0; CharDecoderState.index < CharDecoderState.length; ++CharDecoderState.index) {
                        chars[CharDecoderState.index] = (char) (source[codes[(CharDecoderState.length - 1) - CharDecoderState.index] - baseCode] - offset);
                    }
                }
                return new String(chars);
            }
        } catch (Throwable thrown) {
            // Any failure, including checked encoding exceptions from getBytes, is rethrown
            // unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the caught throwable propagates as it is; the return type
        // only lets callers write throw before the call.
        throw (T) thrown;
    }

    /**
     * Returns the hash code inherited from Object, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
