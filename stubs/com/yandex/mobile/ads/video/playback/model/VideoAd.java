package com.yandex.mobile.ads.video.playback.model;

/*
 * Stand-in for the third-party ad SDK type VideoAd, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface VideoAd {
    String getInfo();

    MediaFile getMediaFile();
}
