// Stand-in for Google Sign-In's GoogleSignIn. There is one local player; the player counts as
// signed in until signOut, and the sign-in screen (PlayGamesStandInActivity) signs it in again.
// The signed-out mark is kept in the app's shared preferences ("google_signin_standin").
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Boolean extra the sign-in screen puts in its result when the player chose to sign in. */
    public static final String EXTRA_SIGNED_IN = "com.google.android.gms.auth.api.signin.STANDIN_SIGNED_IN";

    static final int SIGN_IN_REQUIRED = 4;
    static final int SIGN_IN_CANCELLED = 12501;
    private static final String KEY_SIGNED_OUT = "signed_out";

    private static SharedPreferences prefs;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The options and their scopes are ignored in this stub; the real client requests them at
        // sign-in.
        prefs = activity.getApplicationContext().getSharedPreferences("google_signin_standin", Context.MODE_PRIVATE);
        return new GoogleSignInClient(activity.getApplicationContext());
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.getBooleanExtra(EXTRA_SIGNED_IN, false)) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "Sign in cancelled"));
        }
        setSignedIn(true);
        return Tasks.forResult(GoogleSignInAccount.LOCAL_PLAYER);
    }

    public static boolean isSignedIn() {
        return prefs == null || !prefs.getBoolean(KEY_SIGNED_OUT, false);
    }

    static void setSignedIn(boolean signedIn) {
        if (prefs != null) prefs.edit().putBoolean(KEY_SIGNED_OUT, !signedIn).apply();
    }
}
