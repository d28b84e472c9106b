/*
 * Runs AdMob ads for the game: banner, interstitial, rewarded, rewarded interstitial, app-open and
 * native formats, all behind the AdsInterface API. Each public method posts a message to a
 * main-looper Handler, which calls the matching underscore-suffixed private method, so SDK and
 * view work happens on the UI thread. For each full-screen and native format, a load_order counter
 * walks a list of ad unit IDs from string resources, starting at the high tier and moving on after
 * each failure. Loaded ad objects, inherited flags such as bLoad_adView and bShowFullAd, and
 * inherited cpm_* values are the shared state that callers poll through the Check methods. Update
 * counts down the delay ticks that limit how often polling restarts a load, and init must run
 * first because it creates the banner view.
 */
package com.ellator.game.gostopjc.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.annotation.NonNull;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.mainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Each load, show and check method comes in a public form that only posts a message and a private
 * underscore form that does the work on the main looper.
 */
public class AdAdmob extends AdsInterface {
    /**
     * Created in init_ and null before that; the lifecycle methods and the banner getters check
     * for or return this same instance.
     */
    private AdView adView;
    /**
     * Wrapper that holds adView inside the game view; GetBannerLayout exposes it so other code can
     * work with the placed banner.
     */
    private RelativeLayout bannerLayout;
    private LayoutParams bannerParams;

    /**
     * A non-null ad object here and in the next four fields means an ad is loaded and ready; show,
     * dismiss and failure callbacks set it back to null.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd rewardAd;
    private RewardedInterstitialAd rewardedInterstitialAd = null;
    private AppOpenAd appOpenAd = null;
    /**
     * Public so that other code can read the loaded native ad directly; this class only loads it
     * and tracks whether one is ready.
     */
    public NativeAd nativeAd;

    private final static String LOG_TAG = "AdAdmobListener";

    /**
     * Built on the first banner load and reused for every later banner request.
     */
    private AdRequest adRequest_banner;

    /**
     * Countdown ticks, set when a load chain starts (500, or 5000 for rewarded) and lowered by one
     * per Update call; the Check methods restart a load only once a tick reaches 0, so polling
     * triggers at most one reload per tick window.
     */
    private int rvLoadDelayTick = 0;
    private int intertitialLoadDelayTick = 0;
    private int rewardIntertitialLoadDelayTick = 0;
    private int appopenLoadDelayTick = 0;
    private int nativeLoadDelayTick = 0;

    /**
     * Chooses the callback ShowRewardFullAd_ fires on reward: 0 calls ApplyFullAd, 1 calls
     * ApplyRewardVideo; ShowFullAd_ and RV_Show_ set it before showing.
     */
    private int rewardFullType = 0; //0:rewardfull   1:rewardvideo

    /**
     * Index into each format's list of unit IDs; the public Load methods reset it to 0 and the
     * Next_ methods advance it after a failure, and past the last index the private loader returns
     * without a request.
     */
    public int load_order_banner = 0;
    public int load_order_reward = 0;
    public int load_order_intertitial = 0;
    public int load_order_rewardintertitial = 0;
    public int load_order_appopen = 0;
    public int load_order_native = 0;

