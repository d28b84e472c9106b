package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdInfo;

/*
 * Stand-in for the third-party ad SDK type InterstitialAd, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class InterstitialAd {
    private final AdInfo info;
    private InterstitialAdEventListener listener;

    public InterstitialAd(AdInfo info) {
        this.info = info;
    }

    public AdInfo getInfo() {
        return info;
    }

    /**
     * Kept but never called here; the SDK reports ad events to it.
     */
    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }
}
