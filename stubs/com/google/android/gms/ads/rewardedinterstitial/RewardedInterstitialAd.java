// Stand-in for Google Mobile Ads' RewardedInterstitialAd: load reports a filled ad to the callback
// on the main looper; shown once, it reports its reward to the listener and closes, firing the
// FullScreenContentCallback events.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    /**
     * Context and request are ignored, and any non-empty ad unit id fills with no network request,
     * unlike the real SDK.
     */
    public static void load(Context context, final String adUnitId, AdRequest request, final RewardedInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.length() == 0) {
                    callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Empty ad unit id"));
                } else {
                    callback.onAdLoaded(new RewardedInterstitialAd());
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        final boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback cb = fullScreenContentCallback;
                if (again) {
                    if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "The ad has already been shown."));
                    return;
                }
                if (cb != null) cb.onAdShowedFullScreenContent();
                // No ad is displayed, and the reward is always 1; in the real SDK the amount comes
                // from the ad unit's settings.
                if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1));
                if (cb != null) cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
