/*
 * Connects the game's ad calls to the AppLovin MAX SDK for banner, interstitial, rewarded,
 * app-open and native ads. The public AdsInterface methods post message codes to a handler on the
 * main looper, and handleMessage dispatches them to the underscore-suffixed methods that touch the
 * SDK and views on the UI thread. init() starts SDK initialization, and its callback creates each
 * ad object whose field is still null and starts its first load. Update counts down load-throttle
 * ticks and, on its 800th call, repeats that creation step. Listener callbacks reload ads after
 * close or failure and report rewards back through Applet.netManager.adControl.
 */
package com.ellator.game.gostopjc.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.mainActivity;

import java.util.concurrent.TimeUnit;

public class AdApplovin extends AdsInterface {
    private static final String LOG_TAG = "AdApplovinSource";

    private MaxAdView adView = null;
    public MaxNativeAdView nativeView;
    public MaxAd nativeAd;

    private MaxNativeAdLoader nativeAdLoader;

    private MaxInterstitialAd interstitialAd = null;
    private MaxRewardedAd rewardedAd = null;
    private MaxAppOpenAd appOpenAd = null;
    /**
     * Throttle counters in Update calls: a load request sets one to 500 (1000 for rewarded) and
     * Update lowers it by one per call; while it is positive the matching Check method does not
     * request another load.
     */
    private int rvLoadDelayTick = 0;
    private int intertitialLoadDelayTick = 0;
    private int appopenLoadDelayTick = 0;
    private int nativeLoadDelayTick = 0;

    /**
     * Backoff counters for failed interstitial and rewarded loads; each failure raises one, and a
     * successful load resets it to 0.
     */
    private int retry_intertitial;
    private int retry_reward;
    /**
     * Counts Update calls so that the post-init creation step is repeated once, when the count
     * reaches exactly 800.
     */
    private int initcheck = 0;

    /**
     * Counts failed app-open attempts since the last LoadOpenAds call, which resets it to 0;
     * Next_LoadOpenAds_ stops retrying once it reaches 3.
     */
    public int load_order_appopen = 0;  // 로드할때 순번을 준다. 실패시 이용

