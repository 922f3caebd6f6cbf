package com.midevex.imageresizer;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class PickImageListener implements View.OnClickListener{
	final MainActivity activity;
	/**
	 * @param activity
	 */
	PickImageListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Picks from the external media store, which holds the user's photos. The result comes back
		// with request code 0 and is decoded in onActivityResult.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult (intent, 0);
	}
	
}
