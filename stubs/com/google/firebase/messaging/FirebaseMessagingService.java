// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a started Service that hands
// the local registration token to onNewToken the first time it runs (no messages arrive, as there
// is no messaging server).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    private static final String KEY_TOKEN_GIVEN = "token_given";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences prefs = FirebaseMessaging.prefs(this);
        String token = FirebaseMessaging.token(prefs);
        if (!token.equals(prefs.getString(KEY_TOKEN_GIVEN, null))) {
            prefs.edit().putString(KEY_TOKEN_GIVEN, token).apply();
            onNewToken(token);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
