// Stand-in for Pangle's PAGBannerAdInteractionListener.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    /**
     * PAGBannerAd here never calls this or onAdDismissed; Pangle calls this when the banner is
     * tapped.
     */
    void onAdClicked();

    void onAdDismissed();
}
