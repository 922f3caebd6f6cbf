/*
 * Stand-in for the ads SDK's AdSize (the real SDK is not served here): the banner size only.
 */
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Has no size; the SDK's BANNER is 320x50 dp.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
