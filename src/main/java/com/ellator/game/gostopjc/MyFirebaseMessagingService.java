package com.ellator.game.gostopjc;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives the messaging registration token and hands it to the game: it becomes
 * mainActivity.gcmId, and the network manager is told that a token arrived.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onNewToken(String token) {
		if (token == null)
			return;
		// The token is kept even before the network manager exists, so it can be read later.
		mainActivity.gcmId = token;
		if (Applet.netManager != null)
			Applet.netManager.GcmRecieved();
	}
}
