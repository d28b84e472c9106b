package com.five_corp.ad;

/*
 * Stand-in for the third-party ad SDK type FiveAdInterface, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface FiveAdInterface {
    String getSlotId();

    String getFiveAdTag();

    CreativeType getCreativeType();

    String getAdParameter();

    FiveAdListener getListener();

    void setListener(FiveAdListener listener);

    void setLoadListener(FiveAdLoadListener listener);

    void setViewEventListener(FiveAdViewEventListener listener);
}
