/*
 * Implements InfoProvider by returning the imported class literal from getTargetClass, while the
 * remaining methods build their results from strings produced by the private decryptText routine.
 * Those strings are interned, so repeated calls hand back the same pooled instance. Every method
 * also advances the static counters stateIndex and tempIndex modulo 128; these counters are shared
 * by all instances and updated without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.my.target.common.MyTargetManager;

public final class DeviceInfoProvider implements InfoProvider {
    private static int stateIndex = 1;
    private static long decryptKey = -4856597170918421122L;
    private static int tempIndex;

    @Override
    public final String getNameText() {
        int i = 2 % 2;
        int i1 = tempIndex + 89;
        stateIndex = i1 % 128;
        // The key argument depends on counter parity: an even sum takes the long-press timeout
        // modulo 40, an odd one shifts it right by 16, which gives 0 for any timeout below 65536
        // ms.
        String s = decryptText("",
                i1 % 2 == 0 ? ViewConfiguration.getLongPressTimeout() % 40
                : ViewConfiguration.getLongPressTimeout() >> 16).intern();
        int i2 = tempIndex + 9;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return s;
    }

    @Override
    public final Class getTargetClass() {
        int i = 2 % 2;
        int i1 = stateIndex;
        int i2 = i1 + 63;
        tempIndex = i2 % 128;
        int i3 = i2 % 2;
        Class<MyTargetManager> c = MyTargetManager.class;
        int i4 = i1 + 109;
        tempIndex = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return c;
    }

    @Override
    public final InfoTypes.StringPair getTimingPair() {
        int i = 2 % 2;
        // Both halves of the pair are decoded separately; the right shift by 16 makes each key 0
        // whenever the platform timeout or delay is under 65536 ms.
        InfoTypes.StringPair pair = new InfoTypes.StringPair(decryptText("",
                ViewConfiguration.getKeyRepeatTimeout() >> 16).intern(),
                decryptText("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern());
        int i1 = stateIndex + 29;
        tempIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return pair;
    }

    @Override
    public final InfoValue getThreadInfo() {
        int i = 2 % 2;
        // Shifting the thread id right by 22 yields 0 for any id below 2^22, so the key does not
        // vary between such threads.
        ThreadIdValue value = new ThreadIdValue(decryptText("",
                android.os.Process.myTid() >> 22).intern());
        int i1 = stateIndex + 41;
        tempIndex = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return value;
    }

    @Override
    public final String getStringValue() {
        int i = 2 % 2;
        int i1 = stateIndex + 45;
        tempIndex = i1 % 128;
        int i2 = i1 % 2;
        String s = decryptText("", TextUtils.indexOf("", "")).intern();
        int i3 = stateIndex + 61;
        tempIndex = i3 % 128;
        int i4 = i3 % 2;
        return s;
    }

    // Decodes an obfuscated string; the first four decoded chars are key material and are skipped.
    private static String decryptText(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        // The decoder's index and temp fields are static members of ByteDecoderState that other
        // callers also use, so the transform and the loop must run under its lock.
        synchronized (ByteDecoderState.lock) {
            char[] transform = ByteDecoderState.transform(decryptKey, charArray, i);
            // The first four transformed chars act as a repeating key: position n is XORed with
            // the char at n % 4 and with (n - 4) times decryptKey, so position 6 uses key char 2
            // and multiplier 2.
            ByteDecoderState.index = 4;
            while (ByteDecoderState.index < transform.length) {
                ByteDecoderState.temp = ByteDecoderState.index - 4;
                char c = transform[ByteDecoderState.index];
                char[] cArr = transform;
                cArr[ByteDecoderState.index] = (char) ((c ^ cArr[ByteDecoderState.index % 4]) ^ (ByteDecoderState.temp * decryptKey));
                ByteDecoderState.index++;
                transform = cArr;
            }
            // Only positions 4 onward are returned, so the result is four chars shorter than the
            // transformed array.
            return new String(transform, 4, transform.length - 4);
        }
    }
}
