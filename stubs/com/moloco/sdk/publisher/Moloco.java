package com.moloco.sdk.publisher;

/*
 * Stand-in for the third-party ad SDK type Moloco, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class Moloco {
}
