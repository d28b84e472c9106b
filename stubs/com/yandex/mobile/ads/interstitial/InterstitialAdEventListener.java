package com.yandex.mobile.ads.interstitial;

/*
 * Stand-in for the third-party ad SDK type InterstitialAdEventListener, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface InterstitialAdEventListener {
}
