// Stand-in for Tapjoy's TJPlacement: requestContent (once connected) makes the content available
// and ready on the main looper; showContent opens and dismisses ready content once.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentAvailable;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    /**
     * Fetches nothing, unlike Tapjoy: once connected, content turns available and ready at once.
     */
    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!Tapjoy.isConnected()) {
                    if (listener != null) listener.onRequestFailure(TJPlacement.this, new TJError(-1, "Tapjoy is not connected"));
                    return;
                }
                contentAvailable = true;
                if (listener != null) listener.onRequestSuccess(TJPlacement.this);
                contentReady = true;
                if (listener != null) listener.onContentReady(TJPlacement.this);
            }
        });
    }

    public void showContent() {
        if (!contentReady) return;
        contentReady = false;
        contentAvailable = false;
        // Shows nothing on screen, unlike Tapjoy; show and dismiss fire back to back.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onContentShow(TJPlacement.this);
                listener.onContentDismiss(TJPlacement.this);
            }
        });
    }

    @Override
    public String toString() {
        return "TJPlacement{" + name + "}";
    }
}
