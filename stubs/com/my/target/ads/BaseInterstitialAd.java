package com.my.target.ads;

import com.my.target.common.BaseAd;

/*
 * Stand-in for the third-party ad SDK type BaseInterstitialAd, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class BaseInterstitialAd extends BaseAd {
}
