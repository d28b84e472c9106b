package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type Expression, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface Expression {
    Result evaluate(Callback callback, BridgeContext context, List<Object> args);

    interface Result {
        Object getValue();

        boolean isTrue();
    }
}
