package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type BaseRule, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class BaseRule {
    private final ExpressionOptions options;

    public BaseRule(ExpressionOptions options) {
        this.options = options;
    }

    public final ScriptValue run(Callback callback, BridgeContext context) {
        return evaluate(callback, context);
    }

    public ScriptValue evaluate(Callback callback, BridgeContext context) {
        return compute(callback, context);
    }

    public ScriptValue compute(Callback callback, BridgeContext context) {
        return resolve(callback, context);
    }

    public ScriptValue resolve(Callback callback, BridgeContext context) {
        throw new UnsupportedOperationException();
    }

    public final String getSourceInfo() {
        return String.valueOf(options);
    }

    public static String join(BaseRule[] rules) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rules.length; i++) {
            sb.append(i == 0 ? "" : ",").append(rules[i]);
        }
        return sb.toString();
    }
}
