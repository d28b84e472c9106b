package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type JsBridgeHandler, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface JsBridgeHandler {
    Object invoke(String name, List<Object> args, JsCallContext context);
}
