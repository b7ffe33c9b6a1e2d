// Stand-in for RevMob's link ad: it loads later on the main looper and opens a page of more games.
package com.revmob.ads.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.revmob.RevMobAdsListener;

public class RevMobLink {
	private final Activity activity;
	private final RevMobAdsListener listener;

	public RevMobLink(Activity activity, RevMobAdsListener listener) {
		this.activity = activity;
		this.listener = listener;
		// Always received here; RevMob can report onRevMobAdNotReceived.
		new Handler(Looper.getMainLooper()).post(listener::onRevMobAdReceived);
	}

	public void open() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=games")));
		listener.onRevMobAdClicked();
	}
}
