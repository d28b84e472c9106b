package com.yandex.mobile.ads.banner;

/*
 * Stand-in for the third-party ad SDK type BannerAdEventListener, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface BannerAdEventListener {
}
