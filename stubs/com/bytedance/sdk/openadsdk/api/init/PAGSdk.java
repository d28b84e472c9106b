// Stand-in for Pangle's PAGSdk: init keeps the application context for the ad views and reports
// success on the main looper (failure for an empty app id).
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {
    private static Context appContext;

    private PAGSdk() {
    }

    public static void init(final Context context, final PAGConfig config, final PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config == null || config.appId == null || config.appId.length() == 0) {
                    if (callback != null) callback.fail(4000, "app id is empty");
                    return;
                }
                appContext = context.getApplicationContext();
                if (callback != null) callback.success();
            }
        });
    }

    /** The context kept by a successful init, or null before it. */
    public static Context getContext() {
        return appContext;
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
