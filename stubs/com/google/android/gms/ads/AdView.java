// Stand-in for Google Mobile Ads' banner: an empty view whose ad loads later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		post(() -> {
			// Always loads here; a real AdView can call onAdFailedToLoad instead.
			if (!destroyed)
				listener.onAdLoaded();
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
