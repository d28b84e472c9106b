/*
 * Acts as a single front end for the game's ad networks, keeping one AdsInterface wrapper per
 * network in the ads array indexed by the AD_* ids, plus an AdGame object for reward and button
 * logic. The activity lifecycle calls are fanned out to every non-null wrapper, and the three
 * use_* arrays set the order in which networks are tried for banners, interstitials and reward
 * videos. InitClass must run before init and before any other network call, because it creates the
 * ads array. When bSkip is set, InitClass leaves ads unassigned and every network method returns
 * early, so new methods must check bSkip before touching ads. The public Show* methods only post a
 * message to adHandler; the matching underscore methods do the work on the main looper.
 */
package com.ellator.game.gostopjc.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.data.sdata;
import com.ellator.game.gostopjc.fbrconfig;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.PixelOp;
import com.ellator.game.gostopjc.mainActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class AdControl {

    public static final int HAND_IDX_LOAD_INTERTITIAL = 100;
    public static final int HAND_IDX_LOAD_REWARD      = 101;

    public static final int HAND_IDX_SHOW_INTERTITIAL = 200;
    public static final int HAND_IDX_SHOW_REWARD      = 201;
    public static final int HAND_IDX_SHOW_BANNER      = 202;

    public static final int HAND_IDX_COUPON           = 400;

    public static final int AD_IRON     = 0;
    public static final int AD_APPLOVIN = 1;
    public static final int AD_ADMOB    = 2;
    public static final int AD_PANGLE   = 3;
    public static final int AD_TAPJOY   = 4;
    public static final int AD_MAXNUM   = 5;

    public static final int OFFERWALL_TAPJOY = 0;
    public static final int OFFERWALL_MAXNUM = 1;

    /**
     * Not final, but it bounds loops over use_full and use_rv-style arrays of length 3, so it must
     * never exceed use_full.length.
     */
    public static int FULL_MAXNUM = 3;
    public static final int RV_MAXNUM   = 3;
    /**
     * 5*60*1000 is 300000 ms, five minutes.
     */
    public static final int RV_TIME_ANY  = 5*60*1000;
    public static final int RV_TIME_SAME = 5*60*1000;

    /**
     * Bounds every loop over use_banner, which has four entries, so it must stay at or below 4.
     */
    public static int BANNER_MAXNUM = 4;

    public static final int ADS_HAND_INIT = 1;
    public static final int ADS_HAND_BANNER_VISIBLE = 2;
    public static final int ADS_HAND_INITIALIZE = 5;
    public static final int ADS_HAND_BANNER_LOAD = 100;
    public static final int ADS_HAND_BANNER_SHOW = 101;
    public static final int ADS_HAND_BANNER_HIDE = 102;
    public static final int ADS_HAND_INTERTITIAL_LOAD = 200;
    public static final int ADS_HAND_INTERTITIAL_SHOW = 201;
    public static final int ADS_HAND_INTERTITIAL_DELETE = 202;
    public static final int ADS_HAND_REWARD_LOAD = 300;
    public static final int ADS_HAND_REWARD_SHOW = 301;
    public static final int ADS_HAND_REWARD_INTERTITIAL_LOAD = 400;
    public static final int ADS_HAND_REWARD_INTERTITIAL_SHOW = 401;
    public static final int ADS_HAND_APPOPEN_LOAD = 500;
    public static final int ADS_HAND_APPOPEN_SHOW = 501;
    public static final int ADS_HAND_NATIVE_LOAD = 600;

    public static final int FULL_ADS_TYPE_NORMAL = 0;
    public static final int FULL_ADS_TYPE_NO_REWARD = 1;

    public static final int BANNER_HEIGHT = 120;

    public static final int CPM_LOW    = 0;
    public static final int CPM_MIDDLE = 1;
    public static final int CPM_HIGH   = 2;

    public static final int COUPON_REWARD_LIMIT = 500;
    public static final int OW_REWARD_MAX = 10000;

    public static float BANNER_OFFSET_Y;

    // DEBUG
    public static boolean IRON_DEBUGMODE = false;
    public static boolean APPLOVIN_DEBUGMODE = false;
    public static boolean PANGLE_DEBUGMODE = false;
    public static boolean TAPJOY_DEBUGMODE = false;
    public static boolean bSkip  = false;

    /**
     * Network id of the banner that was last placed on top of the game view; -1 means none yet, so
     * the first ShowBannerAll_ always rebuilds the views.
     */
    public int bannerTopAds = -1;
    /**
     * Set by ShowFullAd on the calling thread before the message is posted, so it already holds
     * the new type when ShowFullAd_ runs.
     */
    public int fullAdsType = 0;

    // GLOBAL
    public AdGame adGame;
    public AdsInterface[] ads;

    // ads frequency
    public int curIdx_banner;
    public int curIdx_full;
    public int curIdx_rv;
    public int adcnt_intertitial = 0;
    public int adcnt_reward = 0;

    // Offerwall
    public int curIdx_offerwall;

    // ad time
    public long appopentime_start = 0;
    public long appopentime_backtime = 0;
    public long appopentime_adstime = 0;
    public int  appopen_cnt = 0;

    // video reward
    public long videoRewardEnableTick;
    /**
     * Per-network cooldown indexed by AD_* id, set for the network that last played a reward
     * video.
     */
    public long[] videoRewardEnableTime = new long[AD_MAXNUM];

    // banner priority
    public int[] use_banner = {AD_IRON, AD_APPLOVIN, AD_PANGLE, AD_ADMOB};
    public int[] use_full   = {AD_ADMOB, AD_IRON, AD_APPLOVIN};
    public int[] use_rv     = {AD_ADMOB, AD_IRON, AD_APPLOVIN};

    // AD ACTIVE
    public boolean[] activeOw = { true, };

    public AdControl() {
        adGame = new AdGame();
    }

    public void Initialize() {
        adGame.Initialize();
    }

    /**
     * Creates one wrapper per AD_* slot, initializes each with the activity and resets the
     * rotation indexes. With bSkip set it returns before ads exists.
     */
    public void InitClass(Activity activity) {
        if (bSkip) return;
        ads = new AdsInterface[AD_MAXNUM];
        ads[AD_IRON] = new AdIronSource();
        ads[AD_APPLOVIN] = new AdApplovin();
        ads[AD_ADMOB] = new AdAdmob();
        ads[AD_PANGLE] = new AdPangle();
        ads[AD_TAPJOY] = new AdTapjoy();
        for (int i = 0; i < AD_MAXNUM; i++) {
            if (ads[i]!=null)
                ads[i].Initialize(activity);
        }

        curIdx_full = 0;
        curIdx_banner = 0;
        curIdx_rv = 0;
        curIdx_offerwall = 0;
    }

    /**
     * adGame.Init runs even when bSkip is set; the network part then starts both reward cooldowns
     * at the current time and sets up the offerwall.
     */
    public void init() {
        adGame.Init();
        if (bSkip) return;
        for (int i = 0; i < AD_MAXNUM; i++) {
            if (ads[i] != null)
                ads[i].init();
        }
        videoRewardEnableTick = ClbUtil.CurrentTimeMs();
        ClbUtil.memset(videoRewardEnableTime, videoRewardEnableTick, 0, AD_MAXNUM);
        Offerwall_init();
    }

    /**
     * Reorders the interstitial and reward lists together, so both always share one order; values
     * other than 1 to 4 leave the current order, and use_banner is never touched here.
     */
    public void ChangeConfigAds(int no) {
        if (no == 1) {
            use_rv[0] = use_full[0] = AD_IRON;
            use_rv[1] = use_full[1] = AD_ADMOB;
            use_rv[2] = use_full[2] = AD_APPLOVIN;
        }
        else if (no == 2) {
            use_rv[0] = use_full[0] = AD_APPLOVIN;
            use_rv[1] = use_full[1] = AD_ADMOB;
            use_rv[2] = use_full[2] = AD_IRON;
        }
        else if (no == 3) {
            use_rv[0] = use_full[0] = AD_IRON;
            use_rv[1] = use_full[1] = AD_APPLOVIN;
            use_rv[2] = use_full[2] = AD_ADMOB;
        }
        else if (no == 4) {
            use_rv[0] = use_full[0] = AD_APPLOVIN;
            use_rv[1] = use_full[1] = AD_IRON;
            use_rv[2] = use_full[2] = AD_ADMOB;
        }
    }

    public void OnStart() {
        if (bSkip) return;
        for (int i = 0; i < AD_MAXNUM; i++) {
            if (ads[i] != null)
                ads[i].OnStart();
        }

        // The first call only records the start time, so no app-open ad is shown on the first
        // launch.
        if (appopentime_start==0) {
            appopentime_start = ClbUtil.CurrentTimeMs();
        }
        else { // 3분 이후
            long curTime_ = ClbUtil.CurrentTimeMs();
            // Differences are in whole seconds and must be strictly greater: for example a start
            // at 0, OnStop at 240 s and a return at 390 s gives 390 > 180 and 150 > 120, and since
            // appopentime_adstime is still 0 the third test passes too, so an app-open ad is
            // tried.
            if ((curTime_ - appopentime_start)/1000 > 3*60
                    && (curTime_ - appopentime_backtime)/1000 > 2*60
                    && (curTime_ - appopentime_adstime)/1000 > 5*60) {
                // ShowAppoepnAds returns true on every path, so the count and the ad time are
                // updated whenever the timing test passes.
                if (ShowAppoepnAds(false)) {
                    appopen_cnt++;
                    appopentime_adstime = ClbUtil.CurrentTimeMs();
                }
            }
        }
    }

    public void OnStop() {
        if (bSkip) return;
        for (int i = 0; i < AD_MAXNUM; i++) {
            if (ads[i] != null)
                ads[i].OnStop();
        }
        // Recorded here so OnStart can require at least two minutes in the background before an
        // app-open ad.
        appopentime_backtime = ClbUtil.CurrentTimeMs();
    }

    public void OnResume() {
        if (bSkip) return;
        for (int i = 0; i < AD_MAXNUM; i++) {
            if (ads[i] != null)
                ads[i].OnResume();
        }
        Offerwall_Resume();
    }

    public void OnPause() {
        if (bSkip) return;
        for (int i = 0; i < AD_MAXNUM; i++) {
            if (ads[i]!=null)
                ads[i].OnPause();
        }
    }

    public void OnDestroy() {
        if (bSkip) return;
        for (int i = 0; i < AD_MAXNUM; i++) {
            if (ads[i] != null)
                ads[i].OnDestroy();
        }
    }

    /**
     * Returns true while any network reports a full-screen ad on screen, letting the caller
     * consume the back press.
     */
    public boolean onBackPressed() {
        if (bSkip) return false;
        for (int i = 0; i < AD_MAXNUM; i++) {
            if (ads[i]==null) continue;
            if (ads[i].CheckFullAdVisible()) {
                return true;
            }
        }
        return false;
    }

    public boolean CheckBannerVisible() {
        if (bSkip) return false;
        for (int i = 0; i < BANNER_MAXNUM; i++) {
            if (ads[use_banner[i]]==null) continue;
            if (ads[use_banner[i]].CheckBannerVisible())
                return true;
        }
        return false;
    }

    /**
     * Returns the tallest banner height among the networks, not a sum.
     */
    public int GetHeightBannerAd() {
        if (bSkip) return 0;
        int maxHeight = 0;
        for (int i = 0; i < BANNER_MAXNUM; i++) {
            if (ads[use_banner[i]]==null) continue;
            int nHeight = ads[use_banner[i]].GetHeightBannerAd();
            if (nHeight > maxHeight)
                maxHeight = nHeight;
        }
        return maxHeight;
    }

    /**
     * adGame is saved even when bSkip is set; the return value is 0 with bSkip and 1 otherwise.
     */
    public int SaveData() {
        adGame.SaveData();
        if (bSkip) return 0;
        return 1;
    }

    public int LoadData() {
        adGame.LoadData();
        if (bSkip) return 0;
        return 1;
    }

    public void ResetDay() {
        adGame.ResetDay();
    }

    public void StageStart() {
        adGame.StageStart();
    }

    public void StageClear() {
        adGame.StageClear();
    }

    /**
     * adGame updates every frame regardless of bSkip; network updates only run when ads exist.
     */
    public void Update() {
        adGame.Update();
        if (bSkip) return;
        for (int i = 0; i < AD_MAXNUM; i++) {
            if (ads[i] != null)
                ads[i].Update();
        }
    }

    /**
     * Starts at the current rotation index and wraps with modulo, so every slot in use_banner gets
     * a load call, but curIdx_banner is not advanced here.
     */
    public void LoadBannerAd() {
        if (bSkip) return;
        for (int i = 0; i < BANNER_MAXNUM; i++) {
            int curIdx = (curIdx_banner+i)%BANNER_MAXNUM;
            if (ads[use_banner[curIdx]]==null) continue;
            ads[use_banner[curIdx]].LoadBannerAd();
        }
    }

    public void ShowBannerAll() {
        Message msg = adHandler.obtainMessage(HAND_IDX_SHOW_BANNER);
        msg.sendToTarget();
    }

    /**
     * Collects networks whose banner view exists and is loaded, orders them so AdMob ends up last,
     * then Iron, then AppLovin, and re-adds the views only when the top network changes.
     */
    public void ShowBannerAll_() {
        if (bSkip) return;
        ArrayList<Integer> banner_arr = new ArrayList<>();
        for (int i = 0; i < BANNER_MAXNUM; i++) {
            if (ads[use_banner[i]]==null) continue;
            if (ads[use_banner[i]].GetBannerView() != null) {
                if (ads[use_banner[i]].bLoad_adView) {
                    banner_arr.add(use_banner[i]);
                }
            }
        }
        // Starting value used only when none of AppLovin, Iron or AdMob is in the list.
        int curTopAds = banner_arr.size() - 1;
        int i;

        // Each of these three passes moves one network to the end of the list; the cast makes
        // remove take the value rather than an index. Example: loaded Iron, AppLovin, Pangle and
        // AdMob give [0,1,3,2], then [0,3,2,1], [3,2,1,0] and finally [3,1,0,2], with curTopAds =
        // AD_ADMOB.
        for (i = banner_arr.size()-1; i >= 0; i--) {
            if (banner_arr.get(i) == AD_APPLOVIN) {
                int idx_ = banner_arr.get(i);
                banner_arr.remove((Integer)idx_);
                banner_arr.add(idx_);
                curTopAds = idx_;
                break;
            }
        }

        for (i = banner_arr.size()-1; i >= 0; i--) {
            if (banner_arr.get(i) == AD_IRON) {
                int idx_ = banner_arr.get(i);
                banner_arr.remove((Integer)idx_);
                banner_arr.add(idx_);
                curTopAds = idx_;
                break;
            }
        }

        for (i = banner_arr.size()-1; i >= 0; i--) {
            if (banner_arr.get(i) == AD_ADMOB) {
                int idx_ = banner_arr.get(i);
                banner_arr.remove((Integer)idx_);
                banner_arr.add(idx_);
                curTopAds = idx_;
                break;
            }
        }

        // re-add the banner views when the top banner changes
        if (curTopAds != bannerTopAds) {
            // Removes every child after the first one, keeping the view at index 0 and dropping
            // all banner views before re-adding them in list order.
            int childCount = mainActivity.gameView.getChildCount();
            mainActivity.gameView.removeViews(1, childCount-1  );

            for (i = 0; i < banner_arr.size(); i++) {
                int idx = banner_arr.get(i);
                // The AppLovin banner is added as its bare view, while the other networks supply a
                // layout and its parameters; add failures are swallowed so one network cannot stop
                // the rest.
                if (idx == AD_APPLOVIN) {
                    if (ads[idx].GetBannerView() != null) {
                        try {
                            mainActivity.gameView.addView(ads[idx].GetBannerView());
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                }
                else {
                    if (ads[idx].GetBannerLayout() != null && ads[idx].GetBannerParam() != null)
                        try {
                            mainActivity.gameView.addView( ads[idx].GetBannerLayout(),  ads[idx].GetBannerParam() );
                        } catch (Exception e) {
                            e.toString();
                        }
                }
            }
            bannerTopAds = curTopAds;
        }

        ShowBannerAd(BANNER_MAXNUM);
    }

    /**
     * Calls ShowBannerAd on up to max networks, starting at the rotation index; curIdx_banner
     * advances once per slot visited, null slots included. Example: curIdx_banner 5 and max 2 show
     * slots 1 and 2 (AppLovin, Pangle) and leave it at 7.
     */
    public void ShowBannerAd(int max) {
        if (bSkip) return;
        if (max > BANNER_MAXNUM) max = BANNER_MAXNUM;
        int bLoadCount = 0;
        for (int i = 0; i < BANNER_MAXNUM; i++) {
            int curIdx = curIdx_banner++%BANNER_MAXNUM;
            if (ads[use_banner[curIdx]]==null) continue;
            bLoadCount++;
            ads[use_banner[curIdx]].ShowBannerAd();
            if (bLoadCount >= max)
                break;
        }
    }

    public void HideBannerAd() {
        if (bSkip) return;
        for (int i = 0; i < BANNER_MAXNUM; i++) {
            if (ads[use_banner[i]]==null) continue;
            ads[use_banner[i]].HideBannerAd();
        }
    }

    public void LoadFullAd(boolean bOnly) {
        if (bSkip) return;
        for (int i = 0; i < FULL_MAXNUM; i++) {
            if (ads[use_full[i]]==null) continue;
            ads[use_full[i]].LoadFullAd(bOnly);
        }
    }

    public void ShowFullAd(int max, int rewardAmount, int type) {
        fullAdsType = type;
        Message msg = adHandler.obtainMessage(HAND_IDX_SHOW_INTERTITIAL, max, rewardAmount);
        msg.sendToTarget();
    }
    /**
     * An AdMob ad reporting CPM_HIGH is shown first and counts toward max; the loop then shows
     * further ads in use_full order until max is reached. The interstitial counter rises once per
     * call, even if nothing was shown.
     */
    private void ShowFullAd_(int max, int rewardAmount) {
        if (bSkip) return;
        int count_ = 0;
        if (ads[AD_ADMOB]!=null) {
            if (ads[AD_ADMOB].CheckShowFullAd() == CPM_HIGH) {
                ads[AD_ADMOB].ShowFullAd(rewardAmount);
                count_++;
            }
        }

        for (int i = 0; i < FULL_MAXNUM; i++) {
            if (count_ >= max) continue; // admob이 제일 우선순위에서 여기로 넘긴다.
            if (ads[use_full[i]]==null) continue;
            if (ads[use_full[i]].CheckShowFullAd() >= 0) {
                ads[use_full[i]].ShowFullAd(rewardAmount);
                count_++;
            }
        }
        adcnt_intertitial++;
    }

    public void DeleteFullAd() {
        if (bSkip) return;
        for (int i = 0; i < FULL_MAXNUM; i++) {
            if (ads[use_full[i]]==null) continue;
            ads[use_full[i]].DeleteFullAd();
        }
    }

    /**
     * Grants the interstitial reward through adGame and passes the compensation to the reward box
     * before switching screens.
     */
    public void ApplyFullAd() {
        if (bSkip) return;
        adGame.SetVideoCompData(1);
        Applet.compBox.SetComp(adGame.compensation);
        Applet.changeNextScreenDirect(31, 1, 0, 0);
    }

    /**
     * Applies the global cooldown first and returns -1 while it runs; otherwise returns the AD_*
     * id of the network to use.
     */
    public int CheckShowRewardVideo() {
        if (bSkip) return -1;
        long curTime = ClbUtil.CurrentTimeMs();
        if (videoRewardEnableTick > curTime)
            return -1;

        return CheckChargingRewardVideo();
    }

    /**
     * AdMob at CPM_HIGH wins at once and skips its per-network cooldown; otherwise the first
     * network in use_rv that is off cooldown and reports a value of 0 or more is chosen. An
     * exception from one network is ignored so the next one is tried; -1 means none is ready.
     */
    public int CheckChargingRewardVideo() {
        if (bSkip) return -1;

        long curTime = ClbUtil.CurrentTimeMs();
        AdsInterface ad;

        ad = ads[AD_ADMOB];
        if (ad != null) {
            if (ad.RV_CheckShow() == CPM_HIGH) {
                return AD_ADMOB;
            }
        }

        for (int i = 0; i < RV_MAXNUM; i++) {
            ad = ads[use_rv[i]];
            if (ad == null) continue;
            if (videoRewardEnableTime[use_rv[i]] > curTime) continue;
            try {
                if (ad.RV_CheckShow() >= 0) {
                    return use_rv[i];
                }
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    public void ShowRewardVideo() {
        Message msg = adHandler.obtainMessage(HAND_IDX_SHOW_REWARD);
        msg.sendToTarget();
    }
    /**
     * Hides banners before playing, and records the chosen network in curIdx_rv so
     * ApplyRewardVideo can start that network's cooldown.
     */
    private void ShowRewardVideo_() {
        int video_idx = CheckShowRewardVideo();
        if (video_idx < 0) return;
        if (Applet.netManager.adControl.CheckBannerVisible())
            Applet.netManager.adControl.HideBannerAd();
        try {
            ads[video_idx].RV_Show();
            curIdx_rv = video_idx;
            adGame.SetRvCompScreen();
            adcnt_reward++;
        } catch (Exception e) {
            e.toString();
        }
    }

    public void ApplyRewardVideo() {
        if (bSkip) return;
        adGame.IncreaseVideoRewardCnt(1);
        if (adGame.SetVideoCompData()) {
            adGame.ResetRvCompScreen();
            Applet.compBox.SetComp(adGame.compensation);
            Applet.changeNextScreenDirect(31, 1, 0, 0);
        }
        // The configured gap is clamped to 3 to 6 minutes: a value of 10 becomes 6, giving a
        // cooldown of 360000 ms for the global tick and for the network that played.
        int minute = fbrconfig.getREWARD_ADS_TIME_GAP();
        if (minute < 3)
            minute = 3;
        else if (minute > 6)
            minute = 6;

        videoRewardEnableTick = ClbUtil.CurrentTimeMs() + minute*60*1000;
        // curIdx_rv is checked against the array bounds before it is used as an index.
        if (curIdx_rv >= 0 && curIdx_rv < AD_MAXNUM)
            videoRewardEnableTime[curIdx_rv] = ClbUtil.CurrentTimeMs() + minute*60*1000;
        TrackingRewardFinish();
    }

    /**
     * The button is available only when a reward video can be shown now and adGame accepts the
     * screen and position.
     */
    public boolean CheckAvailRvBtn(int screen, int posX, int posY) {
        if (CheckShowRewardVideo()<0)
            return false;
        return adGame.CheckAvailRvBtn(screen, posX, posY);
    }

    public void DrawRvBtn(int tox, int toy, int key, int dy, int type, PixelOp pixel) {
        adGame.DrawRvBtn(tox, toy, key, dy, type, pixel);
    }

    public void DrawRvBtn(int tox, int toy, int key, int dy, int type, int compKind, PixelOp pixel) {
        adGame.DrawRvBtn(tox, toy, key, dy, type, compKind, pixel);
    }

    /**
     * Tries AdMob first and falls back to AppLovin; bBtnLock is passed on to neither, and both
     * calls use false.
     */
    public boolean ShowAppoepnAds(boolean bBtnLock) {
        if (bSkip) return false;
        if (ads[AD_ADMOB]!=null && ads[AD_ADMOB].CheckOpenAds()) {
            ads[AD_ADMOB].ShowOpenAds(false);
        }
        else if (ads[AD_APPLOVIN]!=null && ads[AD_APPLOVIN].CheckOpenAds()) {
            ads[AD_APPLOVIN].ShowOpenAds(false);
        }
        return true;
    }

    public int GetGoogleNativeCPM() {
        if (bSkip) return -1;
        if (ads[AD_ADMOB]==null) return -1;
        return ads[AD_ADMOB].cpm_native;
    }

    public NativeAd GetNativeGoogleAds() {
        if (bSkip) return null;
        if (ads[AD_ADMOB]==null) return null;
        return ((AdAdmob)ads[AD_ADMOB]).nativeAd;
    }

    public MaxNativeAdView GetNativeLovinAds() {
        if (bSkip) return null;
        if (ads[AD_APPLOVIN]==null) return null;
        // The view is returned only once the AppLovin native ad itself is present.
        if (((AdApplovin)ads[AD_APPLOVIN]).nativeAd==null) return null;
        return ((AdApplovin)ads[AD_APPLOVIN]).nativeView;
    }

    public void Offerwall_init() {
        if (bSkip) return;
        if (activeOw[OFFERWALL_TAPJOY]) {
            ((AdTapjoy)ads[AD_TAPJOY]).OfferwallInit();
        }
    }

    public void Offerwall_Resume() {
        if (bSkip) return;
        QueryCurrencyAll();
    }

    public void ShowOfferwall() {
        if (bSkip) return;
        if (curIdx_offerwall == 0)
            ((AdTapjoy)ads[AD_TAPJOY]).callShowOffers();

        // With OFFERWALL_MAXNUM at 1 this modulo keeps the index at 0, so the Tapjoy offerwall is
        // the one used.
        curIdx_offerwall = (curIdx_offerwall+1)%OFFERWALL_MAXNUM;
    }

    public void QueryCurrencyAll() {
        if (bSkip) return;
        if (activeOw[OFFERWALL_TAPJOY]) {
            QueryCurrency(0);
        }
    }
    public void QueryCurrency(int target) {
        if (bSkip) return;
        if (curIdx_offerwall == 0) {
            ((AdTapjoy)ads[AD_TAPJOY]).QueryPoint();
        }
    }

    /**
     * Only amounts from 1 to OW_REWARD_MAX are granted; 0, negatives and values such as 10001 are
     * ignored.
     */
    public void ApplyOfferwallReward(int amount) {
        if (bSkip) return;
        if (amount > 0 && amount <= OW_REWARD_MAX) {
            adGame.compensation.Set(4, 0, amount);
            Applet.compBox.SetComp(adGame.compensation);
            Applet.changeNextScreenDirect(31, 1, 0, 0);
        }
    }

    public void ShowNoticePopup() {
        if (bSkip) return;
        if (ads[AD_TAPJOY]!=null) ((AdTapjoy)ads[AD_TAPJOY]).callShowNoticePopup();
    }

    public boolean CheckNoticePopup() {
        if (bSkip) return false;
        if (ads[AD_TAPJOY]!=null)  return ((AdTapjoy)ads[AD_TAPJOY]).CheckShowNoticePopup();
        return false;
    }

    public void ShowExitNoticePopup() {
        if (bSkip) return;
        if (ads[AD_TAPJOY]!=null) ((AdTapjoy)ads[AD_TAPJOY]).callShowExitNoticePopup();
    }

    public boolean CheckExitNoticePopup() {
        if (bSkip) return false;
        if (ads[AD_TAPJOY]!=null)  return ((AdTapjoy)ads[AD_TAPJOY]).CheckShowExitNoticePopup();
        return false;
    }

    /**
     * Shows the exit notice when one is available, then queues one interstitial with no reward
     * unless sdata.GetMainProc() is 1 or less.
     */
    public void AppExitPrepare() {
        if (bSkip) return;
        if (Applet.netManager.adControl.CheckExitNoticePopup()) {
            Applet.netManager.adControl.ShowExitNoticePopup();
        }
        if (sdata.GetMainProc() <= 1) return;
        Applet.netManager.adControl.ShowFullAd(1, 0, FULL_ADS_TYPE_NO_REWARD);
    }

    public boolean CheckCouponDialog() {
        return !bSkip;
    }

    public void ShowCouponDialog() {
        Message msg = adHandler.obtainMessage(HAND_IDX_COUPON);
        msg.sendToTarget();
    }

    /**
     * Builds the coupon overlay over the whole game view; the submit button sends the trimmed
     * code, the game id from resources and the overlay view to the coupon manager, and the exit
     * button removes the overlay.
     */
    public void ShowCouponDialog_() {
        View couponView = LayoutInflater.from(Applet.mainApp).inflate(R.layout.coupon_layout, null);
        LinearLayout.LayoutParams couponParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        TextView textView = couponView.findViewById(R.id.coupon_text);
        textView.setText(LanguageGlobal.STR_SRC_COUPON[4]);

        couponView.findViewById(R.id.coupon_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText editCode = couponView.findViewById(R.id.coupon_edit);
                String mCoupon = editCode.getText().toString().trim();
                String gameId = Applet.mainApp.getString(R.string.hungryapp_coupon_gameid);
                Applet.netManager.coupon.useCoupon(mCoupon, gameId, couponView);
            }
        });
        couponView.findViewById(R.id.coupon_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.gameView.removeView(couponView);
            }
        });
        try {
            mainActivity.gameView.addView(couponView, couponParam);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Coupon rewards outside 1 to COUPON_REWARD_LIMIT (500) are ignored.
     */
    public void ApplyCouponReward(int rewardValue_) {
        if (rewardValue_ > 0 && rewardValue_ <= COUPON_REWARD_LIMIT) {
            Applet.compBox.SetComp(4, 0, rewardValue_);
            Applet.changeNextScreenDirect(31, 1, 0, 0);
        }
    }

    public void TrackingPurchaseStart(float price_val, String title, String prodId) {
    }

    /**
     * Forwards the purchase with a fixed "KRW" currency code, only when the Facebook connector
     * exists.
     */
    public void TrackingPurchaseFinish(float price_val, String title, String prodId) {
        if (Applet.netManager.facebookCon!=null)
            Applet.netManager.facebookCon.TrackingPurchaseFinish(price_val, title, prodId, "KRW");
    }

    public void TrackingLevel(int maxlevel, int clearLevels) {
        if (Applet.netManager.facebookCon!=null)
            Applet.netManager.facebookCon.TrackingLevel(maxlevel, clearLevels);
    }

    public void TrackingReviewBtn() {
    }

    public void TrackingFriendRequest(int maxlevel) {
    }

    public void TrackingFriendGift(int maxlevel) {
    }

    public void TrackingRewardFinish() {
        if (Applet.netManager.facebookCon!=null)
            Applet.netManager.facebookCon.TrackingRewardFinish();
    }

    public void OnSaveInstanceState(Bundle outState) {
    }

    public void OnRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Runs on the main looper so that every view change and SDK show call happens on the UI
     * thread. The public Show* methods only post a message here.
     */
    private Handler adHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message inputMessage) {
            // For interstitials, arg1 carries max and arg2 carries the reward amount from
            // ShowFullAd; message codes without a case are ignored.
            switch (inputMessage.what) {
                case HAND_IDX_SHOW_INTERTITIAL:
                    ShowFullAd_(inputMessage.arg1, inputMessage.arg2);
                    break;
                case HAND_IDX_SHOW_REWARD:
                    ShowRewardVideo_();
                    break;
                case HAND_IDX_SHOW_BANNER:
                    ShowBannerAll_();
                    break;

                case HAND_IDX_COUPON:
                    ShowCouponDialog_();
                    break;
            }
        }
    };
}
