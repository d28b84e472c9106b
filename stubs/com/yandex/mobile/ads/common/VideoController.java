package com.yandex.mobile.ads.common;

/*
 * Stand-in for the third-party ad SDK type VideoController, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class VideoController {
    private VideoEventListener listener;

    /**
     * Kept but never called here; the SDK reports video events to it.
     */
    public void setVideoEventListener(VideoEventListener listener) {
        this.listener = listener;
    }
}
