/*
 * Shows a two-button confirmation dialog carrying one native ad, either for leaving the app or for
 * dropping the current game to go back to the menu. Callers use MakeTowBtnDialog, which posts a
 * message to a main-looper Handler. The handler builds a TwoBtnDialog with the kind taken from
 * arg1 and shows it on the UI thread. The dialog sets its labels from the kind, wires the yes
 * button to the matching Applet action, and fills one ad slot from Applet.netManager.adControl.
 * ResetView hides and detaches the ad views before filling and again when the dialog stops, so the
 * AppLovin view can be re-parented next time.
 */
package com.ellator.game.gostopjc.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.game.Game_Popup;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdDialog {

    /**
     * Dialog kinds, sent as Message.arg1; they choose the texts and what the yes button does.
     */
    public static final int KIND_EXIT = 0;
    public static final int KIND_GOMENU = 1;

    /**
     * Message.what codes; handleMessage acts only on TYPE_BTN_TWO, so any other code is dropped.
     */
    public static final int TYPE_BTN_TWO = 0;
    public static final int TYPE_BTN_OK = 1;

    /**
     * Bound to the main looper, so dialog creation always runs on the UI thread whatever thread
     * calls MakeTowBtnDialog.
     */
    private Handler mUiHandler;

    public NativeAdDialog()
    {
        mUiHandler = new Handler(Looper.getMainLooper())
        {
            @Override
            public void handleMessage(Message msg) {

                switch(msg.what)
                {
                    case TYPE_BTN_TWO:
                    {
                        // Each message builds a fresh dialog, so two quick calls show two stacked
                        // dialogs.
                        TwoBtnDialog btnTwoDlg = new TwoBtnDialog(msg.arg1);
                        btnTwoDlg.ShowDialog();
                    }
                    break;
                }
            }
        };
    }

    /**
     * The kind is not checked here; a value other than KIND_EXIT or KIND_GOMENU keeps the layout's
     * own texts and makes yes only dismiss.
     */
    public void MakeTowBtnDialog(int kind)
    {
        Message msg = mUiHandler.obtainMessage();

        msg.what = TYPE_BTN_TWO;
        msg.arg1 = kind;

        mUiHandler.sendMessage(msg);
    }

    public class TwoBtnDialog extends Dialog {

        public int dialogKind = 0;

        public TwoBtnDialog(int dialogKind) {
            // Uses Applet.mainApp as the context, so it must be set by the time the message is
            // handled.
            super(Applet.mainApp);

            this.dialogKind = dialogKind;
        }

        @Override
        protected void onStop() {
            super.onStop();

            // Frees the AppLovin view from this dialog's frame so a later dialog can add it again.
            ResetView();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.exit_dialog);

            Button btnYes = (Button) findViewById(R.id.exit_btn_yes);
            Button btnNo = (Button) findViewById(R.id.exit_btn_no);

            TextView txtTitle = (TextView) findViewById(R.id.exit_text_title);
            TextView txtContent = (TextView) findViewById(R.id.exit_text_content);

            if (dialogKind == KIND_EXIT) {
                txtTitle.setText(LanguageGlobal.STR_SRC_NET[10]);
                txtContent.setText(LanguageGlobal.STR_SRC_NET[11]);
                btnYes.setText(LanguageGlobal.STR_SRC_WORD[29]);
                btnNo.setText(LanguageGlobal.STR_SRC_WORD[28]);
            } else if (dialogKind == KIND_GOMENU) {
                txtTitle.setText("");
                txtContent.setText(Game_Popup.warnString[1]);
                btnYes.setText(LanguageGlobal.STR_SRC_WORD[29]);
                btnNo.setText(LanguageGlobal.STR_SRC_WORD[28]);
            }

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogKind == KIND_EXIT) {
                        Applet.postCloseApplet();
                    } else if (dialogKind == KIND_GOMENU) {
                        // Ends the current game and empties the canvas stack before pushing the
                        // new screen, then adds the effect and plays the sound.
                        Applet.GamePlayFinish();
                        Applet.popCanvasStackAll();
                        Applet.postScreenPush(4, 0, 1, 0);
                        Applet.AddEffectList(0, 0, 0, 1, Color.BLACK, 0);
                        Sound.SetEf(1, 0);
                    }
                    // Reached for every kind, so yes always closes the dialog after its action.
                    dismiss();
                }
            });

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Clears any ad view still attached to a frame from an earlier dialog before this one
            // takes it.
            ResetView();

            // When GetGoogleNativeCPM returns 2, the Google template is tried first and AppLovin
            // is the fallback; any other value reverses the order. At most one ad is shown, and
            // none if both sources come back null.
            if(Applet.netManager.adControl.GetGoogleNativeCPM() == 2)
            {
                NativeAd native_ad = Applet.netManager.adControl.GetNativeGoogleAds();
                TemplateView templateView = (TemplateView)findViewById(R.id.exit_ads_template);

                // A null ad or a missing template view in the layout falls through to the AppLovin
                // slot.
                if( native_ad != null && templateView != null ) {
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setNativeAd(native_ad);
                }
                else
                {
                    FrameLayout lovinLayout = (FrameLayout)findViewById(R.id.exit_ads_lovin);
                    MaxNativeAdView maxNativeAdView = Applet.netManager.adControl.GetNativeLovinAds();
                    if( lovinLayout != null && maxNativeAdView != null )
                    {
                        // addView would throw if the view still had a parent; the ResetView call
                        // above detaches it first.
                        lovinLayout.addView(maxNativeAdView);
                        maxNativeAdView.setVisibility(View.VISIBLE);
                    }
                }
            }
            else
            {
                FrameLayout lovinLayout = (FrameLayout)findViewById(R.id.exit_ads_lovin);
                MaxNativeAdView maxNativeAdView = Applet.netManager.adControl.GetNativeLovinAds();
                if( lovinLayout != null && maxNativeAdView != null )
                {
                    lovinLayout.addView(maxNativeAdView);
                    maxNativeAdView.setVisibility(View.VISIBLE);
                }
                else
                {

                    NativeAd native_ad = Applet.netManager.adControl.GetNativeGoogleAds();
                    TemplateView templateView = (TemplateView)findViewById(R.id.exit_ads_template);

                    if( native_ad != null && templateView != null ) {
                        templateView.setVisibility(View.VISIBLE);
                        templateView.setNativeAd(native_ad);
                    }
                }
            }
        }

        /**
         * The window is set to full width after show(), and its height follows the content.
         */
        public void ShowDialog() {
            show();

            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        public void ResetView()
        {
            TemplateView templateView = (TemplateView)findViewById(R.id.exit_ads_template);
            if( templateView != null )
            {
                templateView.setVisibility(View.GONE);
            }

            FrameLayout lovinLayout = (FrameLayout)findViewById(R.id.exit_ads_lovin);
            if( lovinLayout != null )
            {
                // Empties this frame, then also detaches the shared ad view from whatever parent
                // it still has, which may belong to another dialog.
                lovinLayout.removeAllViews();;

                MaxNativeAdView maxNativeAdView = Applet.netManager.adControl.GetNativeLovinAds();
                if(maxNativeAdView != null)
                {
                    ViewGroup parentView  = (ViewGroup)maxNativeAdView.getParent();
                    if( parentView != null)
                    {
                        parentView.removeView(maxNativeAdView);
                    }
                }
            }
        }
    }
}
