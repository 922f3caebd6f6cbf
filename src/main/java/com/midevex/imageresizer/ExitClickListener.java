/*
 * Handles the exit button of the dialog from MainActivity.onBackPressed: it dismisses that dialog,
 * then finishes the activity.
 */
package com.midevex.imageresizer;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final MainActivity activity;
	/**
	 * @param activity
	 */
	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		activity.exitDialog.dismiss();
		activity.finish ();

	}
}
