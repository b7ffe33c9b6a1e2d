/*
 * Wraps the Google Mobile Ads SDK for one activity. It builds one ad request at construction and
 * reuses it for every banner and interstitial load. Ad objects are created and loaded on the UI
 * thread through runOnUiThread. The interstitial unit id must be set with setInterstitialAdUnit
 * before createInterstitial runs. After that the interstitial reloads itself, and callers check
 * hasInterstitial before showing it.
 */
package com.zenderex.truck.pokemonster;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class AdmobManager {
	Activity act;
	AdView admobBanner;
	InterstitialAd admobInterstitial;
	AdRequest adRequest;

	/**
	 * Toasts from toastOnUiThread appear only while this is true.
	 */
	boolean debug = false;
	/**
	 * Set true in the constructor; banner and interstitial creation are skipped while it is false.
	 */
	boolean active = false;
	private String interstitialId = null;
	private String bannerId = null;

	public AdmobManager(Activity act, boolean isTest) {
		this.act = act;
		active = true;
		AdRequest.Builder builder = new AdRequest.Builder();
		// In test mode the emulator and this device get test ads; the device is named by the
		// upper-case MD5 hex of its ANDROID_ID.
		if (isTest) {
			builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(
					MD5(Settings.Secure.getString(act.getContentResolver(),
							Settings.Secure.ANDROID_ID)));
		}
		adRequest = builder.build();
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

	public void setInterstitialAdUnit(String adUnitId) {
		interstitialId = adUnitId;
	}

	/**
	 * Adds a smart banner to the ViewGroup with the given id. The container is made visible once
	 * an ad loads and hidden when a click takes the user out of the app.
	 */
	void createBanner(final String adUnitId, final int id) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (active) {
					admobBanner = new AdView(act);
					admobBanner.setAdUnitId(adUnitId);
					admobBanner.setAdSize(AdSize.SMART_BANNER);
					((ViewGroup) act.findViewById(id)).addView(admobBanner);
					admobBanner.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							act.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									act.findViewById(id).setVisibility(
											View.VISIBLE);
								}
							});
						};

						@Override
						public void onAdLeftApplication() {
							super.onAdLeftApplication();
							act.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									act.findViewById(id).setVisibility(
											View.GONE);
								}
							});
						};
					});
					admobBanner.loadAd(adRequest);
				}
			}
		});
	}

	public void createInterstitial() {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An InterstitialAd that exists is kept: it is loaded, or its listener loads it
				// again.
				if (active && admobInterstitial == null) {
					// Without a unit id nothing is created, and the message shows only in debug
					// mode.
					if (interstitialId == null) {
						toastOnUiThread("Admob - Interstitial id is not set, please do setInterstitialAdUnit(String id)");
						return;
					}
					admobInterstitial = new InterstitialAd(act);
					admobInterstitial.setAdUnitId(interstitialId);
					// Reloading with the same request after a failure and after a close keeps this
					// one object trying to have an ad ready.
					admobInterstitial.setAdListener(new AdListener() {
						public void onAdFailedToLoad(int errorCode) {
							admobInterstitial.loadAd(adRequest);
						};

						public void onAdClosed() {
							admobInterstitial.loadAd(adRequest);
						};
					});
					admobInterstitial.loadAd(adRequest);
				}
			}
		});
	}

	/**
	 * Each digest byte becomes two hex digits: OR-ing with 0x100 forces three digits and
	 * substring(1, 3) keeps the last two, so 0x0A gives 10a and then 0a. Returns null when MD5 is
	 * unavailable.
	 */
	String MD5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] array = md.digest(text.getBytes());
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < array.length; ++i) {
				sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100)
						.substring(1, 3));
			}
			return sb.toString().toUpperCase(Locale.ENGLISH);
		} catch (NoSuchAlgorithmException e) {
		}
		return null;
	}

	/**
	 * False until createInterstitial has run and an ad has finished loading.
	 */
	public boolean hasInterstitial() {
		return admobInterstitial != null && admobInterstitial.isLoaded();
	}

	public InterstitialAd getInterstitial() {
		return admobInterstitial;
	}

	public void showInterstitial() {
		getInterstitial().show();
	}

	public AdView getBanner() {
		return admobBanner;
	}

}
