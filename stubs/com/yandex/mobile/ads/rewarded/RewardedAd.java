package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdInfo;

/*
 * Stand-in for the third-party ad SDK type RewardedAd, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class RewardedAd {
    private final AdInfo info;
    private RewardedAdEventListener listener;

    public RewardedAd(AdInfo info) {
        this.info = info;
    }

    public AdInfo getInfo() {
        return info;
    }

    /**
     * Kept but never called here; the SDK reports ad events to it.
     */
    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }
}
