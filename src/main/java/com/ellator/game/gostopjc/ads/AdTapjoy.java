/*
 * Connects the Tapjoy SDK and runs an offerwall placement whose currency is turned into an in-game
 * reward. It provides no banner, open, full-screen, reward or native ads. Initialize connects,
 * OfferwallInit creates the placement and requests content if already connected, and
 * callShowOffers either shows the content or requests it and shows it once it is ready. QueryPoint
 * reads the currency balance, spends all of it through the SDK and, after a successful spend,
 * passes the amount to AdControl.ApplyOfferwallReward. The ow_ fields carry offerwall state
 * between these asynchronous callbacks.
 */
package com.ellator.game.gostopjc.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.cons;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

public class AdTapjoy extends AdsInterface implements TJGetCurrencyBalanceListener, TJPlacementListener
{
    private static final String TAG = "AdTapjoyListener";

    private TJPlacement offerwallPlacement;
    /**
     * Amount of the latest spend request; QueryPoint clears it to 0 first.
     */
    public int 		ow_point		= 0;
    /**
     * 1 while offerwall content is on screen. The placement's show and dismiss callbacks set and
     * clear it, and QueryPoint also clears it.
     */
    public int 		ow_show			= 0;
    /**
     * Set by callShowOffers when it had to request content, so the next content-ready callback
     * shows the offerwall once and clears the flag.
     */
    public boolean 	ow_showLoad		= false;

