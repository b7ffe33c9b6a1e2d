// Stand-in for Chartboost's delegate.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Declares fewer callbacks than Chartboost's delegate.
 */
public abstract class ChartboostDelegate {
	public void didInitialize() {
	}

	public void didCacheInterstitial(String location) {
	}

	public void didCloseInterstitial(String location) {
	}

	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	}
}
