package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type ReflectionUtils, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class ReflectionUtils {
    public static Field[] collectFields(Class type, boolean inherited, int modifiers, List names) {
        List<Field> fields = new ArrayList<>();
        for (Class c = type; c != null; c = inherited ? c.getSuperclass() : null) {
            for (Field field : c.getDeclaredFields()) {
                if ((modifiers == -1 || (field.getModifiers() & modifiers) != 0)
                        && (names == null || names.isEmpty() || names.contains(field.getName()))) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields.toArray(new Field[0]);
    }
}
