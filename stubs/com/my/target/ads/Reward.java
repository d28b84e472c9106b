package com.my.target.ads;

/*
 * Stand-in for the third-party ad SDK type Reward, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class Reward {
    public final String type;

    public Reward(String type) {
        this.type = type;
    }
}
