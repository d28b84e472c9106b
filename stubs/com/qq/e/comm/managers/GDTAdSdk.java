package com.qq.e.comm.managers;

/*
 * Stand-in for the third-party ad SDK type GDTAdSdk, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class GDTAdSdk {
}
