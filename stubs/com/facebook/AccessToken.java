// Stand-in for the Facebook SDK's AccessToken: the login of the local player. The current token
// is kept in the app's shared preferences ("facebook_standin") so a login lasts across starts;
// changes are told to the AccessTokenTrackers on the main looper.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccessToken {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";
    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Always false in this stub; the SDK's token counts as expired once its expiration date has
     * passed.
     */
    public boolean isExpired() {
        return false;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old;
        synchronized (AccessToken.class) {
            old = current;
            if (old == token) return;
            current = token;
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                if (token == null) prefs.edit().clear().apply();
                else prefs.edit().putString(KEY_TOKEN, token.token).putString(KEY_USER_ID, token.userId).apply();
            }
        }
        AccessTokenTracker.notifyChanged(old, token);
    }

    static synchronized void restore() {
        SharedPreferences prefs = prefs();
        if (prefs == null || current != null) return;
        String token = prefs.getString(KEY_TOKEN, null);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (token != null && userId != null) current = new AccessToken(token, userId);
    }

    private static SharedPreferences prefs() {
        Context context = FacebookSdk.getApplicationContext();
        return context == null ? null : context.getSharedPreferences("facebook_standin", Context.MODE_PRIVATE);
    }
}
