// Stand-in for the RevMob SDK: the session starts later on the main looper.
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.revmob.ads.link.RevMobLink;

public class RevMob {

	public static RevMob startWithListener(Activity activity, RevMobAdsListener listener) {
		// Always starts here; RevMob can report onRevMobSessionNotStarted.
		new Handler(Looper.getMainLooper()).post(listener::onRevMobSessionStarted);
		return new RevMob();
	}

	public RevMobLink createLink(Activity activity, RevMobAdsListener listener) {
		return new RevMobLink(activity, listener);
	}
}
