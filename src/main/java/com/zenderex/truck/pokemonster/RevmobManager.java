/*
 * Starts a RevMob session for an activity and, once it has started, loads a link ad for openLink
 * to open. startSession must be called first, because it sets the activity and SDK object that the
 * other methods use. openLink does nothing until the session-started callback sets active.
 */
package com.zenderex.truck.pokemonster;

import android.app.Activity;
import android.widget.Toast;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.link.RevMobLink;

public class RevmobManager {

	RevMob revmob;
	Activity currentActivity;
	boolean debug = false;
	boolean active = false;
	RevMobLink link;

	public void startSession(Activity act) {
		currentActivity = act;
		revmob = RevMob.startWithListener(currentActivity,
				new RevMobAdsListener() {
					@Override
					public void onRevMobSessionStarted() {
						toastOnUiThread("RevMob session is started, showing fullscreen...");
						active = true;
						loadNativeLink();
					}

					@Override
					public void onRevMobSessionNotStarted(String message) {
						toastOnUiThread("RevMob session failed to start");
					}
				});
	}

	void toastOnUiThread(final String message) {
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (debug) {
					Toast.makeText(currentActivity, message, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	public void loadNativeLink() {
		// Each call replaces link, and openLink uses the latest one.
		link = revmob.createLink(currentActivity, new RevMobAdsListener() {
			@Override
			public void onRevMobAdReceived() {
				toastOnUiThread("RevMob - Native Link loaded");
				showNativeImage();
			}

			@Override
			public void onRevMobAdNotReceived(String message) {
				toastOnUiThread("RevMob - Native Link not received.");
			}

			@Override
			public void onRevMobAdClicked() {
				toastOnUiThread("RevMob - Native Link clicked.");
				// After a click a new link is created, so the next openLink opens a fresh ad.
				loadNativeLink();
			}
		});
	}

	void showNativeImage() {

	}

	public void openLink() {
		if (active)
			link.open();
	}
}
