package net.pubnative.lite.sdk;

/*
 * Stand-in for the third-party ad SDK type HyBid, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class HyBid {
}
