package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type Invocable, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface Invocable {
    default Object invoke(String name, List<Object> args, ScriptContext context) {
        throw new UnsupportedOperationException(name);
    }

    default Object handleCall(String name, List<Object> args, ScriptContext context) {
        return invoke(name, args, context);
    }

    default Object dispatch(String name, List<Object> args, ScriptContext context) {
        return invoke(name, args, context);
    }

    default Object execute(String name, List<Object> args, ScriptContext context) {
        return invoke(name, args, context);
    }
}
