/*
 * Answers online or offline from the system ConnectivityManager's active network.
 */
package com.midevex.imageresizer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells MainActivity whether it is online, which decides the interstitial wait and the app list.
 */
final class NetworkChecker {
	private final Context context;

	NetworkChecker(Context context) {
		this.context = context;
	}

	final boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// No active network gives null, which reads as offline; a network that exists but is still
		// connecting also counts as offline.
		return info != null && info.isConnected();
	}
}
