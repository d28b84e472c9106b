// Stand-in for Google Sign-In's GoogleSignInAccount: the one local player of the stand-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    static final GoogleSignInAccount LOCAL_PLAYER = new GoogleSignInAccount("Player");

    private final String displayName;

    private GoogleSignInAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
