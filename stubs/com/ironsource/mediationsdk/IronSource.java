// Stand-in for IronSource LevelPlay's static IronSource API. init completes on the main looper;
// from then on a rewarded video is always available (the next one is ready as soon as one
// closes), loadInterstitial makes one interstitial ready, and loadBanner fills the banner. Showing
// fires the open, reward and close events on the listeners the code set.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.ArrayList;
import java.util.List;

public class IronSource {
    private static final String TAG = "IronSource";

    private static boolean initialized;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;
    private static String userId;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;
    private static LevelPlayInterstitialListener interstitialListener;
    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();

    private IronSource() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Only checks that the app key is non-empty and never contacts a server or ad network, unlike
     * the real SDK, which initializes against its backend; here a rewarded video is marked
     * available as soon as init completes.
     */
    public static void init(Activity activity, final String appKey, final InitializationListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (appKey == null || appKey.length() == 0) {
                    Log.e(TAG, "init failed: empty app key");
                    return;
                }
                initialized = true;
                if (listener != null) listener.onInitializationComplete();
                setRewardedVideoAvailable(true);
            }
        });
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * Only writes one debug line, whereas the real call turns on verbose logging in the network
     * adapters.
     */
    public static void setAdaptersDebug(boolean enabled) {
        Log.d(TAG, "adapters debug " + enabled);
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    /**
     * Empty body, so the flag is ignored, unlike the real SDK, which uses it to follow
     * connectivity changes.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
        if (rewardedVideoAvailable) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (rewardedVideoListener != null && rewardedVideoAvailable)
                        rewardedVideoListener.onAdAvailable(new AdInfo());
                }
            });
        }
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    private static void setRewardedVideoAvailable(boolean available) {
        rewardedVideoAvailable = available;
        if (rewardedVideoListener == null) return;
        if (available) rewardedVideoListener.onAdAvailable(new AdInfo());
        else rewardedVideoListener.onAdUnavailable();
    }

    private static void reportImpression() {
        for (ImpressionDataListener l : new ArrayList<>(impressionListeners)) {
            l.onImpressionSuccess(new ImpressionData());
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized && rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        final boolean available = isRewardedVideoAvailable();
        post(new Runnable() {
            @Override
            public void run() {
                LevelPlayRewardedVideoListener l = rewardedVideoListener;
                if (!available) {
                    if (l != null) l.onAdShowFailed(new IronSourceError(509, "No ads to show"), new AdInfo());
                    return;
                }
                setRewardedVideoAvailable(false);
                AdInfo info = new AdInfo();
                if (l != null) l.onAdOpened(info);
                reportImpression();
                if (l != null) l.onAdRewarded(new Placement(), info);
                if (l != null) l.onAdClosed(info);
                setRewardedVideoAvailable(true);
            }
        });
    }

    public static void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                LevelPlayInterstitialListener l = interstitialListener;
                if (!initialized) {
                    if (l != null) l.onAdLoadFailed(new IronSourceError(510, "Load failed: SDK not initialized"));
                    return;
                }
                interstitialReady = true;
                if (l != null) l.onAdReady(new AdInfo());
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        final boolean ready = interstitialReady;
        interstitialReady = false;
        post(new Runnable() {
            @Override
            public void run() {
                LevelPlayInterstitialListener l = interstitialListener;
                if (l == null) return;
                AdInfo info = new AdInfo();
                if (!ready) {
                    l.onAdShowFailed(new IronSourceError(509, "No ads to show"), info);
                    return;
                }
                l.onAdOpened(info);
                l.onAdShowSucceeded(info);
                reportImpression();
                l.onAdClosed(info);
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner) {
        post(new Runnable() {
            @Override
            public void run() {
                if (banner == null || banner.bannerListener == null) return;
                if (!initialized) {
                    banner.bannerListener.onAdLoadFailed(new IronSourceError(510, "Load failed: SDK not initialized"));
                } else {
                    banner.bannerListener.onAdLoaded(new AdInfo());
                }
            }
        });
    }

    /**
     * Empty here, as is onPause, while the real SDK uses these lifecycle calls to pause and resume
     * its ad handling.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
