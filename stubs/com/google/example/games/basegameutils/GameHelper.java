// Stand-in for BaseGameUtils' GameHelper, the Play Games sign-in helper: a sign-in screen started for
// a result connects the client when the user answers OK.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public static final int CLIENT_GAMES = 0x1;
	static final int RC_SIGN_IN = 9001;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final Activity activity;
	private final GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;

	public GameHelper(Activity activity, int clients) {
		// clients is ignored; GameHelper builds its client with those APIs.
		this.activity = activity;
	}

	public void enableDebugLog(boolean enabled) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	// Only the user starts a sign-in here, so there is nothing to do on start and stop.
	public void setMaxAutoSignInAttempts(int max) {
	}

	public void onStart(Activity act) {
	}

	public void onStop() {
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public void beginUserInitiatedSignIn() {
		activity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), RC_SIGN_IN);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_SIGN_IN)
			return;
		if (resultCode == Activity.RESULT_OK) {
			// Connects at once; GameHelper reports success only after its asynchronous connect
			// finishes.
			client.connect();
			listener.onSignInSucceeded();
		} else {
			listener.onSignInFailed();
		}
	}

	public void signOut() {
		client.disconnect();
	}
}
