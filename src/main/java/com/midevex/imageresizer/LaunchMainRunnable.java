/*
 * Starts MainActivity from the given SplashScreen and then finishes the splash screen, so it
 * leaves the back stack.
 */
package com.midevex.imageresizer;

import android.content.Intent;

final class LaunchMainRunnable implements Runnable {
	private final SplashScreen splashScreen;

	LaunchMainRunnable(SplashScreen splashScreen) {
		this.splashScreen = splashScreen;
	}
	
	@Override
	public final void run() {
		Intent mainIntent = new Intent(this.splashScreen, MainActivity.class);
		this.splashScreen.startActivity(mainIntent);
		this.splashScreen.finish();
	}
}
