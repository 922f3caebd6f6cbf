/*
 * Closes the exit dialog that MainActivity.onBackPressed built, leaving the activity running so
 * the user stays in the app.
 */
package com.midevex.imageresizer;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener{
	final MainActivity activity;

	/**
	 * @param activity
	 */
	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
	}
	
}
