package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type BaseCommand, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class BaseCommand {
    public static <T> T getArg(List<Object> args, int index, Class<T> type) {
        return type.cast(args.get(index));
    }

    public static <T> T arg(List<Object> args, int index, Class<T> type) {
        return getArg(args, index, type);
    }

    public static <T> T argument(List<Object> args, int index, Class<T> type) {
        return getArg(args, index, type);
    }

    public static <T> T argumentAt(List<Object> args, int index, Class<T> type) {
        return getArg(args, index, type);
    }

    public static <T> T castArg(List<Object> args, int index, Class<T> type) {
        return getArg(args, index, type);
    }

    public static boolean isArgOfType(List<Object> args, int index, Class<?> type) {
        return index < args.size() && type.isInstance(args.get(index));
    }

    public static boolean hasArg(List<Object> args, int index, Class<?> type) {
        return isArgOfType(args, index, type);
    }

    public static List<Object> sliceArgs(List<Object> args, int from) {
        return new ArrayList<>(args.subList(Math.min(from, args.size()), args.size()));
    }

    public static List<Object> argsFrom(List<Object> args, int from) {
        return sliceArgs(args, from);
    }
}