    /**
     * Bound to the main looper, so every message posted by the public methods, from any thread, is
     * handled on the UI thread in posting order.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AdControl.ADS_HAND_INIT:
                    init_();
                    break;
                case AdControl.ADS_HAND_BANNER_VISIBLE:
                    // Only refreshes a banner that is already visible; this message never reveals
                    // a hidden banner.
                    if(adView != null){
                        if(adView.getVisibility() == View.VISIBLE){
                            adView.invalidate();
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case AdControl.ADS_HAND_INITIALIZE:
                    inititalize_();
                    break;
                case AdControl.ADS_HAND_BANNER_LOAD:
                    LoadBannerAd_();
                    break;
                case AdControl.ADS_HAND_BANNER_SHOW:
                    ShowBannerAd_();
                    break;
                case AdControl.ADS_HAND_BANNER_HIDE:
                    HideBannerAd_();
                    break;
                case AdControl.ADS_HAND_INTERTITIAL_LOAD:
                    LoadFullAd_();
                    break;
                case AdControl.ADS_HAND_INTERTITIAL_SHOW:
                    ShowFullAd_();
                    break;
                case AdControl.ADS_HAND_INTERTITIAL_DELETE:
                    DeleteFullAd_();
                    break;
                case AdControl.ADS_HAND_REWARD_LOAD:
                    RV_Load_();
                    break;
                case AdControl.ADS_HAND_REWARD_SHOW:
                    RV_Show_();
                    break;
                case AdControl.ADS_HAND_REWARD_INTERTITIAL_LOAD:
                    LoadRewardFullAd_();
                    break;
                case AdControl.ADS_HAND_REWARD_INTERTITIAL_SHOW:
                    ShowRewardFullAd_();
                    break;
                case AdControl.ADS_HAND_APPOPEN_LOAD:
                    LoadOpenAds_();
                    break;
                case AdControl.ADS_HAND_APPOPEN_SHOW:
                    ShowOpenAds_();
                    break;
                case AdControl.ADS_HAND_NATIVE_LOAD:
                    // Last case, so reaching the end of the switch needs no break; unknown message
                    // codes are ignored.
                    LoadNativeAds_();
            }
        }
    };
    /**
     * Does no work; the SDK and the ads start only when init or Initialize posts its message.
     */
    public AdAdmob() {
    }

    /**
     * Starts the app-open chain with show-on-load on, so a high-tier app-open ad is shown as soon
     * as it arrives if sdata.GetMainProc() is above 0.
     */
    private void inititalize_(){
        LoadOpenAds(true);
    }

