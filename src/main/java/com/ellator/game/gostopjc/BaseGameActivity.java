package com.ellator.game.gostopjc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

/**
 * Base of the game activity: the Google Play Games sign-in (its GoogleApiClient) and the
 * activity-result launchers that the activity registers in onCreate.
 */
public abstract class BaseGameActivity extends Activity {

	/** Client flag for setRequestedClients: the games client. */
	public static final int CLIENT_GAMES = 0x01;

	/** Request codes of the registered launchers start here. */
	static final int REQUEST_CODE_BASE = 0x7100;

	/**
	 * Holds CLIENT_GAMES bits; onCreate reads it once, so a later change has no effect on the
	 * client already built.
	 */
	protected int mRequestedClients = CLIENT_GAMES;
	private GoogleApiClient mApiClient;

	private final ArrayList<ResultEntry<?, ?>> mResultEntries = new ArrayList<ResultEntry<?, ?>>();

	/** Called when a sign-in attempt fails. */
	public abstract void onSignInFailed();

	/** Called when the player is signed in. */
	public abstract void onSignInSucceeded();

	/** Which clients to use (CLIENT_GAMES); call before super.onCreate. */
	protected void setRequestedClients(int requestedClients) {
		mRequestedClients = requestedClients;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the games bit no client is built: getApiClient returns null, isSignedIn is false
		// and every sign-in request fails at once.
		if ((mRequestedClients & CLIENT_GAMES) != 0)
			mApiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
						@Override
						public void onConnected(Bundle connectionHint) {
							onSignInSucceeded();
						}

						@Override
						public void onConnectionSuspended(int cause) {
						}
					})
					.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
						@Override
						public void onConnectionFailed(ConnectionResult result) {
							onSignInFailed();
						}
					}).build();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mApiClient != null && mApiClient.isConnected();
	}

	/** Signs the player in when asked to (a button or the start of the game). */
	public void beginUserInitiatedSignIn() {
		// With no client the failure is reported straight away, so callers always get exactly one
		// of the two callbacks.
		if (mApiClient == null) {
			onSignInFailed();
			return;
		}
		// An existing connection reports success again instead of reconnecting; otherwise the
		// outcome arrives later through the callbacks above.
		if (mApiClient.isConnected())
			onSignInSucceeded();
		else
			mApiClient.connect();
	}

	/**
	 * Registers a launcher that starts the contract's intent and hands the parsed result to the
	 * callback; each launcher has its own request code.
	 */
	public <I, O> ActivityResultLauncher<I> registerForActivityResult(final ActivityResultContract<I, O> contract,
			final ActivityResultCallback<O> callback) {
		// Codes follow registration order: the first launcher gets 0x7100, the second 0x7101, and
		// so on.
		final ResultEntry<I, O> entry = new ResultEntry<I, O>(REQUEST_CODE_BASE + mResultEntries.size(), contract,
				callback);
		mResultEntries.add(entry);
		return new ActivityResultLauncher<I>() {
			@Override
			public void launch(I input) {
				// The entry's code is what onActivityResult matches to find this callback.
				startActivityForResult(contract.createIntent(BaseGameActivity.this, input), entry.requestCode);
			}

			@Override
			public void unregister() {
				mResultEntries.remove(entry);
			}

			@Override
			public ActivityResultContract<I, ?> getContract() {
				return contract;
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Facebook's login and dialogs report through the activity result as well.
		if (Applet.netManager != null && Applet.netManager.facebookCon.GetCallbackManager() != null)
			Applet.netManager.facebookCon.onActivityResult(requestCode, resultCode, data);
		// The first entry with the code consumes the result and returns; only unmatched codes
		// reach the superclass.
		for (int i = 0; i < mResultEntries.size(); i++) {
			ResultEntry<?, ?> entry = mResultEntries.get(i);
			if (entry.requestCode == requestCode) {
				entry.dispatch(resultCode, data);
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	static final class ResultEntry<I, O> {
		final int requestCode;
		final ActivityResultContract<I, O> contract;
		final ActivityResultCallback<O> callback;

		ResultEntry(int requestCode, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
			this.requestCode = requestCode;
			this.contract = contract;
			this.callback = callback;
		}

		void dispatch(int resultCode, Intent data) {
			// The contract turns resultCode and data into the callback's result type.
			callback.onActivityResult(contract.parseResult(resultCode, data));
		}
	}
}
