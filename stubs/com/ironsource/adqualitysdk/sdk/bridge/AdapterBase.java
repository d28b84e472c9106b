package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.Map;

/*
 * Stand-in for the ad-quality SDK's internal type AdapterBase, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class AdapterBase {
    private final String sdkVersion;

    public AdapterBase(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return null;
    }

    public String getFormat() {
        return null;
    }

    public String getVersion() {
        return null;
    }

    public boolean isSupported() {
        return false;
    }

    Class resolveClass(String name) {
        return null;
    }

    Class findClass(String name) {
        return null;
    }

    Class findClassByName(String name) {
        return null;
    }

    Map<String, MethodHandler> createHandlers() {
        return null;
    }

    Map<String, MethodHandler> createTypeMap() {
        return null;
    }

    Map<String, MethodHandler> buildMethodMap() {
        return null;
    }

    Map<String, MethodHandler> getFunctionMap() {
        return null;
    }

    public interface MethodHandler {
        Object invoke(List<Object> args, ScriptContext context);
    }
}
