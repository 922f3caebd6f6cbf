/*
 * When the third app icon in the exit dialog is tapped, it opens the URL of appList entry 2 with
 * an ACTION_VIEW intent. It needs at least three entries, so a null or shorter list makes the tap
 * do nothing.
 */
package com.midevex.imageresizer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenThirdAppListener implements View.OnClickListener{
	final MainActivity activity;
	
	

	/**
	 * @param activity
	 */
	OpenThirdAppListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if(MainActivity.appList != null)
		{
			if(MainActivity.appList.size()>=3)
			{
		Intent appIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(MainActivity.appList.get(2).getAppUrl()));
		activity.startActivity(appIntent);
			}
				
		}
		}
	
}
