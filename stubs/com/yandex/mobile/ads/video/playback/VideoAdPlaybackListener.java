package com.yandex.mobile.ads.video.playback;

/*
 * Stand-in for the third-party ad SDK type VideoAdPlaybackListener, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface VideoAdPlaybackListener {
}
