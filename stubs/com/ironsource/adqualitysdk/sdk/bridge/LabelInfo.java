package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type LabelInfo, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class LabelInfo {
    private final String text;

    public LabelInfo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
