/*
 * Fetches and parses the app list on an AsyncTask background thread: doInBackground ignores its
 * params, passes MainActivity.appListUrl to a new AppListParser, and returns true unless that call
 * throws.
 */
package com.midevex.imageresizer;

import android.os.AsyncTask;

/*
 * 
 * This AppListLoadTask is responsible for loading of application list in the background.
 * It starts the AppListParser which is responsible for parsing xml file.
 */
final class AppListLoadTask extends AsyncTask<String, Void, Boolean> {
	private final MainActivity activity;

	AppListLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Boolean doInBackground(String... params) {
		try {
			new AppListParser().parseXmlData(MainActivity.appListUrl);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
