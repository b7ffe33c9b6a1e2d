/*
 * Wraps the static Chartboost SDK for one activity, forwards the activity lifecycle calls to it
 * and handles interstitials by location name. The constructor starts the SDK with the app id and
 * signature and turns off automatic caching. With caching off, interstitials are cached only
 * through createInterstitial. The delegate installed there marks the SDK ready and caches a new ad
 * after an interstitial closes or fails to load.
 */
package com.zenderex.truck.pokemonster;

import android.app.Activity;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartboostManager {

	Activity act;

	boolean debug = false;
	/**
	 * Set true only by the delegate's didInitialize. Until then hasInterstitial returns false, so
	 * createInterstitial always installs the delegate and requests a cache.
	 */
	boolean active = false;
	boolean autoCacheAd = false;

	public ChartboostManager(Activity act, String appid, String appsign) {
		this.act = act;
		Chartboost.startWithAppId(act, appid, appsign);
		Chartboost.onCreate(act);
		Chartboost.setAutoCacheAds(autoCacheAd);
	}

	public void setDelegate() {
		Chartboost.setDelegate(delegate);
	}

	public void removeDelegate() {
		Chartboost.setDelegate(null);
	}

	void toastOnUiThread(final String message) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (debug) {
					Toast.makeText(act, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Skips the cache request when an ad for this location is already ready.
	 */
	public void createInterstitial(String location) {
		if (!hasInterstitial(location)) {
			setDelegate();
			toastOnUiThread("Chartboost - Create new interstitial");
			Chartboost.cacheInterstitial(location);
		}
	}

	public boolean hasInterstitial(String location) {
		if (!active)
			return false;
		return Chartboost.hasInterstitial(location);
	}

	public void showInterstitial(String location) {
		toastOnUiThread("Chartboost - Show interstitial");
		Chartboost.showInterstitial(location);
	}

	private ChartboostDelegate delegate = new ChartboostDelegate() {
		public void didInitialize() {
			active = true;
		}

		// A close or a load failure at once requests a new cache for the same location, as long as
		// this delegate is installed.
		public void didCloseInterstitial(String location) {
			createInterstitial(location);
		};

		public void didCacheInterstitial(String location) {
			toastOnUiThread("Chartboost - Interstitial cache succesful");
		}

		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			toastOnUiThread("Chartboost - Failed to load interstitial, error code "+ error);
			createInterstitial(location);
		}		
	};
	public void onStart() {
		Chartboost.onStart(act);
	}

	public void onResume() {
		Chartboost.onResume(act);
	}

	public void onPause() {
		Chartboost.onPause(act);
	}

	public void onStop() {
		Chartboost.onStop(act);
	}

	public void onDestroy() {
		Chartboost.onDestroy(act);
	}

	public boolean isBackPressed() {
		return Chartboost.onBackPressed();
	}

}
