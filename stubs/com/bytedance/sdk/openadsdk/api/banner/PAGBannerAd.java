// Stand-in for Pangle's PAGBannerAd: loadAd gives, on the main looper, a banner whose view is a
// plain grey View of the asked size (it reports onAdShowed when put on screen); it needs
// PAGSdk.init to have succeeded.
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGBannerAd {
    private View bannerView;
    private PAGBannerAdInteractionListener interactionListener;

    private PAGBannerAd(Context context, PAGBannerSize size) {
        float density = context.getResources().getDisplayMetrics().density;
        bannerView = new View(context);
        bannerView.setBackgroundColor(0xFF505050);
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (interactionListener != null) interactionListener.onAdShowed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static void loadAd(final String slotId, final PAGBannerRequest request, final PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = PAGSdk.getContext();
                if (context == null) {
                    listener.onError(-1, "PAGSdk is not initialized");
                } else if (slotId == null || slotId.length() == 0) {
                    listener.onError(40001, "slot id is empty");
                } else {
                    // Any non-empty slot id loads here without a request; Pangle fetches an ad for
                    // the slot over the network and can report an error when none is filled.
                    listener.onAdLoaded(new PAGBannerAd(context, request.size));
                }
            }
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void destroy() {
        bannerView = null;
        interactionListener = null;
    }
}
