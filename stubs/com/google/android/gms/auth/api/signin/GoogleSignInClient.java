// Stand-in for Google Sign-In's GoogleSignInClient (see GoogleSignIn): silent sign-in gives the
// local player unless it signed out; the sign-in intent opens the stand-in sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.PlayGamesStandInActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, PlayGamesStandInActivity.class)
                .putExtra(PlayGamesStandInActivity.EXTRA_SCREEN, PlayGamesStandInActivity.SCREEN_SIGN_IN)
                .putExtra(PlayGamesStandInActivity.EXTRA_PLAYER_NAME, GoogleSignInAccount.LOCAL_PLAYER.getDisplayName());
    }

    /**
     * Completes at once with the fixed local player unless signOut was called; the real client may
     * have to sign in asynchronously.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        if (!GoogleSignIn.isSignedIn()) {
            return Tasks.forException(new ApiException(GoogleSignIn.SIGN_IN_REQUIRED, "Sign in required"));
        }
        return Tasks.forResult(GoogleSignInAccount.LOCAL_PLAYER);
    }

    public Task<Void> signOut() {
        GoogleSignIn.setSignedIn(false);
        return Tasks.forResult(null);
    }
}
