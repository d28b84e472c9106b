// Stand-in for the Facebook SDK's AccessTokenTracker: tracks from construction until stopTracking
// and is told, on the main looper, each time the current access token changes.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> trackers = new ArrayList<>();

    /**
     * Tracking starts in the constructor, as with the SDK's default constructor, but this stub has
     * no startTracking or isTracking to restart or query it.
     */
    public AccessTokenTracker() {
        synchronized (trackers) {
            trackers.add(this);
        }
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        synchronized (trackers) {
            trackers.remove(this);
        }
    }

    static void notifyChanged(final AccessToken oldToken, final AccessToken newToken) {
        final List<AccessTokenTracker> copy;
        synchronized (trackers) {
            copy = new ArrayList<>(trackers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AccessTokenTracker t : copy) {
                    synchronized (trackers) {
                        if (!trackers.contains(t)) continue;
                    }
                    t.onCurrentAccessTokenChanged(oldToken, newToken);
                }
            }
        });
    }
}
