package com.yandex.mobile.ads.banner;

/*
 * Stand-in for the third-party ad SDK type BannerAdView, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class BannerAdView {
    private BannerAdEventListener listener;

    /**
     * Kept but never called here; the SDK reports banner events to it.
     */
    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }
}
