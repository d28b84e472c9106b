package com.my.target.ads;

/*
 * Stand-in for the third-party ad SDK type MyTargetView, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class MyTargetView {
    public static final class AdSize {
    }

    public interface MyTargetViewListener {
    }
}