    /**
     * Bound to the main looper, so SDK and view calls run on the UI thread whichever thread calls
     * the public methods; the empty-string obj on each message is not read.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AdControl.ADS_HAND_INIT:         // 초기화
                    init_();
                    break;
                case AdControl.ADS_HAND_BANNER_VISIBLE:     //  보이는 상태의 배너를 다시 갱신해준다.
                    // Only a banner that is already visible is invalidated and set visible again;
                    // a hidden banner stays hidden.
                    if(adView!=null)
                    {
                        if(adView.getVisibility()==View.VISIBLE)
                        {
                            adView.invalidate();
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case AdControl.ADS_HAND_BANNER_LOAD:   // 배너관련
                    LoadBannerAd_();
                    break;
                case AdControl.ADS_HAND_BANNER_SHOW:
                    ShowBannerAd_();
                    break;
                case AdControl.ADS_HAND_BANNER_HIDE:
                    HideBannerAd_();
                    break;

                case AdControl.ADS_HAND_INTERTITIAL_LOAD:               // 전면관련
                    LoadFullAd_();
                    break;
                case AdControl.ADS_HAND_INTERTITIAL_SHOW:
                    ShowFullAd_();
                    break;
                case AdControl.ADS_HAND_INTERTITIAL_DELETE:
                    DeleteFullAd_();
                    break;

                case AdControl.ADS_HAND_REWARD_LOAD:           // 보상형 관련
                    RV_Load_();
                    break;
                case AdControl.ADS_HAND_REWARD_SHOW:
                    RV_Show_();
                    break;

                case AdControl.ADS_HAND_APPOPEN_LOAD:           // 앱 오픈광고
                    LoadOpenAds_();
                    break;
                case AdControl.ADS_HAND_APPOPEN_SHOW:
                    ShowOpenAds_();
                    break;

                case AdControl.ADS_HAND_NATIVE_LOAD:       // 네이티브 광고
                    LoadNativeAds_();
                    break;
                // Literal code posted by InitLoadAfter, which Update calls on its 800th call.
                case 900:       // 초기화 이후 로드하기
                    InitLoadAfter_();
                    break;
            }
        }
    };

    /**
     * Turns on verbose SDK logging in debug mode, selects the "max" mediation provider, then
     * initializes the SDK; ad objects are created only after onSdkInitialized fires.
     */
    private void init_() {
        try {
            if (AdControl.APPLOVIN_DEBUGMODE)  // 테스트를 위해서..
            {
                final AppLovinSdk sdk = AppLovinSdk.getInstance(Applet.mainApp);
                sdk.getSettings().setVerboseLogging(true);
            }

            AppLovinSdk.getInstance(Applet.mainApp).setMediationProvider("max");
            AppLovinSdk.initializeSdk(Applet.mainApp, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    Log.d(LOG_TAG, "onSdkInitialized");
                    InitLoadAfter_();
                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Posts code 900 instead of calling InitLoadAfter_ directly, so the creation step runs on the
     * main looper when called from Update.
     */
    private void InitLoadAfter() {
        mUiHandler.obtainMessage(900, "").sendToTarget();
    }

    /**
     * The null checks let this run twice (from the SDK callback and again from Update) without
     * recreating an ad object that already exists.
     */
    private void InitLoadAfter_() {
        if (rewardedAd == null) InitRewardVideo();
        if (interstitialAd == null) InitInterstitial();
        if (adView == null) InitBanner();
        if (appOpenAd == null) InitAppOpen();
        if (nativeAd == null) InitNative();

    }


    /**
     * Creates the app-open ad and its listener, then queues the first load. After a close it
     * reloads, and applies a full-ad reward if ShowOpenAds was called with true. A load or display
     * failure goes to the limited retry in Next_LoadOpenAds_.
     */
    private void InitAppOpen() {
        appOpenAd = new MaxAppOpenAd(Applet.mainApp.getString(R.string.applovin_id_appopen), Applet.mainApp);
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {         // 닫기 클릭시
                // LoadOpenAds also resets load_order_appopen, so each close starts a new cycle of
                // three attempts.
                LoadOpenAds(false);
                // bRewardOpenAds is cleared before ApplyFullAd, so one display grants at most one
                // reward.
                if (bRewardOpenAds) {
                    bRewardOpenAds = false;
                    Applet.netManager.adControl.ApplyFullAd();
                }

            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(final String s, final MaxError maxError) {
                Next_LoadOpenAds_();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
                Next_LoadOpenAds_();
            }
        });
        LoadOpenAds(false);
    }

    /**
     * Trace: the first failure raises the counter to 1 and reloads, the second raises it to 2 and
     * reloads, the third raises it to 3 and stops. The reload message calls LoadOpenAds_ directly,
     * which does not reset the counter.
     */
    private void Next_LoadOpenAds_() {
        this.load_order_appopen++;
        if (load_order_appopen < 3)
            mUiHandler.obtainMessage(AdControl.ADS_HAND_APPOPEN_LOAD, "").sendToTarget();       // 수동적으로 다시로드 한다.
    }

    /**
     * Keeps the most recently loaded native ad and its view in public fields for other code to
     * read. A failed load changes nothing here; CheckNativeAd requests another load once its
     * throttle reaches zero.
     */
    private void InitNative() {
        // Create a native ad loader
        nativeAdLoader = new MaxNativeAdLoader(Applet.mainApp.getString(R.string.applovin_id_native), Applet.mainApp);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                nativeAd = ad;
                nativeView = nativeAdView;
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
            }
        });
        LoadNativeAd();
    }

    /**
     * Gets the rewarded ad for the configured unit and wires its listener. The reward is applied
     * from onUserRewarded, separate from the close callback that reloads.
     */
    private void InitRewardVideo() {
        rewardedAd = MaxRewardedAd.getInstance(Applet.mainApp.getString(R.string.applovin_id_reward), Applet.mainApp);
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(final MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoCompleted(final MaxAd maxAd) {
            }

            @Override
            public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
                Applet.netManager.adControl.ApplyRewardVideo();
            }

            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                retry_reward = 0;
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {             // 보상형은 닫기 클릭시 다시 로드해준다..
                rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(final String s, final MaxError maxError) {

                // Rewarded ad failed to load
                // We recommend retrying with exponentially higher delays up to a maximum delay (in this case 64 seconds)

                retry_reward++;
                // Delay is 2^min(6, retries) seconds: 1 failure gives 2000 ms, 3 give 8000 ms, and
                // 6 or more give 64000 ms.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry_reward)));

                // The no-argument Handler binds to the looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardedAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
                rewardedAd.loadAd();
            }
        });
        // The first rewarded load is delayed 5000 ms and posted directly, so rvLoadDelayTick is
        // not set for it.
        mUiHandler.sendEmptyMessageDelayed(AdControl.ADS_HAND_REWARD_LOAD, 5000);            // 시작시 보상형 광고를 로드한다.
    }

    /**
     * Creates the interstitial and its listener, then requests the first load. bShowFullAd and
     * bRewardFullAd, which ShowFullAd and ShowFullAd_ set, are cleared here on close or display
     * failure.
     */
    private void InitInterstitial() {
        interstitialAd = new MaxInterstitialAd(Applet.mainApp.getString(R.string.applovin_id_insert), Applet.mainApp);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                retry_intertitial = 0;
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {         // 광고 닫기때...
                // The full-screen flag stays true from showAd until this close callback (or a
                // display failure), which is what CheckFullAdVisible reports.
                bShowFullAd = false;
                LoadFullAd(false);
                // A positive reward value stored by ShowFullAd(reward) makes the close call
                // ApplyFullAd once, then it is reset to 0.
                if (bRewardFullAd > 0) {
                    bRewardFullAd = 0;
                    Applet.netManager.adControl.ApplyFullAd();
                }
            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(final String s, final MaxError maxError) {
                retry_intertitial++;
                // Same backoff as the rewarded ad: 2 retries give 4000 ms, and the delay stays at
                // 64000 ms from the 6th retry on.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry_intertitial)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
                // Clears the showing flag so CheckFullAdVisible stops reporting a full-screen ad,
                // then reloads straight away with no backoff.
                bShowFullAd = false;
                interstitialAd.loadAd();
            }

        });
        // Goes through LoadFullAd, so the 500-tick throttle starts with the first load.
        LoadFullAd(false);
    }

    /**
     * Builds the banner as a full-width strip pinned to the bottom of gameView, 50 dp tall on
     * phones and 90 dp on tablets. It queues a load and then a hide, so the banner stays GONE with
     * auto-refresh stopped until ShowBannerAd.
     */
    private void InitBanner() {
        adView = new MaxAdView(Applet.mainApp.getString(R.string.applovin_id_banner), Applet.mainApp);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(final MaxAd maxAd) {

            }

            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                // Set on the first successful load; CheckBannerVisible, GetHeightBannerAd and
                // ShowBannerAd_ read it, and nothing in this class sets it back to false.
                bLoad_adView = true;

                // A load that finishes while the banner is shown redraws it at once and queues one
                // more redraw on the handler.
                if (adView.getVisibility() == View.VISIBLE) {
                    adView.invalidate();
                    adView.setVisibility(View.VISIBLE);
                    mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_VISIBLE, "").sendToTarget();
                }

            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(final String s, final MaxError maxError) {
                Log.d(LOG_TAG, "onAdLoadFailed");

            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {

            }
        });

        // Banner height on phones and tablets is 50 and 90, respectively
        boolean isTablet = AppLovinSdkUtils.isTablet(Applet.mainApp);
        int height = AppLovinSdkUtils.dpToPx(Applet.mainApp, isTablet ? 90 : 50);

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height,
                Gravity.BOTTOM
        );
        adView.setLayoutParams(p);

        // If adding to gameView throws, the error is only logged and the banner is still loaded
        // and hidden below.
        try {
            mainActivity.gameView.addView(adView);
        } catch (Exception e) {
            Log.d(LOG_TAG, e.toString());
        }

        // Both requests go through the same handler queue, so the load message is handled before
        // the hide message.
        LoadBannerAd();
        HideBannerAd();

    }

    private void LoadBannerAd_() {

        if (adView != null) {
            adView.loadAd();
        }
    }

    private void ShowBannerAd_() {
        try {

            // If no banner has loaded yet, a load is queued, but the view is made visible and
            // auto-refresh restarted right away.
            if (bLoad_adView == false) LoadBannerAd();
            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
                adView.startAutoRefresh(); //다시 광고 표시..
            }
        } catch (Exception e) {
            e.toString();
        }

    }

    private void HideBannerAd_() {
        try {
            if (adView != null) {
                adView.setVisibility(View.GONE);
                adView.stopAutoRefresh();
            }
        } catch (Exception e) {
            e.toString();
        }

    }


    private void LoadFullAd_() {
        try {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void DeleteFullAd_() {
    }

    /**
     * Sets bShowFullAd only after showAd is called on a ready ad; otherwise it requests a load and
     * passes true to LoadFullAd, which stores it in showLoad_full.
     */
    private void ShowFullAd_() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
            bShowFullAd = true;
        } else {
            LoadFullAd(true);
        }
    }


    private void RV_Load_() {
        if (rewardedAd != null) {
            rewardedAd.loadAd();
        }
    }

    /**
     * Does nothing when the rewarded ad is not ready, so callers check RV_CheckShow first, which
     * also queues a load.
     */
    private void RV_Show_() {
        if (rewardedAd != null) {
            if (rewardedAd.isReady()) {
                rewardedAd.showAd();
            }
        }
    }

    private void LoadOpenAds_() {
        if (appOpenAd != null) {
            appOpenAd.loadAd();
        }
    }

    /**
     * Returns early until the SDK reports it is initialized. A not-ready ad is loaded directly,
     * without resetting load_order_appopen or the throttle.
     */
    private void ShowOpenAds_() {
        if (appOpenAd == null) return;

        if (AppLovinSdk.getInstance(Applet.mainApp).isInitialized() == false) return;

        if (appOpenAd.isReady()) {
            appOpenAd.showAd();
        } else {
            appOpenAd.loadAd();
        }
    }


    private void LoadNativeAds_() {
        if (nativeAdLoader != null) {
            nativeAdLoader.loadAd();
        }
    }

    @Override
    public void Initialize(Activity context) {

    }

    @Override
    public void OnResume() {

    }

    @Override
    public void OnStop() {

    }

    @Override
    public void OnPause() {

    }

    /**
     * Only posts ADS_HAND_INIT, so SDK initialization in init_ runs on the main looper.
     */
    @Override
    public void init() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INIT, "").sendToTarget();
    }

    @Override
    public void OnSaveInstanceState(Bundle outState) {

    }

    @Override
    public void OnRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Destroys the banner view if it was created.
     */
    @Override
    public void OnDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void OnStart() {

    }

    /**
     * The banner is placed with FrameLayout params in InitBanner, so no RelativeLayout or its
     * params are returned here.
     */
    @Override
    public RelativeLayout GetBannerLayout() {
        return null;
    }

    @Override
    public RelativeLayout.LayoutParams GetBannerParam() {
        return null;
    }

    /**
     * Returns false until a banner has loaded. After that it returns true when adView is null, or
     * when adView exists and is VISIBLE.
     */
    @Override
    public boolean CheckBannerVisible() {
        if (bLoad_adView == false) return false;
        if (adView != null) {
            if (adView.getVisibility() != View.VISIBLE) return false;
            return true;
        } else return true;
    }

    @Override
    public boolean CheckFullAdVisible() {
        return bShowFullAd;
    }

    /**
     * Returns the banner's height in game units: (view height − BANNER_OFFSET_Y) × screen_ratio_y,
     * truncated to int. It returns 0 when there is no banner, none has loaded, or it is not
     * visible.
     */
    @Override
    public int GetHeightBannerAd() {
        if (adView != null) {
            if (bLoad_adView == false) return 0;
            if (adView.getVisibility() != View.VISIBLE) return 0;
            int a = (int) ((int) (adView.getHeight() - AdControl.BANNER_OFFSET_Y) * Applet.screen_ratio_y);
            // Used when the computed height is 1 or less, for example before layout when
            // getHeight() is still 0.
            if (a <= 1) a = (int) (AdControl.BANNER_HEIGHT * Applet.screen_ratio_y);        // 임시로.. 기본값을 준다..
            return a;
        } else return 0;
    }

    /**
     * Each call lowers every positive throttle counter by one, so a value of 500 allows another
     * Check-driven load after 500 calls.
     */
    @Override
    public void Update() {
        if (rvLoadDelayTick > 0) rvLoadDelayTick--;
        if (intertitialLoadDelayTick > 0) intertitialLoadDelayTick--;
        if (appopenLoadDelayTick > 0) appopenLoadDelayTick--;
        if (nativeLoadDelayTick > 0) nativeLoadDelayTick--;

        // 일정 틱이 지나면 초기화 이후 로드를 한번 더 확인한다.
        initcheck++;
        // The check is for equality, so the repeat happens once, not on every call after the
        // 800th.
        if (initcheck == 800)
        {
            InitLoadAfter();
        }

    }

    @Override
    public void LoadBannerAd() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_LOAD, "").sendToTarget();
    }

    @Override
    public void ShowBannerAd() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_SHOW, "").sendToTarget();
    }

    @Override
    public void HideBannerAd() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_HIDE, "").sendToTarget();
    }

    /**
     * Returns 0 when an interstitial is ready and −1 otherwise. A −1 result also requests a load
     * if no load was requested in the last 500 Update calls.
     */
    @Override
    public int CheckShowFullAd() {
        try {
            if (interstitialAd != null) {
                if (interstitialAd.isReady() == true) return 0;
            }
            if (intertitialLoadDelayTick <= 0) LoadFullAd(false);
        } catch (Exception e) {
            e.toString();
        }
        return -1;
    }

    /**
     * Each call restarts the 500-tick throttle, including calls from the close callback and from
     * ShowFullAd_ when no ad is ready.
     */
    @Override
    public void LoadFullAd(boolean show_after_load) {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INTERTITIAL_LOAD, "").sendToTarget();
        showLoad_full = show_after_load;
        intertitialLoadDelayTick = 500;
    }

    @Override
    public void ShowFullAd(int reward) {
        // Stored before the show is posted so the onAdHidden callback of this display sees the
        // reward value.
        bRewardFullAd = reward;
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INTERTITIAL_SHOW, "").sendToTarget();
    }

    @Override
    public void DeleteFullAd() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INTERTITIAL_DELETE, "").sendToTarget();
    }

    @Override
    public void RV_Load() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_REWARD_LOAD, "").sendToTarget();           // 로드 시키는..
        // Rewarded loads use a longer window: RV_CheckShow requests another load only after 1000
        // Update calls.
        rvLoadDelayTick = 1000;
    }

    @Override
    public void RV_Show() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_REWARD_SHOW, "").sendToTarget();
    }

    /**
     * Returns 0 when a rewarded ad is ready. Otherwise it returns −1 and queues a load when the
     * throttle has run out.
     */
    @Override
    public int RV_CheckShow() {
        if (rewardedAd != null) {
            if (rewardedAd.isReady() == true) return 0;
        }
        if (rvLoadDelayTick <= 0) RV_Load();
        return -1;
    }

    /**
     * Resets the app-open retry counter, so each call allows three failed attempts before retries
     * stop.
     */
    @Override
    public void LoadOpenAds(boolean show_after_load) {
        bOpenAd_LoadShow = show_after_load;
        load_order_appopen = 0;
        appopenLoadDelayTick = 500;
        mUiHandler.obtainMessage(AdControl.ADS_HAND_APPOPEN_LOAD, "").sendToTarget();           // 로드 시키는..
    }

    /**
     * Returns true only when an app-open ad is ready; otherwise it requests a load once the
     * 500-tick throttle has expired.
     */
    @Override
    public boolean CheckOpenAds() {
        if (appOpenAd != null) {
            if (appOpenAd.isReady() == true) {
                return true;
            }
        }
        if (appopenLoadDelayTick <= 0) LoadOpenAds(false);
        return false;
    }


    @Override
    public void ShowOpenAds(boolean reward) {
        // Read by the app-open onAdHidden callback to decide whether to call ApplyFullAd after the
        // ad closes.
        bRewardOpenAds = reward;
        mUiHandler.obtainMessage(AdControl.ADS_HAND_APPOPEN_SHOW, "").sendToTarget();
    }

    @Override
    public void LoadNativeAd() {
        nativeLoadDelayTick = 500;
        mUiHandler.obtainMessage(AdControl.ADS_HAND_NATIVE_LOAD, "").sendToTarget();           // 로드 시키는..

    }

    /**
     * nativeAd is set only on a successful load, and nothing in this class clears it. After the
     * first native ad arrives this returns true and requests no further loads.
     */
    @Override
    public boolean CheckNativeAd() {
        if (nativeAd != null) {
            return true;
        } else {
            if (nativeLoadDelayTick <= 0) LoadNativeAd();
            return false;
        }
    }

    /**
     * Returns null until InitBanner has run after SDK initialization.
     */
    @Override
    public View GetBannerView()
    {
        return adView;
    }


}
