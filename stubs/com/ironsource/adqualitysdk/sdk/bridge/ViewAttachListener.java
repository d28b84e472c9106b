package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

/*
 * Stand-in for the ad-quality SDK's internal type ViewAttachListener, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public interface ViewAttachListener {
    void onViewAdded(View view);

    void onViewRemoved(View view);
}
