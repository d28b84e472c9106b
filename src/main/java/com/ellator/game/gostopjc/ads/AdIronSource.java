/*
 * Implements AdsInterface on the IronSource LevelPlay SDK for rewarded videos, interstitials and a
 * bottom banner. Each public request posts a message code to mUiHandler, which runs the matching
 * underscore method on the main looper. init() starts the SDK, and the SDK's completion callback
 * posts RUNOP_INIT_AFTER to set up all three ad units, so no listener exists before initialization
 * completes. Listeners report back through the inherited flags bShowFullAd, bRewardFullAd and
 * bLoad_adView, and through Applet.netManager.adControl. Two tick counters, counted down in
 * Update, throttle repeated load requests from the Check methods.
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
import android.widget.RelativeLayout;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.mainActivity;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class AdIronSource extends AdsInterface {
    private static final String LOG_TAG = "AdIronSource";

    // UI handler message codes
    private static final int RUNOP_INIT = 1;
    private static final int RUNOP_NOTICE = 2;
    private static final int RUNOP_LOAD_BANNER = 100;
    private static final int RUNOP_SHOW_BANNER = 101;
    private static final int RUNOP_HIDE_BANNER = 102;
    private static final int RUNOP_LOAD_FULL = 200;
    private static final int RUNOP_SHOW_FULL = 201;
    private static final int RUNOP_DELETE_FULL = 202;
    private static final int RUNOP_RV_LOAD = 300;
    private static final int RUNOP_RV_SHOW = 301;
    private static final int RUNOP_INIT_AFTER = 900;

    /**
     * Return codes of RV_CheckShow.
     */
    private static final int NO_REWARD = -1;
    private static final int CAN_REWARD_AND_PLAY_AD = 0;

    private IronSourceBannerLayout mIronSourceBannerLayout;
    private RelativeLayout bannerLayout;
    private RelativeLayout.LayoutParams bannerParams;

    /**
     * Update calls that must pass before a failed availability check may issue another load
     * request. RV_Load sets this to 1000 and LoadFullAd sets the interstitial one to 500.
     */
    private int rvLoadDelayTick = 0;
    private int intertitialLoadDelayTick = 0;

    /**
     * Runs on the main thread through RUNOP_INIT. Any exception is swallowed; if it comes before
     * IronSource.init, no completion callback is registered and the ad units are never set up.
     */
    private void init_() {
        try {
            if (AdControl.IRON_DEBUGMODE) {
                IntegrationHelper.validateIntegration(Applet.mainApp);
                IronSource.setAdaptersDebug(true);
            }

            IronSource.addImpressionDataListener(new ImpressionDataListener() {
                @Override
                public void onImpressionSuccess(ImpressionData impressionData) {
                }
            });

            // SDK init
            IronSource.setUserId(Applet.mainApp.GetUniquePhoneId());
            IronSource.init(Applet.mainApp, Applet.mainApp.getString(R.string.ironsource_id_app), new InitializationListener() {
                @Override
                public void onInitializationComplete() {
                    // The callback only posts a message, so unit setup runs on the main thread
                    // whatever thread the SDK calls back on.
                    InitLoadAfter();
                }
            });

            IronSource.shouldTrackNetworkState(Applet.mainApp, true);
        } catch (Exception e) {
            e.toString();
        }
    }

    private void InitLoadAfter() {
        this.mUiHandler.obtainMessage(RUNOP_INIT_AFTER, "").sendToTarget();
    }

    /**
     * Rewarded video, then interstitial, then banner; each registers its listener before its first
     * load request.
     */
    private void InitLoadAfter_() {
        InitRewardVideo();
        InitInterstitial();
        InitBanner();
    }

    private void InitRewardVideo() {
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {

            @Override
            public void onAdAvailable(AdInfo adInfo) {
                // 광고가 있을 경우
                Log.i(LOG_TAG, "onAdAvailable");
            }

            @Override
            public void onAdUnavailable() {
                // 광고가 없을 경우
                Log.i(LOG_TAG, "onAdUnavailable");
            }

            @Override
            public void onAdRewarded(Placement plc, AdInfo adInfo) {
                // The only path that grants a video reward; closing or failing the video grants
                // nothing.
                Applet.netManager.adControl.ApplyRewardVideo();
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                Log.i(LOG_TAG, "onAdShowFailed");
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
            }

            @Override
            public void onAdClicked(Placement plc, AdInfo adInfo) {
            }
        });
        // Sends the first rewarded-video load request 5000 ms after setup, through the handler.
        this.mUiHandler.sendEmptyMessageDelayed(RUNOP_RV_LOAD, 5000);
    }

    private void InitInterstitial() {
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                Log.i(LOG_TAG, "onInterstitialAdReady");
            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
                Log.i(LOG_TAG, "onInterstitialAdLoadFailed");
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
            }

            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
                // Clears the pending reward too, so a failed show never leads to ApplyFullAd.
                bShowFullAd = false;
                bRewardFullAd = 0;
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                Log.i(LOG_TAG, "onInterstitialAdClosed");
                bShowFullAd = false;

                // Starts loading the next interstitial as soon as this one closes.
                LoadFullAd(false);

                // The flag is cleared before ApplyFullAd runs, so each show applies its reward
                // once at most.
                if (bRewardFullAd > 0) {
                    bRewardFullAd = 0;
                    Applet.netManager.adControl.ApplyFullAd();
                }
            }
        });
        LoadFullAd(false);
    }

    private void InitBanner() {
        // Also called when the banner loads: if the banner is visible, it is invalidated and a
        // RUNOP_NOTICE message repeats the refresh on the main thread.
        mIronSourceBannerLayout = IronSource.createBanner(Applet.mainApp, ISBannerSize.SMART);
        ISBannerSize.SMART.setAdaptive(true);

        // A null banner gets no listener, so bLoad_adView is then never set by a load.
        if (mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                @Override
                public void onAdLoaded(AdInfo adInfo) {
                    // Called after a banner ad has been successfully loaded
                    bLoad_adView = true;

                    if (mIronSourceBannerLayout.getVisibility() == View.VISIBLE) {
                        mIronSourceBannerLayout.invalidate();
                        mIronSourceBannerLayout.setVisibility(View.VISIBLE);

                        mUiHandler.obtainMessage(RUNOP_NOTICE, "").sendToTarget();
                    }
                }

                @Override
                public void onAdLoadFailed(final IronSourceError error) {
                    Log.i(LOG_TAG, "onBannerAdLoadFailed");
                }

                @Override
                public void onAdClicked(AdInfo adInfo) {
                    // Called after a banner has been clicked.
                }

                @Override
                public void onAdScreenPresented(AdInfo adInfo) {
                    // Called after a full screen content has been presented.
                }

                @Override
                public void onAdScreenDismissed(AdInfo adInfo) {
                    // Called when a full screen has been dismissed.
                }

                @Override
                public void onAdLeftApplication(AdInfo adInfo) {
                    // Called after a banner link has been clicked and the user has left the application
                }
            });
        }

        // Wraps the banner in a full-size container pinned to the bottom centre of the game view;
        // showing and hiding toggle this container, not the banner view.
        bannerLayout = new RelativeLayout(Applet.mainApp);
        bannerLayout.setGravity(Gravity.BOTTOM);
        bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerLayout.addView(mIronSourceBannerLayout);
        try {
            mainActivity.gameView.addView(bannerLayout, bannerParams);
        } catch (Exception e) {
            e.toString();
        }

        // Loads at once but queues a hide message, so the banner stays out of sight until
        // ShowBannerAd is called.
        LoadBannerAd_();
        HideBannerAd();
    }

    private void LoadBannerAd_() {
        IronSource.loadBanner(mIronSourceBannerLayout);
    }

    private void ShowBannerAd_() {
        try {
            // When no banner has loaded yet, a load is requested, but the container is shown right
            // away either way.
            if (!bLoad_adView) {
                LoadBannerAd();
            }

            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void HideBannerAd_() {
        try {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    private void LoadFullAd_() {
        try {
            IronSource.loadInterstitial();
        } catch (Exception e) {
            e.toString();
        }
    }

    private void DeleteFullAd_() {
    }

    /**
     * When no interstitial is ready, nothing is shown; a load is started with AtOnce true, which
     * sets showLoad_full.
     */
    private void ShowFullAd_() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
            bShowFullAd = true;
        } else {
            LoadFullAd(true);
        }
    }

    private void RV_Load_() {
    }

    private void RV_Show_() {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }

    @Override
    public void Initialize(Activity activity) {
    }

    @Override
    public void init() {
        this.mUiHandler.obtainMessage(RUNOP_INIT, "").sendToTarget();
    }

    /**
     * Called once per game tick; each call lowers both throttle counters by one until they reach
     * zero.
     */
    @Override
    public void Update() {
        if (rvLoadDelayTick > 0) {
            rvLoadDelayTick--;
        }
        if (intertitialLoadDelayTick > 0) {
            intertitialLoadDelayTick--;
        }
    }

    @Override
    public void LoadOpenAds(boolean showExit) {
    }

    @Override
    public void ShowOpenAds(boolean AtOnce) {
    }

    @Override
    public void OnStart() {
    }

    @Override
    public void OnStop() {
    }

    /**
     * Forwards the activity lifecycle to the SDK; OnPause does the same.
     */
    @Override
    public void OnResume() {
        IronSource.onResume(Applet.mainApp);
    }

    @Override
    public void OnPause() {
        IronSource.onPause(Applet.mainApp);
    }

    @Override
    public void OnRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void OnSaveInstanceState(Bundle currentState) {

    }

    /**
     * True only when a banner has loaded and both the banner view and its container are VISIBLE; a
     * null view or container skips its own check.
     */
    @Override
    public boolean CheckBannerVisible() {
        if (!bLoad_adView) {
            return false;
        }

        if (mIronSourceBannerLayout != null) {
            if (mIronSourceBannerLayout.getVisibility() != View.VISIBLE) {
                return false;
            }
        }

        if (bannerLayout != null && bannerLayout.getVisibility() != View.VISIBLE) {
            return false;
        }

        return true;
    }

    @Override
    public boolean CheckFullAdVisible() {
       return bShowFullAd;
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public int GetHeightBannerAd() {
    	// Returns 0 whenever the banner is absent or not fully visible, so callers can reserve no
    	// space.
    	if (this.mIronSourceBannerLayout == null || !CheckBannerVisible()) {
			return 0;
		}

        // Takes the view height minus BANNER_OFFSET_Y and scales it by Applet.screen_ratio_y. When
        // the result is 1 or less, as with a view not yet measured, the scaled BANNER_HEIGHT is
        // used instead.
        int height = (int)(this.mIronSourceBannerLayout.getHeight() - AdControl.BANNER_OFFSET_Y);
        height = (int)(height * Applet.screen_ratio_y);
        if (height <= 1) {
            height = (int)(AdControl.BANNER_HEIGHT * Applet.screen_ratio_y);
        }
        return height;
    }

	@Override
	public boolean CheckNativeAd() {
		return false;
	}

	@Override
	public void LoadNativeAd() {

	}

    @Override
    public View GetBannerView() {
        return mIronSourceBannerLayout;
    }

    @Override
    public RelativeLayout GetBannerLayout() {
        return this.bannerLayout;
    }

    @Override
    public RelativeLayout.LayoutParams GetBannerParam() {
        return this.bannerParams;
    }

    /**
     * The handler is bound to the main looper, so every underscore method runs on the UI thread
     * whichever thread posted the request.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RUNOP_INIT:
                    init_();
                    break;

                case RUNOP_INIT_AFTER:
                    InitLoadAfter_();
                    break;

                case RUNOP_LOAD_BANNER:
                    LoadBannerAd_();
                    break;

                case RUNOP_SHOW_BANNER:
                    ShowBannerAd_();
                    break;

                case RUNOP_HIDE_BANNER:
                    HideBannerAd_();
                    break;

                // Repeats the banner refresh from onAdLoaded on the main thread.
                case RUNOP_NOTICE:
                    if (mIronSourceBannerLayout != null) {
                        if (mIronSourceBannerLayout.getVisibility() == View.VISIBLE) {
                            mIronSourceBannerLayout.invalidate();
                            mIronSourceBannerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                case RUNOP_LOAD_FULL:
                    LoadFullAd_();
                    break;

                case RUNOP_DELETE_FULL:
                    DeleteFullAd_();
                    break;

                case RUNOP_SHOW_FULL:
                    ShowFullAd_();
                    break;

                case RUNOP_RV_LOAD:
                    RV_Load_();
                    break;

                case RUNOP_RV_SHOW:
                    RV_Show_();
                    break;
            }
        }
    };

    @Override
    public boolean CheckOpenAds() {
        return false;
    }

    @Override
    public void LoadFullAd(boolean AtOnce) {
    	// The load is posted first, but showLoad_full and the 500-tick throttle are set at once on
    	// the calling thread.
    	this.mUiHandler.obtainMessage(RUNOP_LOAD_FULL, "").sendToTarget();
    	showLoad_full = AtOnce;
        intertitialLoadDelayTick = 500;
    }

    @Override
    public void ShowFullAd(int RewardAtOnce) {
    	// The reward flag is stored before the show is posted, so onAdClosed sees it; a value
    	// above zero makes the close call ApplyFullAd.
    	bRewardFullAd = RewardAtOnce;
    	this.mUiHandler.obtainMessage(RUNOP_SHOW_FULL, "").sendToTarget();
    }

    @Override
    public void DeleteFullAd() {
    	this.mUiHandler.obtainMessage(RUNOP_DELETE_FULL, "").sendToTarget();
    }

    @Override
    public void LoadBannerAd() {
    	this.mUiHandler.obtainMessage(RUNOP_LOAD_BANNER, "").sendToTarget();
    }

    @Override
    public void ShowBannerAd() {
    	this.mUiHandler.obtainMessage(RUNOP_SHOW_BANNER, "").sendToTarget();
    }

    @Override
    public void HideBannerAd() {
    	this.mUiHandler.obtainMessage(RUNOP_HIDE_BANNER, "").sendToTarget();
    }

    @Override
    public int CheckShowFullAd() {
		// Returns 0 when an interstitial is ready, otherwise -1; a not-ready check also starts a
		// load once the throttle has run out. An exception also gives -1.
		try {
			if (IronSource.isInterstitialReady()) {
				// 준비가 되어있으면
                return 0;
			} else {
            	if (intertitialLoadDelayTick <= 0) {
                	LoadFullAd(false);
            	}
            	return -1;
			}

		} catch (Exception e) {
			e.toString();
		}

        return -1;
    }

    @Override
    public void RV_Load() {
        this.mUiHandler.obtainMessage(RUNOP_RV_LOAD, "").sendToTarget();
        rvLoadDelayTick = 1000;
    }

    @Override
    public void RV_Show() {
        this.mUiHandler.obtainMessage(RUNOP_RV_SHOW, "").sendToTarget();
    }

    @Override
    public int RV_CheckShow() {
        // Returns CAN_REWARD_AND_PLAY_AD when a video is available, otherwise NO_REWARD. A miss
        // requests a load only after the 1000-tick throttle from the last RV_Load has run out.
        if (IronSource.isRewardedVideoAvailable()) {
            return CAN_REWARD_AND_PLAY_AD;
        } else {
            if (rvLoadDelayTick <= 0) {
                RV_Load();
            }
            return NO_REWARD;
        }
    }
}
