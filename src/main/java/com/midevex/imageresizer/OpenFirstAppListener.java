/*
 * When the first app icon in the exit dialog is tapped, it opens the URL of appList entry 0 with
 * an ACTION_VIEW intent. A null or empty appList makes the tap do nothing.
 */
package com.midevex.imageresizer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenFirstAppListener implements View.OnClickListener{
	final MainActivity activity;
	
	

	/**
	 * @param activity
	 */
	OpenFirstAppListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if(MainActivity.appList != null)
		{
			if(MainActivity.appList.size()>0)
			{
		Intent appIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(MainActivity.appList.get(0).getAppUrl()));
		activity.startActivity(appIntent);
				
			}
		}
		}
	
	}
