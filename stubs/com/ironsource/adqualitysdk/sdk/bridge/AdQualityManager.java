package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type AdQualityManager, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class AdQualityManager {
    private static AdQualityManager instance;
    private final List<TimerCallback> callbacks = new ArrayList<>();
    private final Executor executor = Executors.newSingleThreadExecutor();
    private JSONObject settings = new JSONObject();
    private AdQualityConfig config;
    private TimeSample timeSample;
    private boolean initialized;
    private boolean enabled;
    private boolean fullSampling;
    private boolean forceSend;
    private double sampleRate;
    private double samplingRate;

    public static synchronized AdQualityManager getInstance() {
        if (instance == null) {
            instance = new AdQualityManager();
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null && instance.initialized;
    }

    public JSONObject getSettings() {
        return settings;
    }

    public AdQualityConfig getConfig() {
        return config;
    }

    public Executor getExecutor() {
        return executor;
    }

    public TimeSample getTimeSample() {
        return timeSample;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFullSampling() {
        return fullSampling;
    }

    public boolean shouldForceSend() {
        return forceSend;
    }

    public double getSampleRate() {
        return sampleRate;
    }

    public double getSamplingRate() {
        return samplingRate;
    }

    public void addCallback(TimerCallback callback) {
        callbacks.add(callback);
    }
}
