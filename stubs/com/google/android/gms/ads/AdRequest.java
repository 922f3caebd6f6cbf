/*
 * Stand-in for the ads SDK's AdRequest (the real SDK is not served here): an empty request,
 * built by its Builder. Only the members that the app calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
