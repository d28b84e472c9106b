// Stand-in for the Facebook SDK's FacebookSdk: keeps the application context and, at
// initialisation, restores the access token saved by an earlier login.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static final int REQUEST_CODE_OFFSET = 0xface;
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (applicationContext != null) return;
        applicationContext = context.getApplicationContext();
        AccessToken.restore();
    }

    /**
     * Null before sdkInitialize in this stub; the SDK's throws instead.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= REQUEST_CODE_OFFSET && requestCode < REQUEST_CODE_OFFSET + 100;
    }
}
