/*
 * Click handler for GalleryActivity's preview that asks another app to show the selected picture
 * file.
 */
package com.midevex.imageresizer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PreviewClickListener implements View.OnClickListener{
	final GalleryActivity activity;
	/**
	 * @param activity
	 */
	PreviewClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Opens the picture selected in the gallery (the first one until a thumbnail is clicked).
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// imageFiles must be non-null and selectedIndex inside it; GalleryActivityTest shows the
		// preview hidden when there are no images.
		intent.setDataAndType(Uri.fromFile(activity.imageFiles[activity.selectedIndex]), "image/*");
		activity.startActivity(intent);
	}
	
}
