package com.five_corp.ad;

/*
 * Stand-in for the third-party ad SDK type FiveAdCustomLayout, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface FiveAdCustomLayout extends FiveAdInterface {
    String getAdvertiserName();
}
