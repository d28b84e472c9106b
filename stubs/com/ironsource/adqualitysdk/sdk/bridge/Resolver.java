package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the ad-quality SDK's internal type Resolver, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class Resolver {
    private final ResolverFactory factory;
    private final Request request;
    private final List<String> keys;
    private final int mode;

    Resolver(ResolverFactory factory, Request request, List<String> keys, int mode) {
        this.factory = factory;
        this.request = request;
        this.keys = keys;
        this.mode = mode;
    }

    public static class ResolverFactory {
        private final Map<String, Object> options = new HashMap<>();
        private Expression expression;

        public Resolver resolve(Request request, List<String> keys, int mode) {
            return new Resolver(this, request, keys, mode);
        }

        public void setExpression(Expression expression) {
            this.expression = expression;
        }

        public void setDelay(int value) {
            options.put("delay", value);
        }

        public void setLimit(int value) {
            options.put("limit", value);
        }

        public void setStrict(boolean value) {
            options.put("strict", value);
        }

        public void setSize(int value) {
            options.put("size", value);
        }

        public void setOffset(int value) {
            options.put("offset", value);
        }

        public void setSecure(boolean value) {
            options.put("secure", value);
        }

        public void setRetries(int value) {
            options.put("retries", value);
        }

        public void setCache(boolean value) {
            options.put("cache", value);
        }

        public void setTimeout(int value) {
            options.put("timeout", value);
        }

        public void setEnabled(boolean value) {
            options.put("enabled", value);
        }

        public void setVerbose(boolean value) {
            options.put("verbose", value);
        }
    }
}