    /**
     * Sets up the SDK and the banner, then starts the interstitial, rewarded interstitial,
     * rewarded and native chains; any exception stops the rest of the setup and is swallowed.
     */
    private void init_() {
        try {
            MobileAds.initialize(Applet.mainApp, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });


            //===== Banner =========================================================
            adView = new AdView(Applet.mainApp);
            LoadBannerAd_();

            bannerLayout = new RelativeLayout(Applet.mainApp);
            bannerLayout.setGravity(Gravity.BOTTOM);
            // The two rules pin the banner to the bottom centre.
            bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            bannerLayout.addView(adView);
            try {
                // Attaching the layout can throw, for example while gameView is not ready; the
                // error is only logged, so the listener and the other loads below are still set
                // up.
                mainActivity.gameView.addView(bannerLayout, bannerParams);
            }catch (Exception ex){
                Log.d(LOG_TAG, ex.toString());
            }

            // Posted rather than run directly, so the banner is set to GONE after init_ returns
            // and stays hidden until ShowBannerAd.
            HideBannerAd();

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    bLoad_adView = true;
                    // A load alone never shows the banner; only a banner already made visible by
                    // ShowBannerAd_ is refreshed, through an extra BANNER_VISIBLE message.
                    if(adView.getVisibility() == View.VISIBLE){
                        adView.invalidate();
                        adView.setVisibility(View.VISIBLE);
                        mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_VISIBLE, "").sendToTarget();
                    }
                }

                @SuppressLint("WrongConstant")
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Code to be executed when an ad request fails.
                    bLoad_adView = false;
                    // A failed banner is hidden and a single delayed retry may follow;
                    // Next_LoadBannerAd_ decides whether one is scheduled.
                    HideBannerAd_();
                    Next_LoadBannerAd_();
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClosed() {

                }
            });
            // false here means the interstitial loads without the show-on-load flag.
            LoadFullAd(false);
            LoadRewardFullAd();
            RV_Load();
            LoadNativeAd();
        }catch (Exception ex){
            ex.toString();
        }
    }

    /**
     * Works out the adaptive anchored banner size from a width in density-independent pixels. For
     * example, 1080 px at density 2.75 gives (int)(1080 / 2.75) = 392 dp. On API 30 and later it
     * uses the banner's own width, or the window bounds if the view has not been laid out yet and
     * reports 0; older versions use the display width.
     */
    private AdSize GetAdSize(){
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = Applet.mainApp.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = metrics.getBounds();
            //Determine the width of the ad View
            float tempAdViewWidth = adView.getWidth();
            if (tempAdViewWidth == 0) {
                tempAdViewWidth = bounds.width();
            }
            //Specify the width of the banner
            final float scale = Applet.mainApp.getResources().getDisplayMetrics().density;
            // The cast truncates toward zero, so the width is never rounded up past the real
            // space.
            int adWidth = (int) (tempAdViewWidth / scale);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Applet.mainApp, adWidth);
        }
        else {
            Display display = Applet.mainApp.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Applet.mainApp, adWidth);
        }
    }

    /**
     * Resets the banner CPM, sets the unit ID only if none of usable length is set yet, then
     * requests a banner at the current adaptive size; a missing or short resource ID goes straight
     * to the retry path.
     */
    private void LoadBannerAd_() {
        try {
            cpm_banner = 0;
            if (adView != null) {
                // IDs shorter than 5 characters count as unset here and in every other loader.
                if (adView.getAdUnitId() == null || adView.getAdUnitId().length() < 5 ) {
                    String adId = Applet.mainApp.getString(R.string.admob_id_banner_all);
                    if (adId == null || adId.length() < 5) {
                        Next_LoadBannerAd_();
                        return;
                    }
                    adView.setAdUnitId(adId);
                }

                if (adRequest_banner == null) {
                    adRequest_banner = new AdRequest.Builder().build();
                }

                AdSize adSize = GetAdSize();
                try {
                    // An AdView accepts its size only once, so on later loads this throws and the
                    // banner keeps its first size; the exception is ignored so that loadAd still
                    // runs.
                    adView.setAdSize(adSize);
                }catch (Exception ignored){

                }
                adView.loadAd(adRequest_banner);
            }
        }catch (Exception ex){
            ex.toString();
        }
    }

    /**
     * Only the first call after LoadBannerAd resets the counter schedules a retry: with
     * load_order_banner = 1 the delay is 1000 + 1*2000*1 = 3000 ms. Later calls only raise the
     * counter, so further failures schedule nothing until LoadBannerAd runs again.
     */
    private void Next_LoadBannerAd_(){
        load_order_banner++;
        if(load_order_banner > 1) return;
        mUiHandler.sendEmptyMessageDelayed(AdControl.ADS_HAND_BANNER_LOAD, 1000 + load_order_banner*2000*load_order_banner);
    }

    /**
     * If no banner has loaded, this only requests one and the banner stays hidden, so a later
     * ShowBannerAd call is needed to display it once loaded.
     */
    private void ShowBannerAd_(){
        try {
            if (adView != null) {
                if (!bLoad_adView) {
                    LoadBannerAd();
                }
                else{
                    adView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex){
            ex.toString();
        }
    }

    private void HideBannerAd_() {
        try {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception ex){
            ex.toString();
        }
    }

    /**
     * Interstitial chain over five units, indices 0 to 2 high tier and 3 to 4 general; above 4 it
     * stops. The CPM is cleared first and becomes CPM_HIGH only for an ad loaded at index 2 or
     * below, so a general-tier ad leaves it at 0.
     */
    private void LoadFullAd_(){
        try {
            cpm_intertitial = 0;
            String adId = "";
            if(load_order_intertitial == 0){
                adId = Applet.mainApp.getString(R.string.admob_id_insert_high);
            }
            else if(load_order_intertitial == 1){
                adId = Applet.mainApp.getString(R.string.admob_id_insert_second_high);
            }
            else if(load_order_intertitial == 2){
                adId = Applet.mainApp.getString(R.string.admob_id_insert_3_high);
            }
            else if(load_order_intertitial == 3){
                adId = Applet.mainApp.getString(R.string.admob_id_insert_all);
            }
            else if(load_order_intertitial == 4){
                adId = Applet.mainApp.getString(R.string.admob_id_insert_second_all);
            }
            else{
                return;
            }
            // A blank or too-short ID for this index skips straight to the next unit instead of
            // sending a request.
            if(adId == null || adId.length() < 5){
                Next_LoadFullAd_();
                return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(Applet.mainApp, adId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            Log.i(LOG_TAG, "onAdLoaded InterstitialAd");
                            interstitialAd = ad;
                            if(interstitialAd != null) {
                                // Reads the index at callback time; Next_LoadFullAd_ moves it only
                                // on failure, so it still names the unit that just loaded unless a
                                // new LoadFullAd reset it meanwhile.
                                if(load_order_intertitial <= 2) cpm_intertitial = AdControl.CPM_HIGH;
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        // On dismissal the slot is cleared and the chain restarts
                                        // from the first unit; if ShowFullAd was called with a
                                        // non-zero value, ApplyFullAd is called once and the value
                                        // is reset so it is not granted again.
                                        interstitialAd = null;
                                        bShowFullAd = false;
                                        LoadFullAd(false);
                                        if(bRewardFullAd > 0){
                                            bRewardFullAd = 0;
                                            Applet.netManager.adControl.ApplyFullAd();
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                        // A failed show only clears the slot; a reload comes from
                                        // the next CheckShowFullAd once intertitialLoadDelayTick
                                        // is 0.
                                        interstitialAd = null;
                                        bShowFullAd = false;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }
                            else
                            {
                                Next_LoadFullAd_();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            if (loadAdError != null) {
                                Log.i(LOG_TAG, loadAdError.getMessage());
                            }
                            interstitialAd = null;
                            Next_LoadFullAd_();
                        }
                    });
        }catch (Exception ex){
            ex.toString();
        }
    }

    /**
     * Waits 200 ms before trying the next interstitial unit; LoadFullAd_ ends the chain after
     * index 4.
     */
    private void Next_LoadFullAd_(){
        load_order_intertitial++;
        mUiHandler.sendEmptyMessageDelayed(AdControl.ADS_HAND_INTERTITIAL_LOAD, 200);
    }

    /**
     * In NORMAL mode a loaded rewarded interstitial takes priority with rewardFullType 0, so
     * earning its reward calls ApplyFullAd. Otherwise the interstitial is shown, or, if none is
     * loaded, a load is requested with showLoad_full set to true.
     */
    private void ShowFullAd_() {
        if (Applet.netManager.adControl.fullAdsType == AdControl.FULL_ADS_TYPE_NORMAL) {
            if (rewardedInterstitialAd != null) {
                rewardFullType = 0;
                ShowRewardFullAd_();
                return;
            }
            if (interstitialAd != null) {
                interstitialAd.show(Applet.mainApp);
                // Stays true until the ad is dismissed, fails to show or is deleted;
                // CheckFullAdVisible returns it.
                bShowFullAd = true;
            }
            else{
                LoadFullAd(true);
            }
        }
        else{
            if (interstitialAd != null) {
                interstitialAd.show(Applet.mainApp);
                bShowFullAd = true;
            }
            else{
                LoadFullAd(true);
            }
        }
    }

    /**
     * Drops the loaded interstitial without starting a reload.
     */
    private void DeleteFullAd_() {
        if(interstitialAd != null) {
            interstitialAd = null;
            bShowFullAd = false;
        }
    }


    /**
     * Same five-unit chain as LoadFullAd_, with the same rule that only indices 0 to 2 set
     * cpm_reward to CPM_HIGH.
     */
    private void RV_Load_() {
        cpm_reward = 0;
        try {
            String adId = "";

            if(load_order_reward == 0){
                adId = Applet.mainApp.getString(R.string.admob_id_reward_high);
            }
            else if(load_order_reward == 1){
                adId = Applet.mainApp.getString(R.string.admob_id_reward_second_high);
            }
            else if(load_order_reward == 2){
                adId = Applet.mainApp.getString(R.string.admob_id_reward_3_high);
            }
            else if(load_order_reward == 3){
                adId = Applet.mainApp.getString(R.string.admob_id_reward_all);
            }
            else if(load_order_reward == 4){
                adId = Applet.mainApp.getString(R.string.admob_id_reward_second_all);
            }
            else{
                return;
            }

            if(adId == null || adId.length() < 5){
                Next_RV_Load_();
                return;
            }

            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(Applet.mainApp, adId,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            super.onAdLoaded(ad);
                            Log.i(LOG_TAG, "onAdLoaded RewardedAd");
                            rewardAd = ad;
                            if(rewardAd != null) {
                                if(load_order_reward <= 2) cpm_reward = AdControl.CPM_HIGH;

                                rewardAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.");
                                        rewardAd = null;
                                        // After dismissal, RV_Load restarts the rewarded chain
                                        // from the first unit after its 1000 ms delay.
                                        RV_Load();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.");
                                        rewardAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                            }
                            else{
                                Next_RV_Load_();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Code to be executed when the rewarded ad fails to load or activate.
                            super.onAdFailedToLoad(loadAdError);
                            if (loadAdError != null) {
                                Log.i(LOG_TAG, loadAdError.getMessage());
                            }
                            rewardAd = null;
                            Next_RV_Load_();
                        }
                    });
        }catch (Exception ex){
            ex.toString();
        }
    }

    /**
     * Waits 200 ms before the next rewarded unit; the chain ends once the index passes 4.
     */
    private void Next_RV_Load_(){
        load_order_reward++;
        mUiHandler.sendEmptyMessageDelayed(AdControl.ADS_HAND_REWARD_LOAD, 200);
    }

    /**
     * Prefers the rewarded ad; if none is loaded, a rewarded interstitial is shown with
     * rewardFullType 1, so its reward calls ApplyRewardVideo. With neither loaded nothing happens
     * and no load starts.
     */
    private void RV_Show_(){
        if(rewardAd != null){
            rewardAd.show(Applet.mainApp, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // The reward is applied only for a positive amount; a zero amount grants
                    // nothing.
                    if (rewardItem.getAmount() > 0) {
                        Applet.netManager.adControl.ApplyRewardVideo();
                    }
                }
            });
        }
        else if(rewardedInterstitialAd != null){
            rewardFullType = 1;
            ShowRewardFullAd_();
        }
    }

    /**
     * Does nothing while an app-open ad is already held, so a loaded ad is never replaced. Four
     * units are tried, indices 0 to 3.
     */
    private void LoadOpenAds_(){
        if(appOpenAd != null) return;

        cpm_appopen = 0;
        String adId = "";

        if(load_order_appopen == 0){
            adId = Applet.mainApp.getString(R.string.admob_id_appopen_high);
        }
        else if(load_order_appopen == 1){
            adId = Applet.mainApp.getString(R.string.admob_id_appopen_second_high);
        }
        else if(load_order_appopen == 2){
            adId = Applet.mainApp.getString(R.string.admob_id_appopen_3_high);
        }
        else if(load_order_appopen == 3){
            adId = Applet.mainApp.getString(R.string.admob_id_appopen_all);
        }
        else{
            return;
        }

        if(adId == null || adId.length() < 5){
            Next_LoadOpenAds_();
            return;
        }

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                Applet.mainApp, adId, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        if(appOpenAd != null) {
                            // Show-on-load happens only for a high-tier ad, with bOpenAd_LoadShow
                            // set and sdata.GetMainProc() above 0; otherwise the ad is kept until
                            // ShowOpenAds.
                            if(load_order_appopen <= 2) {
                                cpm_appopen = AdControl.CPM_HIGH;
                                if(bOpenAd_LoadShow){
                                    if(sdata.GetMainProc() > 0){
                                        ShowOpenAds_();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        appOpenAd = null;
                        Next_LoadOpenAds_();
                    }
                });
    }

    /**
     * As with native ads, and unlike the other formats, the next app-open unit is tried
     * immediately with no delay.
     */
    private void Next_LoadOpenAds_(){
        load_order_appopen++;
        // Posted with no delay, so a run of failures walks all units at once until the index
        // reaches 4 and LoadOpenAds_ returns.
        mUiHandler.obtainMessage(AdControl.ADS_HAND_APPOPEN_LOAD, "").sendToTarget();
    }

    /**
     * Shows the held app-open ad with a new callback each time. On dismissal it counts the show,
     * consumes one pending flag (show-on-load first, then reward) to call ApplyFullAd at most
     * once, and reloads without show-on-load.
     */
    private void ShowOpenAds_(){
        if(appOpenAd != null) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            showCnt_appopen++;
                            if(bOpenAd_LoadShow){
                                bOpenAd_LoadShow = false;
                                Applet.netManager.adControl.ApplyFullAd();
                            }
                            else if(bRewardOpenAds){
                                bRewardOpenAds = false;
                                Applet.netManager.adControl.ApplyFullAd();
                            }
                            LoadOpenAds(false);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(Applet.mainApp);
        } else {
            // The show request is not remembered: the reload runs with show-on-load off, so the ad
            // that arrives is only held.
            Log.d(LOG_TAG, "Can not show ad.");
            LoadOpenAds(false);
        }
    }

    /**
     * Native chain over four units, indices 0 to 3, with CPM_HIGH only for indices 0 to 2;
     * immediate retries as with app-open ads.
     */
    private void LoadNativeAds_(){
        cpm_native = 0;
        String adId = "";

        if(load_order_native == 0){
            adId = Applet.mainApp.getString(R.string.admob_id_native_high);
        }
        else if(load_order_native == 1){
            adId = Applet.mainApp.getString(R.string.admob_id_native_second_high);
        }
        else if(load_order_native == 2){
            adId = Applet.mainApp.getString(R.string.admob_id_native_3_high);
        }
        else if(load_order_native == 3){
            adId = Applet.mainApp.getString(R.string.admob_id_native_all);
        }
        else{
            return;
        }

        if(adId == null || adId.length() < 5){
            Next_LoadNativeAds_();
            return;
        }


        AdLoader adLoader = new AdLoader.Builder(Applet.mainApp, adId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd_) {
                        // Only stored here; CheckNativeAd reports it and other code reads the
                        // public field to display it.
                        nativeAd = nativeAd_;
                        if(nativeAd != null){
                            if(load_order_native <= 2)  cpm_native = AdControl.CPM_HIGH;
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    // A closed native ad is counted, dropped and replaced by a fresh load from the
                    // first unit.
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        nativeAd = null;
                        showCnt_native++;
                        LoadNativeAd();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        nativeAd = null;
                        Next_LoadNativeAds_();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();


        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    private void Next_LoadNativeAds_(){
        load_order_native++;
        mUiHandler.obtainMessage(AdControl.ADS_HAND_NATIVE_LOAD, "").sendToTarget();
    }


    /**
     * Only three units, all high tier, so a loaded rewarded interstitial always gets
     * cpm_rewardIntertitial = CPM_HIGH; after index 2 the chain stops.
     */
    private void LoadRewardFullAd_(){
        cpm_rewardIntertitial = 0;
        String adId = "";

        if(load_order_rewardintertitial == 0){
            adId = Applet.mainApp.getString(R.string.admob_id_reward_insert_high);
        }
        else if(load_order_rewardintertitial == 1){
            adId = Applet.mainApp.getString(R.string.admob_id_reward_insert_second_high);
        }
        else if(load_order_rewardintertitial == 2){
            adId = Applet.mainApp.getString(R.string.admob_id_reward_insert_3_high);
        }
        else{
            return;
        }

        if(adId == null || adId.length() < 5){
            Next_LoadRewardFullAd_();
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(Applet.mainApp, adId,
                adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        if(rewardedInterstitialAd != null) {
                            if(load_order_rewardintertitial <= 2) cpm_rewardIntertitial = AdControl.CPM_HIGH;
                            rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.i(LOG_TAG, "onAdDismissedFullScreenContent");
                                    rewardedInterstitialAd = null;
                                    // Only dismissal triggers a reload; a failed show just clears
                                    // the slot until RV_CheckShow or CheckShowFullAd requests one.
                                    LoadRewardFullAd();
                                }


                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    Log.i(LOG_TAG, "onAdFailedToShowFullScreenContent");
                                    rewardedInterstitialAd = null;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.i(LOG_TAG, "onAdShowedFullScreenContent");
                                }
                            });
                        }
                        else{
                            Next_LoadRewardFullAd_();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (loadAdError != null) {
                            Log.i(LOG_TAG, loadAdError.getMessage());
                        }
                        rewardedInterstitialAd = null;
                        Next_LoadRewardFullAd_();
                    }
                });
    }

    /**
     * Waits 200 ms before the next rewarded-interstitial unit.
     */
    private void Next_LoadRewardFullAd_(){
        load_order_rewardintertitial++;
        mUiHandler.sendEmptyMessageDelayed(AdControl.ADS_HAND_REWARD_INTERTITIAL_LOAD, 200);
    }
    
    /**
     * Shows the rewarded interstitial if loaded; on a positive reward, rewardFullType picks the
     * callback. Through the public ShowRewardFullAd it keeps whatever value was last set, 0 at
     * start.
     */
    private void ShowRewardFullAd_(){
        if(rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(Applet.mainApp, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    if (rewardItem.getAmount() > 0) {
                        {
                            if(rewardFullType == 1) {
                                Applet.netManager.adControl.ApplyRewardVideo();
                            }
                            else {
                                Applet.netManager.adControl.ApplyFullAd();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * When called on the main thread, the posted message runs only after this method returns, so
     * the loader sees the reset index of 0.
     */
    public void LoadRewardFullAd(){
        mUiHandler.obtainMessage(AdControl.ADS_HAND_REWARD_INTERTITIAL_LOAD, "").sendToTarget();
        rewardIntertitialLoadDelayTick = 500;
        load_order_rewardintertitial = 0;
    }

    public void ShowRewardFullAd() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_REWARD_INTERTITIAL_SHOW, "").sendToTarget();
    }

    /**
     * Maps four AdRequest error codes to text; any other code gives an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
        }
        return errorReason;
    }


    @Override
    public void Initialize(Activity activity) {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INITIALIZE, "").sendToTarget();
    }

    @Override
    public void init() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INIT, "").sendToTarget();
    }

    @Override
    public void Update() {
        if(rvLoadDelayTick > 0) rvLoadDelayTick--;
        if(intertitialLoadDelayTick > 0) intertitialLoadDelayTick--;
        if(rewardIntertitialLoadDelayTick > 0) rewardIntertitialLoadDelayTick--;
        if(appopenLoadDelayTick > 0) appopenLoadDelayTick--;
        if(nativeLoadDelayTick > 0) nativeLoadDelayTick--;
    }

    @Override
    public boolean CheckBannerVisible() {
        if(!bLoad_adView) return false;

        return adView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean CheckFullAdVisible() {
        return bShowFullAd;
    }

    @Override
    public int GetHeightBannerAd() {
        if (adView != null) {
            if(!bLoad_adView){
                return 0;
            }
            if(!(adView.getVisibility() == View.VISIBLE)){
                return 0;
            }
            int height = (int)(adView.getHeight() - AdControl.BANNER_OFFSET_Y);
            height = (int)(height * Applet.screen_ratio_y);
            if(height <= 1) height = (int)(AdControl.BANNER_HEIGHT * Applet.screen_ratio_y);
            return height;
        }
        return 0;
    }

    @Override
    public void LoadBannerAd() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_LOAD, "").sendToTarget();
        load_order_banner = 0;

    }

    @Override
    public void ShowBannerAd() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_SHOW, "").sendToTarget();
    }

    @Override
    public void HideBannerAd() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_HIDE, "").sendToTarget();
    }

    @Override
    public int CheckShowFullAd() {
        try {
            if (Applet.netManager.adControl.fullAdsType == AdControl.FULL_ADS_TYPE_NORMAL) {
                if (rewardedInterstitialAd != null) {
                    return cpm_rewardIntertitial;
                } else if (rewardIntertitialLoadDelayTick <= 0) {
                    LoadRewardFullAd();
                }

                if (interstitialAd != null) {
                    return cpm_intertitial;
                } else if (intertitialLoadDelayTick <= 0) {
                    LoadFullAd(false);
                }
            }
            else{
                if (interstitialAd != null) {
                    return cpm_intertitial;
                } else if (intertitialLoadDelayTick <= 0) {
                    LoadFullAd(false);
                }
            }
        }catch (Exception ex){
            ex.toString();
        }
        return -1;
    }

    @Override
    public void LoadFullAd(boolean showLoad_full){
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INTERTITIAL_LOAD, "").sendToTarget();
        this.showLoad_full = showLoad_full;
        intertitialLoadDelayTick = 500;
        load_order_intertitial = 0;
    }

    @Override
    public void ShowFullAd(int bRewardFullAd) {
        this.bRewardFullAd = bRewardFullAd;
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INTERTITIAL_SHOW, "").sendToTarget();
    }

    @Override
    public void DeleteFullAd() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INTERTITIAL_DELETE, "").sendToTarget();
    }



    @Override
    public void RV_Load(){
        mUiHandler.sendEmptyMessageDelayed(AdControl.ADS_HAND_REWARD_LOAD, 1000);
        rvLoadDelayTick = 5000;
        load_order_reward = 0;
    }
    @Override
    public void RV_Show(){
        mUiHandler.obtainMessage(AdControl.ADS_HAND_REWARD_SHOW, "").sendToTarget();
    }

    @Override
    public int RV_CheckShow(){
        if(rewardAd != null){
            return cpm_reward;
        }
        else if (rvLoadDelayTick <= 0) {
            RV_Load();
        }

        if (rewardedInterstitialAd != null) {
            return cpm_rewardIntertitial;
        }
        return -1;
    }


    @Override
    public void LoadOpenAds(boolean bOpenAd_LoadShow) {
        this.bOpenAd_LoadShow = bOpenAd_LoadShow;
        load_order_appopen = 0;
        appopenLoadDelayTick = 500;
        mUiHandler.obtainMessage(AdControl.ADS_HAND_APPOPEN_LOAD, "").sendToTarget();
    }

    @Override
    public void ShowOpenAds(boolean bRewardOpenAds) {
        this.bRewardOpenAds = bRewardOpenAds;
        mUiHandler.obtainMessage(AdControl.ADS_HAND_APPOPEN_SHOW, "").sendToTarget();
    }

    @Override
    public boolean CheckOpenAds(){
        if(appOpenAd != null) return true;

        if(appopenLoadDelayTick <= 0){
            LoadOpenAds(false);
        }
        return false;
    }

    @Override
    public void LoadNativeAd() {
        load_order_native = 0;
        nativeLoadDelayTick = 500;
        mUiHandler.obtainMessage(AdControl.ADS_HAND_NATIVE_LOAD, "").sendToTarget();
    }

    @Override
    public boolean CheckNativeAd(){
        if(nativeAd != null) return true;

        if(nativeLoadDelayTick <= 0){
            LoadNativeAd();
        }
        return false;
    }

    @Override
    public View GetBannerView(){
        return adView;
    }

    @Override
    public RelativeLayout GetBannerLayout(){
        return bannerLayout;
    }

    @Override
    public LayoutParams GetBannerParam(){
        return bannerParams;
    }

    //========================================================================
    @Override
    public void OnSaveInstanceState(Bundle outState) {
    }

    @Override
    public void OnRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void OnResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void OnPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void OnDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void OnStart() {
    }

    @Override
    public void OnStop() {
    }


}
