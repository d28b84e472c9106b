package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type MatcherBase, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class MatcherBase {
    int modifiers;
    int mask;
    boolean stateFlag;
    int stateValue;

    protected void reset() {
        modifiers = 0;
        mask = 0;
        stateFlag = false;
        stateValue = -1;
    }

    public static class Options extends BaseCommand {
    }
}
