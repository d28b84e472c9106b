package com.yandex.mobile.ads.rewarded;

/*
 * Stand-in for the third-party ad SDK type RewardedAdEventListener, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface RewardedAdEventListener {
}
