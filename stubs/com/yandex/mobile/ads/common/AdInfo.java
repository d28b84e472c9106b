package com.yandex.mobile.ads.common;

/*
 * Stand-in for the third-party ad SDK type AdInfo, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class AdInfo {
    private final String adUnitId;

    public AdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
