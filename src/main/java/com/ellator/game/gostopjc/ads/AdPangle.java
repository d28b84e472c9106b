/*
 * Shows a bottom-anchored banner from the Pangle SDK (PAGSdk) inside the game view, and treats
 * open, full-screen, reward and native ads as no-ops. Public calls only post messages to a
 * main-looper handler, so SDK and view work runs on the UI thread. The path is init(), then SDK
 * setup, whose success callback requests a banner load. A successful load replaces any earlier
 * banner and layout, attaches the new one to mainActivity.gameView and leaves it hidden until
 * ShowBannerAd is called. The inherited bLoad_adView flag is set on success and cleared on error,
 * and it gates the visibility and height queries.
 */
package com.ellator.game.gostopjc.ads;

import android.app.Activity;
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
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.mainActivity;
import com.google.android.gms.ads.AdSize;

public class AdPangle extends AdsInterface
{
    private static final String LOG_TAG = "AdPangle";

    private PAGBannerAd bannerAd;

    private View adView = null;
    private RelativeLayout bannerLayout;
    private RelativeLayout.LayoutParams bannerParams;
    /**
     * Counts retries after a failed banner load. LoadBannerAd resets it to 0 and
     * Next_LoadBannerAd_ stops once it passes 1, so each explicit load gets at most one delayed
     * retry.
     */
    public int load_order_banner 		= 0;

