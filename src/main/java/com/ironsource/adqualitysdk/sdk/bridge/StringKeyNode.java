/*
 * Represents a rule node that names a value by a normalized string key and resolves it at
 * evaluation time. resolve first asks the callback for the key. If that throws, it falls back to a
 * named expression held by the BridgeContext. If there is none, it logs the failure with the
 * context location and yields a ScriptValue wrapping null. equals and hashCode depend only on the
 * key, and toString returns it, so nodes with the same normalized key behave the same in hashed
 * collections.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

@SuppressWarnings("unused")
public final class StringKeyNode extends BaseRule {
    private static int tempIndex;
    /**
     * Holds the key after TextHelper.normalize, so lookups, equality and hashing all use the
     * normalized form.
     */
    private String key;
    private static int counter = 1;

    public StringKeyNode(String key, ExpressionOptions context) {
        super(context);
        // Normalizing once here means getKey, equals and hashCode never see the raw input.
        this.key = TextHelper.normalize(key);
    }

    /**
     * @return key
     */
    public final String getKey() {
        int i1 = counter + 29;
        tempIndex = i1 % 128;
        if (i1 % 2 != 0) {
            ((StringKeyNode) null).super$hashCode();
            throw null;
        }
        return this.key;
    }

    @Override
    public final ScriptValue resolve(Callback callback, BridgeContext context) {
        ScriptValue scriptValue;
        try {
            // A callback lookup that returns normally wins, even if the context also holds an
            // expression under the same key. The expression is consulted only after an Exception.
            scriptValue = new ScriptValue(callback.lookup(getKey()));
        } catch (Exception e) {
            // The fallback looks up the same key among the context's expressions and wraps the
            // Expression object itself.
            Expression expression = context.getExpression(getKey());
            if (expression != null) {
                return new ScriptValue(expression);
            }
            String expressionLocation = context.getLocation();
            // The log message joins a decoded prefix, this node's key through toString, and
            // getSourceInfo. The original exception is passed along with it.
            StringBuilder sb = new StringBuilder();
            sb.append(decodeText("", false, new int[]{}).intern());
            sb.append(this);
            sb.append(getSourceInfo());
            ErrorLogger.log(expressionLocation, sb.toString(), e);
            // A ScriptValue wrapping null is returned instead of rethrowing, so callers must
            // handle a missing value.
            ScriptValue scriptValue2 = new ScriptValue(null);
            int i5 = tempIndex + 27;
            counter = i5 % 128;
            int i6 = i5 % 2;
            return scriptValue2;
        }
        int i3 = tempIndex + 125;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return scriptValue;
    }

    @Override
    public final String toString() {
        int i = tempIndex + 7;
        counter = i % 128;
        int i2 = i % 2;
        String s = getKey();
        if (i2 == 0) {
            int i3 = 72 / 0;
        }
        return s;
    }

    @Override
    public final boolean equals(Object o) {
        int i = tempIndex;
        int i2 = i + 79;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        // Identity short-circuits to true. Otherwise only an object of exactly this class with an
        // equal key matches, so any other rule type compares unequal.
        if (this == o) {
            i += 33;
            counter = i % 128;
            int i3 = i % 2;
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            return this.key.equals(((StringKeyNode) o).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = counter;
        int i1 = i + 31;
        tempIndex = i1 % 128;
        if (i1 % 2 != 0) {
            String str = this.key;
            int i2 = 92 / 0;
            // Returns the key's hash, or 0 when the key is null, which keeps equal keys hashing
            // alike.
            if (str != null) {
                return this.key.hashCode();
            }
        } else if (this.key != null) {
            return this.key.hashCode();
        }
        i += 79;
        tempIndex = i % 128;
        int i2 = i % 2;
        return 0;
    }

    // Rebuilds an encoded string from the char table using the given offset/length/shift parameters.
    private static String decodeText(String text, boolean reverse, int[] params) {
        try {
            byte[] bytes = null;
            if (text != null) {
                bytes = text.getBytes("ISO-8859-1");
            }
            // Holding BitDecoderState.lock stops another decoder from resetting the shared index
            // cursor in the middle of a loop.
            synchronized (BitDecoderState.lock) {
                int offset = params[0];
                int length = params[1];
                int ignore_bytes = params[2];
                int shift_value = params[3];
                char[] result = new char[length];
                // keyChars has no entries, so arraycopy stays in range only when params[1] is 0.
                System.arraycopy(keyChars, offset, result, 0, length);
                if (bytes != null) {
                    char[] tmp = new char[length];
                    BitDecoderState.index = 0;
                    char prev = 0;
                    while (BitDecoderState.index < length) {
                        if (bytes[BitDecoderState.index] == 1) {
                            // For example, table char 10 with bit 1 and previous char 4 gives 20 +
                            // 1 - 4 = 17.
                            tmp[BitDecoderState.index] = (char) ((result[BitDecoderState.index] << 1) + 1 - prev);
                        } else {
                            tmp[BitDecoderState.index] = (char) ((result[BitDecoderState.index] << 1) - prev);
                        }
                        prev = tmp[BitDecoderState.index];
                        BitDecoderState.index++;
                    }
                    result = tmp;
                }
                if (shift_value > 0) {
                    char[] tmp2 = new char[length];
                    System.arraycopy(result, 0, tmp2, 0, length);
                    // Left rotation: with shift 1, abc becomes bca.
                    System.arraycopy(tmp2, 0, result, length - shift_value, shift_value);
                    System.arraycopy(tmp2, shift_value, result, 0, length - shift_value);
                }
                if (reverse) {
                    char[] tmp3 = new char[length];
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < length) {
                        // Reversal: index 0 takes the last char.
                        tmp3[BitDecoderState.index] = result[(length - BitDecoderState.index) - 1];
                        BitDecoderState.index++;
                    }
                    result = tmp3;
                }
                if (ignore_bytes > 0) {
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < length) {
                        // Every char is lowered by params[2], so 1 turns 'b' into 'a'.
                        result[BitDecoderState.index] = (char) (result[BitDecoderState.index] - params[2]);
                        BitDecoderState.index++;
                    }
                }
                return new String(result);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast rethrows any Throwable without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private static char[] keyChars = {};
}
