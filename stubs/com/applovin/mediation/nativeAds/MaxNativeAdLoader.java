// Stand-in for AppLovin MAX's MaxNativeAdLoader: loadAd hands a new native view and ad to the
// listener on the main looper.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                // Only an empty id fails here, whereas the real SDK can also fail on no fill or a
                // network error.
                if (adUnitId == null || adUnitId.length() == 0) {
                    listener.onNativeAdLoadFailed(adUnitId, new MaxError(-5001, "Empty ad unit id"));
                } else {
                    listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd());
                }
            }
        });
    }
}
