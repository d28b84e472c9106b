// Stand-in for the Facebook SDK's LoginManager: logs in the one local player at once, without a
// login screen. The player's id is made once on this device and kept in the app's shared
// preferences ("facebook_login_standin"); the login result goes to the registered callback on the
// main looper.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.Random;
import java.util.UUID;

public class LoginManager {
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /**
     * The CallbackManager is ignored in this stub, whereas the SDK registers the callback with it.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * The activity and permissions are ignored in this stub, which logs in at once with no login
     * screen, unlike the Facebook SDK, which starts a login activity whose result returns through
     * the CallbackManager.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<LoginResult> cb = callback;
                Context context = FacebookSdk.getApplicationContext();
                if (context == null) {
                    if (cb != null) cb.onError(new FacebookException("The SDK has not been initialized"));
                    return;
                }
                AccessToken token = new AccessToken(UUID.randomUUID().toString(), localUserId(context));
                AccessToken.setCurrentAccessToken(token);
                if (cb != null) cb.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private static String localUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("facebook_login_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            Random random = new Random();
            StringBuilder sb = new StringBuilder().append(1 + random.nextInt(9));
            while (sb.length() < 15) sb.append(random.nextInt(10));
            id = sb.toString();
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }
}
