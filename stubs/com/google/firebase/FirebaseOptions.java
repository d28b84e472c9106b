// Stand-in for Firebase's FirebaseOptions: the app id read from the "google_app_id" string
// resource (null when the resource is missing, as there is nothing to configure then).
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    private final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    public static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) return null;
        return new FirebaseOptions(context.getString(id));
    }
}
