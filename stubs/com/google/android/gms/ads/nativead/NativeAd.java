// Stand-in for Google Mobile Ads' NativeAd: a loaded native ad, shown by TemplateView.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
