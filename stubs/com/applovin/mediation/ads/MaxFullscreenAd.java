// Shared part of the AppLovin MAX full-screen ad stand-ins (MaxInterstitialAd, MaxRewardedAd,
// MaxAppOpenAd): loadAd reports a filled ad on the main looper and makes it ready; showAd
// displays and hides a ready ad once, paying the reward first for a rewarded ad.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

abstract class MaxFullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only an empty id fails here, whereas the real SDK can also fail on no fill or a
                // network error.
                if (adUnitId == null || adUnitId.length() == 0) {
                    if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "Empty ad unit id"));
                    return;
                }
                ready = true;
                if (listener != null) listener.onAdLoaded(new MaxAd());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * No screen appears, and every event fires in one main-looper task, unlike the real SDK, where
     * they span the time the ad is shown.
     */
    public void showAd() {
        final MaxAd ad = new MaxAd();
        final boolean wasReady = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!wasReady) {
                    listener.onAdDisplayFailed(ad, new MaxError(-24, "Attempting to show ad that is not ready"));
                    return;
                }
                listener.onAdDisplayed(ad);
                if (listener instanceof MaxRewardedAdListener) {
                    MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
                    rewarded.onRewardedVideoStarted(ad);
                    rewarded.onRewardedVideoCompleted(ad);
                    rewarded.onUserRewarded(ad, new MaxReward());
                }
                listener.onAdHidden(ad);
            }
        });
    }
}
