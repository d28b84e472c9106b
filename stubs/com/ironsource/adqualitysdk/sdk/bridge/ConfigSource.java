package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/*
 * Stand-in for the ad-quality SDK's internal type ConfigSource, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface ConfigSource {
    boolean accepts(View view);
}