    /**
     * Runs every posted request on the main looper, so view changes happen on the UI thread
     * whichever thread called the public method. Message codes not listed in the switch are
     * ignored.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case AdControl.ADS_HAND_INIT:
                    init_();
                    break;
                // Forces a redraw of a banner that is already visible. A hidden or gone banner, or
                // a missing view, is left untouched.
                case AdControl.ADS_HAND_BANNER_VISIBLE:
                    if (adView!=null) {
                        if (adView.getVisibility() == View.VISIBLE) {
                            adView.invalidate();
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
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
            }
        }
    };

    /**
     * Does nothing for this network; SDK setup starts from init() instead.
     */
    public void Initialize(Activity activity) {
    }
    /**
     * API to initialize network resources
     *
     */
    public void init() {
        // Posts to the UI handler, which calls init_(), so this returns before the SDK is
        // initialised.
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INIT, "").sendToTarget();
    }
    private void init_() {
        try {
            // On success the banner load chain starts. On failure only the code is logged and no
            // load is started from here. An exception thrown by the init call itself is caught and
            // ignored.
            PAGSdk.init(Applet.mainApp, buildConfig(), new PAGSdk.PAGInitCallback() {
                @Override
                public void success() {
                    InitBanner();
                }
                @Override
                public void fail(int code, String msg) {
                    Log.d(LOG_TAG,"pangle init fail: "+code);
                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Builds the SDK config from the app id resource and the app icon. Debug logging follows
     * AdControl.PANGLE_DEBUGMODE and multi-process support is off.
     */
    private static PAGConfig buildConfig() {
        return new PAGConfig.Builder()
                .appId(Applet.mainApp.getString(R.string.pangle_id_app))
                .appIcon(R.mipmap.icon)
                .debugLog(AdControl.PANGLE_DEBUGMODE)
                .supportMultiProcess(false)
                .build();
    }

    private void InitBanner() {
        LoadBannerAd();
    }

    /**
     * lifecycle methods for open ads resume/pause/destroy
     * if have not open ads , please ignore it
     */
    public void OnStart() {
    }
    public void OnStop() {
    }
    public void OnResume() {
    }
    public void OnPause() {
    }
    /**
     * Releases the current SDK banner object; the views already added to gameView are not removed
     * here.
     */
    public void OnDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * update in the gameloop, polling event
     */
    public void Update() {
    }

    public void OnSaveInstanceState(Bundle outState) {

    }
    public void OnRestoreInstanceState(Bundle savedInstanceState) {
    }
    /**
     * load open ads
     *
     * @param loadShow , load or loadShow
     */
    public void LoadOpenAds(boolean loadShow) {

    }
    public void ShowOpenAds(boolean show) {

    }
    public boolean CheckOpenAds() {
        return false;
    }


    /**
     * check visible banner
     *
     */
    public boolean CheckBannerVisible() {
        // A view from an older load can still exist after a failed reload, so the load flag is
        // checked as well as the view.
        if (adView == null) return false;
        if (bLoad_adView==false) return false;
        return adView.getVisibility() == View.VISIBLE;
    }

    /**
     * returns banner height
     *
     */
    public int GetHeightBannerAd() {
        if (adView == null) {
            return 0;
        } else {
            if (bLoad_adView==false) return 0;
            if (adView.getVisibility()!=View.VISIBLE) return 0;
            // Subtracts AdControl.BANNER_OFFSET_Y from the measured view height and scales the
            // result by Applet.screen_ratio_y. For example, a 150 px view with an offset of 10 and
            // a ratio of 0.5 gives 70. A result of 1 or less, as happens before the view is laid
            // out, falls back to AdControl.BANNER_HEIGHT scaled the same way.
            final int height = (int)((int)(adView.getHeight()-AdControl.BANNER_OFFSET_Y)*Applet.screen_ratio_y);
            return height<=1?(int)(AdControl.BANNER_HEIGHT*Applet.screen_ratio_y):height;
        }
    }
    /**
     * load banner ad
     */
    public void LoadBannerAd() {
        // Resets the retry counter so this request may be followed by one retry. Retries posted by
        // Next_LoadBannerAd_ go straight to LoadBannerAd_ and do not reset it.
        mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_LOAD, "").sendToTarget();
        load_order_banner = 0;
    }

    /**
     * show banner ad
     */
    public void ShowBannerAd() {
        // The visibility change happens later on the UI thread; ShowBannerAd_ turns it into a
        // reload when no banner has loaded.
        mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_SHOW, "").sendToTarget();
    }

    /**
     * hide banner ad
     */
    public void HideBannerAd() {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_BANNER_HIDE, "").sendToTarget();
    }

    /**
     * returns banner ad view
     *
     * @return adview
     */
    public View GetBannerView() {
        // Null until the first successful load; after that it is the view of the latest loaded
        // banner, even if a later load failed.
        return adView;
    }

    /**
     * returns banner ad layout
     *
     * @return adview layout
     */
    public RelativeLayout GetBannerLayout() {
        // Replaced by a new layout on each successful load, so a reference taken earlier may no
        // longer be attached.
        return bannerLayout;
    }

    /**
     * returns banner ad params
     *
     * @return adview params
     */
    public RelativeLayout.LayoutParams GetBannerParam() {
        return bannerParams;
    }

    /**
     * check ShowFullAd ad
     *
     * @return 1: ad show, 0: ad visible, -1:ad hide
     */
    public int CheckShowFullAd() {
        // No full-screen ad comes from this network, so the documented hidden code is always
        // returned.
        return -1;
    }
    /**
     * load full ad
     * @param show_full,loadShow
     */
    public void LoadFullAd(boolean show_full) {
    }
    /**
     * delete full ad
     */
    public void DeleteFullAd() {

    }
    /**
     * check full ad visible
     *
     * @return true: ad visible, false: ad hidden
     */
    public boolean CheckFullAdVisible() {
        return false;
    }
    /**
     * show full ad
     */
    public void ShowFullAd(int bReward) {
        ;
    }

    /**
     * check reward ad ready
     */
    public int RV_CheckShow() {
        return -1;
    }
    /**
     * load reward ad
     */
    public void RV_Load() {

    }
    /**
     * show reward ad
     */
    public void RV_Show() {

    }

    /**
     * load native ad
     */
    public void LoadNativeAd() {

    }
    /**
     * check native ad
     */
    public boolean CheckNativeAd() {
        return false;
    }

    private void LoadBannerAd_() {
        // The adaptive size computed here only decides whether a load is attempted; the request
        // itself uses the fixed 320x50 banner size.
        AdSize adSize = GetAdSize();
        if (adSize==null) return;
        cpm_banner 	= 0;
        String PANGLE_BANNER_AD_ID = Applet.mainApp.getString(R.string.pangle_id_banner_all);
        // An id shorter than five characters is treated as not configured and takes the same retry
        // path as a failed load, so it is attempted twice in all.
        if (PANGLE_BANNER_AD_ID==null || PANGLE_BANNER_AD_ID.length()<5) {
            Next_LoadBannerAd_();
            return;
        }
        PAGBannerAd.loadAd(PANGLE_BANNER_AD_ID, new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50), new PAGBannerAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load clears the loaded flag and hides any earlier banner view, so
                // CheckBannerVisible and GetHeightBannerAd report nothing until a later load
                // succeeds.
                Log.i(LOG_TAG, "banner load error : " + code + ", " + message);
                bLoad_adView = false;
                HideBannerAd_();
                Next_LoadBannerAd_();
            }

            @Override
            public void onAdLoaded(PAGBannerAd ad) {
                // A callback without a usable view counts as a failure for retry purposes but
                // leaves the earlier banner state as it was.
                if (ad==null || ad.getBannerView()==null) {
                    Next_LoadBannerAd_();
                } else {
                    Log.i(LOG_TAG, "Load banner Ad Success");
                    // The previous SDK banner is destroyed and its layout detached from its parent
                    // before the fields are overwritten, so only one banner layout stays in the
                    // game view.
                    if (bannerAd != null) {
                        bannerAd.destroy();
                    }
                    if (bannerLayout != null && bannerLayout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
                    }
                    bannerAd = ad;
                    bannerAd.setAdInteractionListener(new PAGBannerAdInteractionListener() {
                        @Override
                        public void onAdShowed() {
                        }
                        @Override
                        public void onAdClicked() {
                        }
                        @Override
                        public void onAdDismissed() {
                        }
                    });
                    adView = bannerAd.getBannerView();
                    // A fresh layout is created and added to gameView on every successful load.
                    // The earlier layout is removed and the earlier bannerAd destroyed above.
                    bannerLayout = new RelativeLayout(Applet.mainApp);
                    bannerLayout.setGravity(Gravity.BOTTOM);
                    // The layout fills its parent, and the banner sits at the bottom through the
                    // layout's bottom gravity and the bottom-alignment rule.
                    bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                    bannerLayout.addView(adView);

                    try {
                        // An exception from adding the layout is logged and the rest of the setup
                        // continues.
                        mainActivity.gameView.addView(bannerLayout, bannerParams);
                    } catch (Exception e) {
                        Log.d(LOG_TAG,e.toString());
                    }
                    // New banners start hidden and the loaded flag is set last; only ShowBannerAd
                    // makes the banner visible.
                    HideBannerAd_();
                    bLoad_adView = true;
                }
            }
        });
    }

    private void Next_LoadBannerAd_() {
        // The first failure schedules a retry after 1000 + 2000*1*1 = 3000 ms; the second failure
        // raises the counter to 2 and stops. The retry is sent as an empty message, so it skips
        // LoadBannerAd and its counter reset.
        load_order_banner++;
        if (load_order_banner>1) return;
        mUiHandler.sendEmptyMessageDelayed(AdControl.ADS_HAND_BANNER_LOAD, 1000+(2000*(load_order_banner*load_order_banner)));
    }
    private AdSize GetAdSize() {
        // Converts the screen width from pixels to density-independent units and asks AdSize for
        // an anchored adaptive size at that width. For example, 1080 px at density 3.0 gives 360.
        Display display = Applet.mainApp.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Applet.mainApp, adWidth);
    }
    private void ShowBannerAd_() {
        try {
            if (adView != null) {
                // If a view from an earlier load exists but the current load has not succeeded,
                // showing is replaced by a new load request. When no view exists at all, nothing
                // happens.
                if (bLoad_adView == false) {
                    LoadBannerAd();
                    return;
                }
                adView.setVisibility(View.VISIBLE);
            }
        } catch(Exception e) {
            e.toString();
        }
    }

    private void HideBannerAd_() {
        try {
            if (adView!=null) {
                // Uses GONE rather than INVISIBLE, so the banner gives up its layout space;
                // exceptions are ignored.
                adView.setVisibility(View.GONE);
            }
        } catch(Exception e) {
            e.toString();
        }
    }
}
