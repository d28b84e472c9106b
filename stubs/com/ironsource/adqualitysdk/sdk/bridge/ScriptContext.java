package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type ScriptContext, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class ScriptContext {
}
