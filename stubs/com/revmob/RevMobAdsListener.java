// Stand-in for RevMob's listener.
package com.revmob;

/**
 * Fewer callbacks than RevMob's listener.
 */
public abstract class RevMobAdsListener {
	public void onRevMobSessionStarted() {
	}

	public void onRevMobSessionNotStarted(String message) {
	}

	public void onRevMobAdReceived() {
	}

	public void onRevMobAdNotReceived(String message) {
	}

	public void onRevMobAdClicked() {
	}
}
