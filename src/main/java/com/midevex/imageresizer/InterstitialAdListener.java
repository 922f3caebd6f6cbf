/*
 * When the interstitial ad closes, it loads the next ad, then sets the main layout and runs
 * initViews, which needs that layout's views.
 */
package com.midevex.imageresizer;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
	final MainActivity activity;

	/**
	 * @param activity
	 */
	InterstitialAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdClosed() {
		activity.loadInterstitialAd();
		 activity.setContentView (R.layout.activity_main);
		  activity.initViews ();
	}
}
