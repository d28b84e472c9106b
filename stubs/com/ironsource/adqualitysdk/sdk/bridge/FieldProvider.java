package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

/*
 * Stand-in for the ad-quality SDK's internal type FieldProvider, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface FieldProvider {
    Field[] getFields(Object target);
}
