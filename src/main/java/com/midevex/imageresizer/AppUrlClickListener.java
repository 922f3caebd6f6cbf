/*
 * Opens the fourth app of the shared list (index 3) in a viewing activity when clicked. It does
 * nothing until the list exists and holds at least four apps.
 */
package com.midevex.imageresizer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/*
 * 
 * This AppUrlClickListener opens the URL of the fourth app in the MainActivity app list.
 * 
 */
final class AppUrlClickListener implements View.OnClickListener {
	private final MainActivity activity;

	AppUrlClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (MainActivity.appList != null && MainActivity.appList.size() >= 4) {
			this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.appList.get(3).getAppUrl())));
		}
	}
}
