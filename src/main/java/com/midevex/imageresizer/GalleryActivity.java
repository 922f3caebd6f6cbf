/*
 * Shows the images saved under the ImageResizer folder of external storage as a Gallery strip fed
 * by GalleryAdapter, with a large view of the chosen file. onCreate lists and reverses the files
 * into imageFiles, which the adapter and GalleryItemClickListener both read by position. The
 * adapter also reads screenWidth to size its items. onResume gives the banner container a new
 * banner ad.
 */
package com.midevex.imageresizer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class GalleryActivity extends Activity {
	ImageView mainImage;
	ImageView previewView;
	/**
	 * Position of the image last tapped in the gallery; GalleryItemClickListener sets it.
	 */
	int selectedIndex;
	 File[] imageFiles;
	 private File imageDir;
	/**
	 * GalleryAdapter sizes each item screenWidth/3 by screenWidth/4, so a width of 1080 gives
	 * items of 360 by 270 pixels.
	 */
	int screenWidth,screenHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galleryactivity);
        mainImage=(ImageView)findViewById(R.id.image1);
        previewView = (ImageView)findViewById(R.id.img2);
        // Stays hidden unless at least one image is found, so the preview button appears only when
        // mainImage has something to show.
        previewView.setVisibility(View.GONE);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth=displayMetrics.widthPixels;
        screenHeight=displayMetrics.heightPixels;
        imageDir=new File (Environment.getExternalStorageDirectory ().getAbsolutePath () + "/ImageResizer");
        if (imageDir.exists())
        {
            // Only .jpg, .jpeg and .png names, in any case, are kept (see ImageFileFilter).
            imageFiles = imageDir.listFiles(new ImageFileFilter(this));
			// newest files first: reverse the listed order
			File[] tempImageFiles = imageFiles;
			imageFiles = new File[tempImageFiles.length];
			// i walks down from the last index while j walks up from 0; with 3 files, entries 2,
			// 1, 0 land in slots 0, 1, 2.
			for(int i= tempImageFiles.length-1, j=0; i>=0;i--,j++){
				imageFiles[j] = tempImageFiles[i];
			}
            if (imageFiles.length > 0) {
                // The first entry after reversal is shown large before any tap.
                mainImage.setImageURI (Uri.fromFile(imageFiles[0]));
                previewView.setVisibility(View.VISIBLE);
            }}
        else
        {
            Toast.makeText(getBaseContext(), "There is no images.", Toast.LENGTH_LONG).show();
        }
        Gallery gallery=(Gallery)findViewById(R.id.gallery1);
        gallery.setAdapter(new GalleryAdapter(this,this));
        gallery.setOnItemClickListener(new GalleryItemClickListener(this));
        }
        catch(Exception e)
        {
        	
        }
        // Runs outside the try, so the preview listener is attached even when an exception stopped
        // the setup above.
        previewView.setOnClickListener(new PreviewClickListener(this));
    }

    @Override
    protected void onResume() {
        try{
        // Runs on every resume, replacing the banner in the R.id.banner container each time.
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
