// Stand-in for AppLovin MAX's banner MaxAdView: a plain grey View; loadAd reports a filled banner
// on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends View {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setBackgroundColor(0xFF505050);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Any non-empty ad unit id loads, and no ad is fetched or drawn, unlike AppLovin MAX.
     */
    public void loadAd() {
        if (destroyed) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) return;
                if (adUnitId == null || adUnitId.length() == 0) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "Empty ad unit id"));
                } else {
                    listener.onAdLoaded(new MaxAd());
                }
            }
        });
    }

    // A loaded stand-in banner stays as it is, so there is nothing to refresh.
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
