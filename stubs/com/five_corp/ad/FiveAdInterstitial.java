package com.five_corp.ad;

/*
 * Stand-in for the third-party ad SDK type FiveAdInterstitial, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface FiveAdInterstitial extends FiveAdInterface {
}
