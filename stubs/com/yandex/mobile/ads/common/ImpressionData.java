package com.yandex.mobile.ads.common;

/*
 * Stand-in for the third-party ad SDK type ImpressionData, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface ImpressionData {
    String getRawData();
}
