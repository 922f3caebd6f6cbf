/*
 * Handles gallery taps: it stores the tapped position in selectedIndex and shows imageFiles[pos]
 * in mainImage. Positions line up because GalleryAdapter builds item pos from the same array.
 */
package com.midevex.imageresizer;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener{
	final GalleryActivity activity ;
	
	

	GalleryItemClickListener(GalleryActivity activity) {
		super();
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		activity.selectedIndex=pos;
		activity.mainImage.setImageURI(Uri.fromFile(activity.imageFiles[pos]));
	}
	
}
