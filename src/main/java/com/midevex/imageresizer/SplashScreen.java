/*
 * Shows splashlayout, then after 2000 ms runs LaunchMainRunnable with this activity. The Handler
 * is created in onCreate, so the runnable runs on the main thread.
 */
package com.midevex.imageresizer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends Activity {

	// back is ignored while the splash is showing
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
		setContentView(R.layout.splashlayout);
		Handler handler = new Handler();
		handler.postDelayed(new LaunchMainRunnable(this), 2000);
		}
		catch(Exception e)
		{
			
		}
	}
}
