package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type ReflectionHelper, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class ReflectionHelper {
    private static ReflectionHelper instance;
    private final Finder finder = new Finder();
    private final Accessor accessor = new Accessor();

    public static synchronized ReflectionHelper getInstance() {
        if (instance == null) {
            instance = new ReflectionHelper();
        }
        return instance;
    }

    public void prepare() {
    }

    public Finder getFinder() {
        return finder;
    }

    public Accessor getAccessor() {
        return accessor;
    }

    public static final class Finder {
        public ValueProvider search(Object owner, Request request, FieldProvider fields, List<String> names, int depth) {
            for (Field field : fields.getFields(owner)) {
                ValueHolder<Object> holder = new ValueHolder<>(field, owner, null);
                if (request.matches(holder)) {
                    return holder;
                }
            }
            return null;
        }
    }

    public static final class Accessor {
        public <T> T getStaticValue(Class type, String name) throws Exception {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(null);
        }
    }
}
