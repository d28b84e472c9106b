// Stand-in for IronSource's IronSourceBannerLayout: a plain grey FrameLayout of the banner height,
// loaded through IronSource.loadBanner.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    LevelPlayBannerListener bannerListener;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        // Fixed grey fill; no ad content.
        setBackgroundColor(0xFF505050);
        setMinimumHeight(Math.round(size.heightDp * activity.getResources().getDisplayMetrics().density));
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        bannerListener = listener;
    }
}
