// Stand-in for AppLovin MAX's MaxNativeAdView: a plain grey FrameLayout for a loaded native ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
        setBackgroundColor(0xFF505050);
    }
}
