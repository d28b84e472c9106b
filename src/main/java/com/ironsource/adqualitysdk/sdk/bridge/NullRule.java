package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Terminal AST node representing absent script result.
 *
 * Always returns an empty script value without side effects.
 * A shared instance is available through {@link #getInstance()}.
 *
 * @see BaseRule
 */
public final class NullRule extends BaseRule {

    /**
     * Set once by the static initializer after the key tables are filled, so getInstance never
     * returns null once the class is loaded.
     */
    private static NullRule sSInstance = null;

    /**
     * Constructor initializing BaseRule with empty source.
     */
    public NullRule() {
        super(ExpressionOptions.create("", -1));
    }

    /**
     * Returns the shared null rule instance.
     *
     * @return shared instance
     */
    public synchronized static NullRule getInstance() {
        return sSInstance;
    }

    /**
     * Evaluates to empty script value.
     *
     * Always returns consistent result regardless of variables
     * or context state.
     *
     * @param variables callback scope (unused)
     * @param context execution context (unused)
     * @return empty script value
     */
    @Override
    public ScriptValue compute(Callback variables, BridgeContext context) {
        return new ScriptValue(null);
    }

    /**
     * Returns the decoded string form.
     *
     * @return string form of this rule
     */
    @Override
    public String toString() {
        long uptimeMillis = SystemClock.uptimeMillis();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // Every platform call here yields a fixed value for a running process, so the arguments
        // stay constant and the decoded text is the same on each call.
        return decode((char) (1 + TextUtils.indexOf("", '0')), 5 - (uptimeMillis > 0L ? 1 : (uptimeMillis == 0L ? 0 : -1)), (elapsedCpuTime > 0L ? 1 : (elapsedCpuTime == 0L ? 0 : -1)) - 1).intern();
    }

    private static char[] keyChars;
    private static long key;

    // Decodes an encoded string constant by XOR with the key table.
    private static String decode(char key_char, int size, int idx) {
        synchronized (DecodeLock.lock) {
            char[] decoded = new char[size];
            DecodeLock.index = 0;
            while (DecodeLock.index < size) {
                // Each output char mixes its table entry with a running index times the key, so
                // the same source char decodes differently at different positions.
                decoded[DecodeLock.index] = (char) (keyChars[DecodeLock.index + idx] ^ (DecodeLock.index * key) ^ key_char);
                DecodeLock.index++;
            }
            return new String(decoded);
        }
    }

    static void initTables() {
        key = 9081604696118918099L;
        keyChars = new char[]{110, '\uFBA6', '\uF7CA', '\uF315'};
    }

    static {
        // The tables must be filled before the shared instance is built, because decode reads them
        // without checking for null.
        initTables();
        sSInstance = new NullRule();
    }

}
