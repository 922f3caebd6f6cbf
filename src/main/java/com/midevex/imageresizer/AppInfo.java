package com.midevex.imageresizer;

import android.graphics.Bitmap;

/**
 * One entry of MainActivity.appList: icon, name, and the link the app listeners open with
 * ACTION_VIEW. All fields stay null until set.
 */
public final class AppInfo {

	private Bitmap image;
	private String appName;
	private String appUrl;
	/**
	 * @return the appName
	 */
	public final String getAppName() {
		return appName;
	}
	/**
	 * @return the appUrl
	 */
	public final String getAppUrl() {
		return appUrl;
	}
	/**
	 * @return the image
	 */
	public final Bitmap getImage() {
		return image;
	}
	/**
	 * @param appName the appName to set
	 */
	public final void setAppName(String appName) {
		this.appName = appName;
	}
	/**
	 * @param appUrl the appUrl to set
	 */
	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	/**
	 * @param image the image to set
	 */
	public final void setImage(Bitmap image) {
		this.image = image;
	}
	
}
