package com.yandex.mobile.ads.video.playback.model;

/*
 * Stand-in for the third-party ad SDK type MediaFile, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface MediaFile {
    String getUrl();
}
