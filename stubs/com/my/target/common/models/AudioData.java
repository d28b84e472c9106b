package com.my.target.common.models;

/*
 * Stand-in for the third-party ad SDK type AudioData, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class AudioData {
}
