package com.ellator.game.gostopjc.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Common contract for each ad network adapter. Implementations may leave unsupported formats as
 * no-ops returning false, 0, -1 or null, so callers must tolerate those results.
 */
public abstract class AdsInterface
{
    /**
    * initialize the app id ,
    * please follow the docs to integrate add network SDK
    *
    * @param activity
    */
    public abstract void Initialize(Activity activity);


    /**
    * for UI thread operation
    * jump to UI thread for it
    */
    public abstract void init();


    /**
     * update in the gameloop, polling event
     */
    public abstract void Update();

    /**
     * load open ads
     *
     * @param loadShow , load or loadShow
     */
    public abstract void LoadOpenAds(boolean loadShow);
    /**
     * When an adapter has no open ads, this returns without doing anything.
     */
    public abstract void ShowOpenAds(boolean show);
    /**
     * Returns false when open ads are unavailable.
     */
    public abstract boolean CheckOpenAds();

    /**
     * below three lifecycle method will call open ads resume/pause/destroy
     * if have not open ads , please ignore it
     */
    public abstract void OnResume();
    public abstract void OnPause();
    public abstract void OnDestroy();
    public abstract void OnSaveInstanceState(Bundle outState);
    public abstract void OnRestoreInstanceState(Bundle savedInstanceState);
    /**
     * Must be forwarded from the hosting activity's onStart and onStop, since some SDKs track
     * sessions through them.
     */
    public abstract void OnStart();
    public abstract void OnStop();



    /**
     * load banner ad
     */
    public abstract void LoadBannerAd();

    /**
     * show banner ad
     */
    public abstract void ShowBannerAd();

    /**
     * hide banner ad
     */
    public abstract void HideBannerAd();

    /**
     * returns banner ad view
     *
     * @return adview
     */
    public abstract View GetBannerView();

    /**
     * returns banner ad layout
     *
     * @return adview layout
     */
    public abstract RelativeLayout GetBannerLayout();

    /**
     * returns banner ad params
     *
     * @return adview params
     */
    public abstract RelativeLayout.LayoutParams GetBannerParam();

    /**
     * check visible banner
     *
     */
    public abstract boolean CheckBannerVisible();

    /**
     * returns banner height
     *
     */
    public abstract int GetHeightBannerAd();

    /**
     * check full ad visible
     *
     * @return true: ad visible, false: ad hidden
     */
    public abstract boolean CheckFullAdVisible();

    /**
     * check ShowFullAd ad
     *
     * @return 1: ad show, 0: ad visible, -1:ad hide
     */
    public abstract int CheckShowFullAd();

    /**
     * load full ad
     * @param show_full
     */
    public abstract void LoadFullAd(boolean show_full);

    /**
     * delete full ad
     */
    public abstract void DeleteFullAd();

    /**
     * show full ad
     */
    public abstract void ShowFullAd(int bReward);


    /**
     * check reward ad ready
     */
    public abstract int RV_CheckShow();

    /**
     * load reward ad
     */
    public abstract void RV_Load();

    /**
     * show reward ad
     */
    public abstract void RV_Show();

    /**
     * load native ad
     */
    public abstract void LoadNativeAd();
    /**
     * check native ad
     */
    public abstract boolean CheckNativeAd();


    /**
     * Set to true only once a banner view is loaded and attached. Visibility and height queries
     * rely on it alongside the view reference.
     */
    public boolean bLoad_adView  		= false;
    public boolean bShowFullAd    		= false;
    public boolean bOpenAd_LoadShow  	= false;
    public boolean bRewardOpenAds    	= false;

    /**
     * eCPM bookkeeping per ad format. Adapters reset cpm_banner to 0 before each banner load.
     */
    public int     cpm_banner			= 0;
    public int     cpm_reward			= 0;
    public int     cpm_intertitial		= 0;
    public int     cpm_rewardIntertitial= 0;
    public int     cpm_appopen			= 0;
    public int     cpm_native			= 0;

    public int     showCnt_reward    	    = 0;
    public int     showCnt_intertitial      = 0;
    public int     showCnt_rewardIntertitial= 0;
    public int     showCnt_appopen      	= 0;
    public int     showCnt_native      		= 0;

    /**
     * Left uninitialised, so the defaults are false and 0 until LoadFullAd and ShowFullAd set
     * them.
     */
    public boolean showLoad_full			;
    public int     bRewardFullAd			;

}
