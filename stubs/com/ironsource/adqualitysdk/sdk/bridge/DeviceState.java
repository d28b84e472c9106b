package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Build;
import android.os.SystemClock;
import java.util.Locale;

/*
 * Stand-in for the ad-quality SDK's internal type DeviceState, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class DeviceState {
    private final long startTime = SystemClock.elapsedRealtime();

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public long getSessionTime() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
