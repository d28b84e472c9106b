package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

final class ActivityCallbackTask extends Task2 {
    private ActivityCallback outer; // Reference to the outer instance

    // Assigning outer instance to the inner class
    ActivityCallbackTask(ActivityCallback outerInstance) {
        this.outer = outerInstance;
    }

    @Override
    public final void run() throws Exception {
        // Flush only if revenue was reported
        if (outer.owner.reported) {
            // Submit the existing revenue reports
            outer.owner.reporter.
                    flush(decodeXor("", TextUtils.getTrimmedLength("") + 16273).intern());
            // Mark the class as not reported
            outer.owner.reported = false;
        }
    }
    private static long key = -5792451309472299839L;
    private static String decodeXor(String value, int key2) {
        char[] src = value == null ? null : value.toCharArray();
        synchronized (CipherState.lock) {
            CipherState.k1 = key2;
            char[] out = new char[src.length];
            CipherState.k = 0;
            while (CipherState.k < src.length) {
                out[CipherState.k] = (char) (src[CipherState.k] ^ CipherState.k * CipherState.k1 ^ key);
                CipherState.k += 1;
            }
            return new String(out);
        }
    }
}
