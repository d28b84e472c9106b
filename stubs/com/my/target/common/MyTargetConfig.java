package com.my.target.common;

/*
 * Stand-in for the third-party ad SDK type MyTargetConfig, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class MyTargetConfig {
}
