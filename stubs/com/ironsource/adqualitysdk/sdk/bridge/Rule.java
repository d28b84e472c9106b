package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type Rule, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class Rule {
    public abstract ScriptValue evaluate(Callback callback, BridgeContext context);
}
