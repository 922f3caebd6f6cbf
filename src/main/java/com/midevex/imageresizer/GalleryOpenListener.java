/*
 * Handles the view-files button by opening GalleryActivity with an explicit intent. No result is
 * expected back, so it uses plain startActivity.
 */
package com.midevex.imageresizer;

import android.content.Intent;
import android.view.View;

final class GalleryOpenListener implements View.OnClickListener {
   final MainActivity activity;
	

	/**
	 * @param activity
	 */
	GalleryOpenListener(MainActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		Intent i= new Intent(activity,GalleryActivity.class);
		activity.startActivity(i);
	}
	 
}
