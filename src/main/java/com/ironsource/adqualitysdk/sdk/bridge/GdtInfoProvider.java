/*
 * Implements InfoProvider for the imported class returned by getTargetClass; the other methods get
 * their strings from decryptElements, which maps codes through the static encodedTable, and intern
 * the results. The decoder's branch is picked by the private flags modeFlag and altModeFlag, which
 * start true and are never reassigned here, so every call takes the branch that reads the key
 * bytes. The static counters stateIndex and tempIndex advance modulo 128 on each call and are
 * shared across instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtInfoProvider implements InfoProvider {
    private static int stateIndex = 1;
    private static int xorKey = 42;
    private static boolean modeFlag = true;
    private static int tempIndex;
    private static boolean altModeFlag = true;
    private static char[] encodedTable = {};

    @Override
    public final String getNameText() {
        int i = 2 % 2;
        int i1 = stateIndex + 19;
        tempIndex = i1 % 128;
        int i2 = i1 % 2;
        String s = decryptElements(TextUtils.lastIndexOf("", '0') + 128, null, null, "").intern();
        int i3 = tempIndex + 51;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            ((GdtInfoProvider) null).superHashCode();
            throw null;
        }
        return s;
    }

    @Override
    public final Class getTargetClass() {
        int i = 2 % 2;
        int i1 = stateIndex;
        int i2 = i1 + 45;
        tempIndex = i2 % 128;
        int i3 = i2 % 2;
        Class<GDTAdSdk> c = GDTAdSdk.class;
        int i4 = i1 + 123;
        tempIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return c;
    }

    @Override
    public final InfoTypes.StringPair getTimingPair() {
        int i = 2 % 2;
        // Drawable.resolveOpacity returns its first argument when both arguments match, so 127 - 0
        // gives baseCode 127; Color.red(0) is 0 as well, which also gives 127 for the second half.
        InfoTypes.StringPair pair = new InfoTypes.StringPair(decryptElements(127 - Drawable.resolveOpacity(0, 0), null, null, "").intern(),
                decryptElements(Color.red(0) + 127, null, null, "").intern());
        int i1 = tempIndex + 109;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        return pair;
    }

    @Override
    public final InfoValue getThreadInfo() {
        int i = 2 % 2;
        // Color.blue(0) is 0, so the baseCode here is 127.
        ColorValue value = new ColorValue(decryptElements(127 - Color.blue(0), null, null, "").intern());
        int i1 = tempIndex + 31;
        stateIndex = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return value;
    }

    @Override
    public final String getStringValue() {
        int i = 2 % 2;
        int i1 = tempIndex + 61;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        String s = decryptElements(KeyEvent.getDeadChar(0, 0) + 127, null, null, "").intern();
        int i3 = stateIndex + 59;
        tempIndex = i3 % 128;
        if (i3 % 2 != 0) {
            ((GdtInfoProvider) null).superHashCode();
            throw null;
        }
        return s;
    }

    // Decodes an obfuscated string by looking up each source element, read back to front, in the encoded table.
    private static String decryptElements(int baseCode, String srcText, int[] codes, String secretKey) {
        try {
            byte[] bytes = secretKey != null ? secretKey.getBytes("") : null;
            char[] charArray = srcText != null ? srcText.toCharArray() : null;
            // CharDecoderState holds the loop index and length as static fields, and
            // MolocoInfoProvider uses them too, so concurrent decodes without this lock would
            // corrupt each other's position.
            synchronized (CharDecoderState.lock) {
                char[] chars;
                char[] source = encodedTable;
                int offset = xorKey;
                // Each branch fills the output back to front: for length 3, output 0 reads element
                // 2. In the byte branch the char is encodedTable[element + baseCode] minus xorKey,
                // so element 5 with baseCode 127 reads index 132 and subtracts 42; the other two
                // branches subtract baseCode from the element instead.
                if (modeFlag) {
                    // The length is stored first because both the loop bound and the reversed
                    // index read it from CharDecoderState.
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
            // unchanged through sneakyThrow instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    /**
     * Returns the hash code inherited from Object, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
