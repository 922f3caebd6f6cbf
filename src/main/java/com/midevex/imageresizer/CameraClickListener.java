/*
 * Click handler for MainActivity's camera button that starts an outside camera app for a result;
 * it reads photoFile only when clicked, so the activity must have set that field by then.
 */
package com.midevex.imageresizer;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

final class CameraClickListener implements View.OnClickListener{
	final MainActivity activity;
	/**
	 * @param activity
	 */
	CameraClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The camera writes the photo to photoFile. The result comes back with request code 1 and
		// is read from that file in onActivityResult.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
		activity.startActivityForResult (intent, 1);
	}
	
}
