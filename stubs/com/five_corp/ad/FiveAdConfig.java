package com.five_corp.ad;

/*
 * Stand-in for the third-party ad SDK type FiveAdConfig, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class FiveAdConfig {
    public final String appId;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
