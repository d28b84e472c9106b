package com.monetization.ads.base.model.reward;

/*
 * Stand-in for the third-party ad SDK type RewardData, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class RewardData {
}
