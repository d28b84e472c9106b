package com.my.target.ads;

/*
 * Stand-in for the third-party ad SDK type RewardedAd, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class RewardedAd extends BaseInterstitialAd {
    public interface RewardedAdListener {
    }
}
