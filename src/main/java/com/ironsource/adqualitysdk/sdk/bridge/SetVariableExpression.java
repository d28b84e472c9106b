/*
 * Stores the result of evaluating a value rule under a key in the callback and returns that same
 * result, so an assignment can itself act as a value. `toString` joins the key, a deciphered
 * separator and the value, while `equals` and `hashCode` compare key and value with null handling.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

public final class SetVariableExpression extends BaseRule {
    private static char cipherKeyA = '\uf72c';
    private static char cipherKeyB = '8';
    private static char cipherKeyC = '\uf8fa';
    private static char cipherKeyD = '\u402c';

    private StringKeyNode key;
    private BaseRule value;

    public SetVariableExpression(StringKeyNode key, BaseRule value, ExpressionOptions options) {
        super(options);

        this.key = key;
        this.value = value;
    }

    @Override
    public final ScriptValue evaluate(Callback callback, BridgeContext context) {
        // The value is evaluated before the store, and the whole `ScriptValue` is returned while
        // only its raw value goes into the callback.
        ScriptValue result = value.run(callback, context);

        callback.put(key.getKey(), result.getValue());
        return result;
    }

    @Override
    public String toString() {
        // The length argument is computed at runtime from `KeyEvent.getModifierMetaStateMask` cast
        // to byte, and the deciphered text is cut to that many characters.
        return key + decryptString("\u9fdc\uc10f\u869f\u8bc0", 2 - (byte) KeyEvent.getModifierMetaStateMask()).intern()
                + value;
    }

    // Deciphers an obfuscated string in two-character blocks over 16 rounds, keeping the first length characters.
    private static String decryptString(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // `CipherLock.index` is static shared state, so the whole loop runs under the shared lock.
        synchronized (CipherLock.LOCK) {
            char[] output = new char[input.length];
            CipherLock.index = 0;
            char[] block = new char[2];
            // Each step reads `index` and `index + 1`, so the input length must be even.
            while (CipherLock.index < input.length) {
                block[0] = input[CipherLock.index];
                block[1] = input[CipherLock.index + 1];
                int sum = 58224;
                int round = 0;
                // Within a round, `block[1]` is updated first from the current `block[0]`, then
                // `block[0]` from the new `block[1]`, and each result wraps to 16 bits through the
                // char cast.
                while (round < 16) {
                    block[1] = (char) (block[1] - ((block[0] << 4) + SetVariableExpression.cipherKeyC ^ block[0] + sum ^ (block[0] >>> 5) + SetVariableExpression.cipherKeyA));
                    block[0] = (char) (block[0] - (((block[1] << 4) + SetVariableExpression.cipherKeyB ^ block[1] + sum) ^ (block[1] >>> 5) + SetVariableExpression.cipherKeyD));
                    sum -= 40503;
                    ++round;
                }
                output[CipherLock.index] = block[0];
                output[CipherLock.index + 1] = block[1];
                CipherLock.index += 2;
            }
            // `length` must not exceed the output length, or the `String` constructor throws.
            return new String(output, 0, length);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SetVariableExpression that = (SetVariableExpression) o;

        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, matching the null handling in `equals`.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    public StringKeyNode getKey() {
        return key;
    }
}
