// Stand-in for the Chartboost SDK: it initializes and caches interstitials later on the main looper,
// and a shown interstitial stays on screen until the back key closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static ChartboostDelegate delegate;
	private static final Set<String> cached = new HashSet<>();
	private static String onScreen;

	private static void later(Runnable action) {
		new Handler(Looper.getMainLooper()).post(action);
	}

	// Each start is a new session: nothing is cached or on screen.
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		cached.clear();
		onScreen = null;
		later(() -> {
			if (delegate != null)
				delegate.didInitialize();
		});
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	// This stand-in never caches unasked.
	public static void setAutoCacheAds(boolean autoCache) {
	}

	public static void setDelegate(ChartboostDelegate newDelegate) {
		delegate = newDelegate;
	}

	public static void cacheInterstitial(String location) {
		// Caching here always succeeds on the next main-looper pass, unlike Chartboost, which
		// fetches the ad over the network and can call didFailToLoadInterstitial.
		later(() -> {
			cached.add(location);
			if (delegate != null)
				delegate.didCacheInterstitial(location);
		});
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains(location);
	}

	public static void showInterstitial(String location) {
		if (cached.remove(location))
			onScreen = location;
	}

	public static boolean onBackPressed() {
		if (onScreen == null)
			return false;
		String location = onScreen;
		onScreen = null;
		if (delegate != null)
			delegate.didCloseInterstitial(location);
		return true;
	}
}