    /**
     * Routes posted requests to the UI thread. The private targets, including init_, have empty
     * bodies, so these messages have no further effect.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what==AdControl.ADS_HAND_INIT) init_();
            else if (msg.what==AdControl.ADS_HAND_BANNER_VISIBLE) {
            } else if (msg.what==AdControl.ADS_HAND_BANNER_LOAD) LoadBannerAd_();
            else if (msg.what==AdControl.ADS_HAND_BANNER_SHOW) ShowBannerAd_();
            else if (msg.what==AdControl.ADS_HAND_BANNER_HIDE) HideBannerAd_();
            else if (msg.what==AdControl.ADS_HAND_INTERTITIAL_LOAD) LoadFullAd_();
            else if (msg.what==AdControl.ADS_HAND_INTERTITIAL_SHOW) ShowFullAd_();
            else if (msg.what==AdControl.ADS_HAND_INTERTITIAL_DELETE) DeleteFullAd_();
            else if (msg.what==AdControl.ADS_HAND_REWARD_LOAD) RV_Load_();
            else if (msg.what==AdControl.ADS_HAND_REWARD_SHOW) RV_Show_();
        }
    };

    //===========================================================
    // TapJoy
    //===========================================================
    public void onConnectSuccess() {
        // Tapjoy has connected successfully
        cons.DebugLog("Tapjoy SDK connected");

        // Registers a listener for earned-currency notices with an empty body, so rewards come
        // only through the balance query in QueryPoint.
        Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {
            @Override
            public void onEarnedCurrency(String currencyName, int amount) {
                // passed amount is the amount of virtual currency that was just earned
            }
        });

    }
    /**
     * Only logs. The connect listener in Initialize overrides onConnectSuccess alone, so failures
     * are not routed here from there.
     */
    public void onConnectFail() {
        cons.DebugLog("Tapjoy connect call failed");
    }
    /**
     * Push notifications are reported as off and the toggle is ignored.
     */
    public boolean CheckPushNotificationOnOff() {
        return false;
    }
    public void ApplyPushNotificationOnOff(boolean pushOnOff) {
    }
    public void OfferwallInit() {
        // The placement gets its own anonymous listener rather than this object, so the
        // class-level placement callbacks do not receive events from it.
        offerwallPlacement = Tapjoy.getPlacement("OfferWall", new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement placement) {
                cons.DebugLog("onRequestSuccess");
            }
            @Override
            public void onContentReady(TJPlacement placement) {
                // Shows content only when a show was asked for while nothing was loaded; a plain
                // prefetch just leaves the content ready for callShowOffers.
                if (ow_showLoad==true) {
                    if (offerwallPlacement!=null) {
                        if (offerwallPlacement.isContentReady() == true) offerwallPlacement.showContent();
                    }
                    ow_showLoad = false;
                }
            }
            @Override
            public void onRequestFailure(TJPlacement placement, TJError e) {
                cons.DebugLog("onRequestFailure: " + e.message);
            }
            @Override
            public void onContentShow(TJPlacement placement) {
                ow_show = 1;
            }
            @Override
            public void onContentDismiss(TJPlacement placement) {
                // Prefetches the next offerwall as soon as one closes, so a later callShowOffers
                // can find content ready.
                if (offerwallPlacement!=null && Tapjoy.isConnected() == true) offerwallPlacement.requestContent();
                ow_show = 0;
            }

            @Override
            public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {

            }

            @Override
            public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {

            }

            @Override
            public void onClick(TJPlacement placement) {

            }
        });
        // request content if a successful connect call has already occurred
        if (offerwallPlacement!=null && Tapjoy.isConnected() == true) offerwallPlacement.requestContent();
    }
    public void callShowOffers() {
        // Returns silently before OfferwallInit has run.
        if (offerwallPlacement == null) return;
        if (offerwallPlacement.isContentAvailable() == true) {
            if (offerwallPlacement.isContentReady() == true) {
                offerwallPlacement.showContent();
            } else {
                cons.DebugLog("Direct play video not ready to show");
            }
        } else {
            cons.DebugLog("No direct play video to show");
            // When not connected, no request is made and the pending-show flag is not set, so the
            // call does nothing.
            if (Tapjoy.isConnected() == true) {
                offerwallPlacement.requestContent();
                ow_showLoad = true;
            }
        }
    }
    public void QueryPoint() {
        // Clears the offerwall state, then asks for the balance with this object as the listener;
        // the answer arrives in onGetCurrencyBalanceResponse.
        ow_point = 0;
        ow_show  = 0;
        Tapjoy.getCurrencyBalance(this);
    }
    private void callSpendCurrency(final int spendAmount) {
        // Records the amount before the asynchronous spend. The reward applies the requested
        // amount, not the balance that comes back.
        ow_point = spendAmount;
        Tapjoy.spendCurrency(spendAmount, new TJSpendCurrencyListener() {
            @Override
            public void onSpendCurrencyResponse(String currencyName, int balance) {
                // Only positive amounts are rewarded, and the returned balance is ignored.
                if (spendAmount>0) Applet.netManager.adControl.ApplyOfferwallReward(spendAmount);
            }
            @Override
            public void onSpendCurrencyResponseFailure(String error) {
                cons.DebugLog("spendCurrency error: " + error);
            }
        });
    }
    private void callAwardCurrency(int awardAmount) {
        // The response callback ignores the new balance; only failures are logged.
        Tapjoy.awardCurrency(awardAmount, new TJAwardCurrencyListener() {
            @Override
            public void onAwardCurrencyResponse(String currencyName, int balance) {
            }
            @Override
            public void onAwardCurrencyResponseFailure(String error) {
                cons.DebugLog("awardCurrency error: " + error);
            }
        });
    }
    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
        // currencyName is the name of virtual currency of your app
        // balance is the total balance you can spend
        cons.DebugLog("currencyName: " + currencyName);
        cons.DebugLog("balance: " + balance);
        // Spends the whole balance when it is between 1 and 9999. For example, a balance of 250
        // spends 250 and then rewards 250. A balance of zero or below, or 10000 and above, is left
        // unspent and nothing is rewarded.
        if (balance>0 && balance<10000) callSpendCurrency(balance);
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String error) {
        // error will provide a string as to why the call failed
        cons.DebugLog("getCurrencyBalance error: " + error);
    }

    ///////////////////////////////////////////////////
    // TJPlacementListener
    @Override
    public void onRequestFailure(TJPlacement placement, TJError e) {
        // Placement callbacks on this object only log or do nothing; the offerwall placement
        // reports to the listener built in OfferwallInit.
        cons.DebugLog("onRequestFailure: " + e.message);
    }

    @Override
    public void onRequestSuccess(TJPlacement placement) {
        cons.DebugLog("onRequestSuccess");
    }

    @Override
    public void onContentReady(TJPlacement placement) {
        cons.DebugLog("onContentReady");
    }

    @Override
    public void onContentShow(TJPlacement placement) {

    }
    @Override
    public void onContentDismiss(TJPlacement placement) {

    }

    @Override
    public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {

    }

    @Override
    public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {

    }

    @Override
    public void onClick(TJPlacement placement) {

    }

    /**
    * initialize the app id ,
    * please follow the docs to integrate add network SDK
    *
    * @param activity
    */
    public void Initialize(Activity activity) {
        // Connects with the id from the tapjoy_ad_id_full resource and null connect flags. Only
        // success is handled, and it calls onConnectSuccess on this object.
        Tapjoy.connect(activity, Applet.mainApp.getString(R.string.tapjoy_ad_id_full), null, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                AdTapjoy.this.onConnectSuccess();
            }
        });
        // Debug logging follows AdControl.TAPJOY_DEBUGMODE and is set after the connect call is
        // issued.
        Tapjoy.setDebugEnabled(AdControl.TAPJOY_DEBUGMODE);
    }

    public boolean CheckShowNoticePopup() {
        return false;
    }
    public void callShowNoticePopup() {
    }
    public void callShowNoticePopup_() {
    }

    public boolean CheckShowExitNoticePopup() {
        return false;
    }
    public void callShowExitNoticePopup() {
    }
    public void callShowExitNoticePopup_() {
    }

    /**
     * for UI thread operation
     * jump to UI thread for it
     */
    public void init() {
        // Posts to the UI handler, whose init_ target has an empty body, so all SDK setup happens
        // in Initialize.
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INIT, "").sendToTarget();
    }
    private void init_() {
    }

    public void LoadOpenAds(boolean loadShow) {
       ;
    }
    public void ShowOpenAds(boolean show) {

    }
    public boolean CheckOpenAds() {
        return false;
    }

    public void OnSaveInstanceState(Bundle outState) {

    }
    public void OnRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * lifecycle methods for open ads resume/pause/destroy
     * if have not open ads , please ignore it
     */
    public void OnResume() {
    }
    public void OnPause() {
    }
    public void OnDestroy() {

    }
    public void OnStart() {
        // Forwards activity start and stop to the SDK, using Applet.mainApp as the activity.
        Tapjoy.onActivityStart(Applet.mainApp);
    }
    public void OnStop() {
        Tapjoy.onActivityStop(Applet.mainApp);
    }

    /**
     * update in the gameloop, polling event
     */
    public void Update() {
    }

    /**
     * for UI thread operation
     * jump to UI thread for it
     */
    public void RV_Load() {
       // Reward requests are posted to the UI thread, where their handlers have empty bodies.
       mUiHandler.obtainMessage(AdControl.ADS_HAND_REWARD_LOAD, "").sendToTarget();
    }
    public void RV_Show() {
       mUiHandler.obtainMessage(AdControl.ADS_HAND_REWARD_SHOW, "").sendToTarget();
    }

    private void RV_Load_() {
    }

    private void RV_Show_() {
    }

    public int RV_CheckShow() {
        return -1;
    }

    /**
     * for UI thread operation
     * jump to UI thread for it
     */
    public void LoadFullAd(boolean show_full) {
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INTERTITIAL_LOAD, "").sendToTarget();
        // Stores the inherited show-after-load flag; nothing in this class reads it.
        showLoad_full = show_full;
    }
    public void ShowFullAd(int bReward) {
        // Records the reward flag in the inherited field before posting, so it is in place when
        // the UI thread handles the show request.
        bRewardFullAd = bReward;
        mUiHandler.obtainMessage(AdControl.ADS_HAND_INTERTITIAL_SHOW, "").sendToTarget();
    }
    public void DeleteFullAd() {
    }
    private void LoadFullAd_() {
    }
    private void DeleteFullAd_() {
    }
    public boolean CheckFullAdVisible() {
        // Reports the inherited flag, which this class never sets, so it keeps whatever value
        // other code last wrote.
        return bShowFullAd;
    }
    private void ShowFullAd_() {
    }
    /**
     * check ShowFullAd ad
     *
     * @return 1: ad show, 0: ad visible, -1:ad hide
     */
    public int CheckShowFullAd() {
        // No full-screen ad comes from this network, so the documented hidden code -1 is returned.
        return -1;
    }


    public void LoadBannerAd() {
       ;
    }
    public void ShowBannerAd() {
    }
    public void HideBannerAd() {
    }
    private void LoadBannerAd_() {
    }
    private void ShowBannerAd_() {
    }
    private void HideBannerAd_() {

    }
    public View GetBannerView() {
        // No banner comes from this network: view, layout and params are all null and the height
        // is 0.
        return null;
    }
    public RelativeLayout GetBannerLayout() {
        return null;
    }
    public RelativeLayout.LayoutParams GetBannerParam() {
        return null;
    }
    public boolean CheckBannerVisible() {
        return false;
    }
    public int GetHeightBannerAd() {
        return 0;
    }
    public void LoadNativeAd() {

    }
    public boolean CheckNativeAd() {
        return false;
    }
}
