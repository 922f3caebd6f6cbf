/*
 * Shows MainActivity.resultBitmap for resizing, with the width and height fields preset to the
 * bitmap's size. WidthWatcher and HeightWatcher follow edits to those fields, and the convert
 * button gets SaveResizedImageListener.
 */
package com.midevex.imageresizer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ResizeActivity extends Activity {

	private ImageView preview;
	EditText widthField,heightField;
	private Button convertButton;
	/**
	 * The size of resultBitmap as read in onCreate; both stay 0 when it is null.
	 */
	int originalWidth,originalHeight;
	CheckBox keepRatioBox;
	RadioGroup qualityGroup,formatGroup;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
		// The layout is set before super.onCreate, which comes at the end, after the try, so it
		// still runs when setup throws.
		setContentView(R.layout.resize);
		preview = (ImageView)findViewById(R.id.i1);
		if(MainActivity.resultBitmap != null){//resize bitmap is not null
			preview.setImageBitmap(MainActivity.resultBitmap);
		}
		else{
			// finish only marks the activity to close; the setup below still runs, and the next
			// use of resultBitmap is guarded by its own null check.
			finish();
		}
		widthField = (EditText)findViewById(R.id.width);
		heightField = (EditText)findViewById(R.id.height);
		convertButton = (Button)findViewById(R.id.convert);
		keepRatioBox = (CheckBox)findViewById(R.id.c1);
		qualityGroup = (RadioGroup)findViewById(R.id.rg1);
		formatGroup = (RadioGroup)findViewById(R.id.rg2);
		if(MainActivity.resultBitmap != null){
		originalWidth =  MainActivity.resultBitmap.getWidth();
		originalHeight = MainActivity.resultBitmap.getHeight();
		// Appending an empty string turns the int into its decimal text, such as "1080".
		widthField.setText(originalWidth+"");
		heightField.setText(originalHeight+"");
		}
		// Each watcher and the convert listener get this activity. The watchers are added after
		// the initial setText calls, so those calls do not reach them.
		widthField.addTextChangedListener(new WidthWatcher(this));
		heightField.addTextChangedListener(new HeightWatcher(this));
		convertButton.setOnClickListener(new SaveResizedImageListener(this));
		}
		catch(Exception e)
		{
			
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		try{
		// Runs on every resume, replacing the banner in the R.id.banner container.
		FrameLayout adsContainer = (FrameLayout)findViewById(R.id.banner);
		 AdView adView = new AdView(this);
	         adView.setAdSize(AdSize.BANNER);
	         adView.setAdUnitId(MainActivity.adUnitId);
	         adsContainer.removeAllViews();
	         adsContainer.addView(adView);
	         adView.loadAd(new AdRequest.Builder().build());

		}
		catch(Exception e)
		{
			
		}
		super.onResume();
	}
}
