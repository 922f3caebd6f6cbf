/*
 * Main screen of the app, where three buttons get CameraClickListener, PickImageListener and
 * GalleryOpenListener. Results for request 0 (a picked image) and request 1 (the photo file) are
 * decoded into the static resultBitmap, and then ResizeActivity opens. If the device is online at
 * start, the layout is held back while an interstitial ad loads behind a progress dialog and a
 * Timer ticks every 500 ms. InterstitialAdListener builds the main layout once the ad closes, or
 * TimerTickRunnable builds it after 14 ticks. Back shows an exit dialog fed by the static appList.
 */
package com.midevex.imageresizer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	private int screenHeight;
	private int screenWidth;
	private ImageView cameraButton;
	private ImageView pickImageButton;
	private ImageView viewFilesButton;
	/**
	 * A new dialog is made on each Back press; DismissDialogListener and ExitClickListener read
	 * this field to close it.
	 */
	Dialog exitDialog;
	/**
	 * Fixed file myDir/myPicName.jpg, set in initViews. Request 1 results are read from it, and
	 * the scaled image is written back over it.
	 */
	File photoFile;
	public static String adUnitId = "YOUR_BANNER_AD_UNIT_ID";
	/**
	 * Address of the app list that AppListLoadTask loads.
	 */
	public static String appListUrl = "http://apps.example/tools1.xml";
	/**
	 * Static so that OpenFirstAppListener and its siblings can read it. The exit dialog uses it
	 * only when it holds at least four entries.
	 */
	public static List<AppInfo> appList;
	private Animation blinkAnimation;
	private NetworkChecker networkChecker;
	private Boolean isOnline =false;

	/**
	 * Created only on the online path of onCreate, and that is the only path that starts the timer
	 * or sets the ad listener that use it.
	 */
	InterstitialAd interstitialAd;

	private String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	Timer timer;
	TimerTask timerTask;
	ProgressDialog progressDialog;

	/**
	 * Counts timer ticks. TimerTickTask increments it on the timer thread, and TimerTickRunnable
	 * compares it with 14 and resets it after giving up.
	 */
	int timerTicks = 0;

	/**
	 * Built with the activity object on the main thread, so runnables posted to it from the timer
	 * thread run on the UI thread.
	 */
	final Handler handler = new Handler();
	/**
	 * Static hand-off of the chosen image to ResizeActivity, which finishes at once when this is
	 * null.
	 */
	public static Bitmap resultBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		networkChecker= new NetworkChecker(getApplicationContext());
		isOnline= networkChecker.isConnectingToInternet();

		  // Offline, the main layout is shown at once. Online, it waits for the ad to close or for
		  // the timer fallback, so no layout is set on that path here.
		  if(isOnline)
		  {
		  
		  interstitialAd = new InterstitialAd(this); 
		  interstitialAd.setAdUnitId(interstitialAdUnitId);
		  
		  loadInterstitialAd();
		  
		  startTimer();
		  
		  interstitialAd.setAdListener(new InterstitialAdListener(this));
		  
		  }
		  else{
		 
		  setContentView (R.layout.activity_main);
		  initViews ();
		  }
	}

	 /**
	  * Requests a fresh interstitial; it is called at start and again after each close, and
	  * interstitialAd must already exist.
	  */
	 final void loadInterstitialAd() {
	 AdRequest request = new AdRequest.Builder().build();
	 interstitialAd.loadAd(request);
	 }

	/**
	 * Builds the main screen. activity_main must be set first, because every view here comes from
	 * findViewById. It can run more than once: after each ad close or on the timer fallback.
	 */
	public void initViews() {
		// Shrinks the view to 90 percent about its center and back, 300 ms each way, forever; the
		// exit dialog applies it to the app icons.
		blinkAnimation = new ScaleAnimation(
		         1.0f, 0.9f, // Start and end values for the X axis scaling
		         1.0f, 0.9f, // Start and end values for the Y axis scaling
		         Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
		         Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
		blinkAnimation.setDuration(300); // animation duration
		blinkAnimation.setInterpolator(new LinearInterpolator());
		blinkAnimation.setRepeatCount(Animation.INFINITE); // animation repeat
		blinkAnimation.setRepeatMode(Animation.REVERSE);
		
		cameraButton = (ImageView) findViewById (R.id.camera);
		pickImageButton = (ImageView) findViewById (R.id.gallery);
		viewFilesButton = (ImageView) findViewById (R.id.viewfiles);
		// Sizes come from a 480 by 800 reference layout scaled to the real screen; multiplying
		// before dividing keeps integer precision. On 1080 by 1920 this gives 350*1080/480 = 787
		// wide and 100*1920/800 = 240 high.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (
				350 * screenWidth / 480, 100 * screenHeight / 800);
		// All three buttons share this left margin; only the top margins differ (115 for
		// cameraButton, 250 for pickImageButton, 375 for viewFilesButton on the reference), which
		// stacks them.
		params.setMargins (50 * screenWidth / 480, 115 * screenHeight / 800, 0,
				0);
		cameraButton.setLayoutParams (params);
		params = new RelativeLayout.LayoutParams (350 * screenWidth / 480,
				100 * screenHeight / 800);
		params.setMargins (50 * screenWidth / 480, 375 * screenHeight / 800, 0,
				0);
		viewFilesButton.setLayoutParams (params);
		params = new RelativeLayout.LayoutParams (350 * screenWidth / 480,
				100 * screenHeight / 800);
		params.setMargins (50 * screenWidth / 480, 250 * screenHeight / 800, 0,
				0);
		pickImageButton.setLayoutParams (params);
		File photoDir = new File (
				Environment.getExternalStorageDirectory () + File.separator
						+ "myDir" + File.separator);
		// mkdirs also creates any missing parent folders; its result is not checked.
		if (!photoDir.exists ()) {
			photoDir.mkdirs ();
		}
		photoFile = new File (photoDir, "myPicName.jpg");
		cameraButton.setOnClickListener (new CameraClickListener(this));
		viewFilesButton.setOnClickListener (new GalleryOpenListener(this));
		pickImageButton.setOnClickListener (new PickImageListener(this));
		// Checked again here because initViews may run long after the check in onCreate, and the
		// exit dialog reads this value.
		networkChecker= new NetworkChecker(getApplicationContext());
		isOnline= networkChecker.isConnectingToInternet();
		
		if(isOnline)
		{
		new AppListLoadTask(this).execute("");
		}
		 
		  // The banner is added without clearing the container, since the setContentView that
		  // comes before each initViews supplies a new, empty one.
		  try{ FrameLayout adsContainer =
		  (FrameLayout)findViewById(R.id.banner); AdView adView = new
		  AdView(this); adView.setAdSize(AdSize.BANNER);
		  adView.setAdUnitId(adUnitId); adsContainer.addView(adView);
		  adView.loadAd(new AdRequest.Builder().build());
		  
		  }catch(Exception e){
		  
		  }
	}

	public void initializeTimerTask() {
		// A TimerTask can be scheduled only once, so each startTimer needs a new one from here.
		timerTask = new TimerTickTask(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Cancelled or failed requests fall through. Request 0 is the pick that PickImageListener
		// starts.
		if (resultCode == RESULT_OK) {
		    if (requestCode == 0) { //gallery pic
		    										try {
		        BitmapFactory.Options options = new BitmapFactory.Options();
		        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, halving
		        // the bitmap's memory.
		        options.inPreferredConfig = Bitmap.Config.RGB_565;
		        InputStream pickedStream = getContentResolver().openInputStream (result.getData ());
		        resultBitmap = BitmapFactory.decodeStream (pickedStream, null, options);
		        pickedStream.close();
			   // Started only after decoding, so ResizeActivity finds resultBitmap set; any
			   // exception skips this call.
			   startActivity(new Intent(MainActivity.this,ResizeActivity.class));
		     
		    } catch (Exception e) {
		    }
		}
		    if (requestCode == 1) { //camera pic
		    	
		        try {
		        	InputStream is;
					try {
						is = new FileInputStream (photoFile.getAbsolutePath());
					
			        	  BitmapFactory.Options decodeBoundsOptions = new BitmapFactory.Options();
			              // This first pass fills only outWidth and outHeight and allocates no
			              // pixels. It uses up the stream, so the file is opened again for the
			              // real decode.
			              decodeBoundsOptions.inJustDecodeBounds = true;
			              BitmapFactory.decodeStream(is, null, decodeBoundsOptions);
			              is.close();
			              int originImageWidth = decodeBoundsOptions.outWidth;
			              int originImageHeight = decodeBoundsOptions.outHeight;
			               is = new FileInputStream (photoFile.getAbsolutePath());
			             BitmapFactory.Options resizeBitmapOptions = new BitmapFactory.Options();
			              int widthRatio = originImageWidth / screenWidth;
			              int heightRatio = originImageHeight / screenHeight;
			              // The photo-to-screen ratios use integer division, and the larger one
			              // becomes the sample size; values below 1 decode at full size. For
			              // example, a 4000 by 3000 photo on a 1080 by 1920 screen gives ratios 3
			              // and 1, so 3 is used.
			              resizeBitmapOptions.inSampleSize = Math.max(widthRatio, heightRatio);
			              Bitmap resizedBitmap;
			              resizedBitmap = BitmapFactory.decodeStream(is, null, resizeBitmapOptions);
			              is.close();
			              // fit the decoded photo into the screen, keeping its aspect ratio
			              Matrix transformation = new Matrix();
			              RectF source = new RectF(0f, 0f, resizedBitmap.getWidth(), resizedBitmap.getHeight());
			              RectF destination = new RectF(0f, 0f, screenWidth, screenHeight);
			              // CENTER picks one scale, the smaller of the two axis ratios, so the
			              // image fits inside the screen without distortion. If the decode returns
			              // 2000 by 1500, the scale is min(1080/2000, 1920/1500) = 0.54, which
			              // gives 1080 by 810.
			              transformation.setRectToRect(source, destination, Matrix.ScaleToFit.CENTER);
			              float[] matrixValues = new float[9];
			              transformation.getValues(matrixValues);
			              // MSCALE_X and MSCALE_Y hold the same value here, because CENTER scales
			              // both axes equally.
			              int targetWidth = (int)(resizedBitmap.getWidth() * matrixValues[Matrix.MSCALE_X]);
			              int targetHeight = (int)(resizedBitmap.getHeight() * matrixValues[Matrix.MSCALE_Y]);
			              resultBitmap =Bitmap.createScaledBitmap(resizedBitmap,  targetWidth, targetHeight, true);
			              
			              try {
			                 FileOutputStream fos = new FileOutputStream (photoFile.getAbsolutePath());
			                 
			                 // Overwrites the photo file with the screen-sized image as a JPEG at
			                 // quality 80. A failed save is ignored, and ResizeActivity still
			                 // opens.
			                 resultBitmap.compress (Bitmap.CompressFormat.JPEG, 80, fos);
			                 fos.close();
			                 
			              }
			              catch(Exception e)
			              {
			               
			              }
			        } catch (IOException e) {
						// the photo could not be read: an earlier image is not opened in its place
						return;
					}
		        // Reached only after both decodes succeed, so resultBitmap holds the scaled photo.
		        startActivity(new Intent(MainActivity.this,ResizeActivity.class));
		    } catch (Exception e) {
		    }
		}
		
		}
		}

	@Override
	public void onBackPressed() {
		try{
		 // A new dialog is built on each Back press. It cannot be cancelled, so only its cancel
		 // and exit buttons close it.
		 exitDialog = new Dialog(this);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.setContentView(R.layout.exit_layout);
		exitDialog.setCancelable(false);
		exitDialog.show();
		RelativeLayout rl=(RelativeLayout) exitDialog.findViewById(R.id.rootLayout);
		LinearLayout appsPanel = (LinearLayout)exitDialog.findViewById(R.id.appsbg);
	     
		ImageView cancel = (ImageView) exitDialog.findViewById(R.id.cancel);
		ImageView exit = (ImageView) exitDialog.findViewById(R.id.exit);
		ImageView app1 = (ImageView) exitDialog.findViewById(R.id.app1);
		ImageView app2 = (ImageView) exitDialog.findViewById(R.id.app2);
		ImageView app3 = (ImageView) exitDialog.findViewById(R.id.app3);
		ImageView app4 = (ImageView) exitDialog.findViewById(R.id.app4);
		
		
		TextView app1Name = (TextView) exitDialog.findViewById(R.id.app1name);
		TextView app2Name = (TextView) exitDialog.findViewById(R.id.app2name);
		TextView app3Name = (TextView) exitDialog.findViewById(R.id.app3name);
		TextView app4Name = (TextView) exitDialog.findViewById(R.id.app4name);
		
		// Names are filled only when all four entries exist; with fewer entries, the name views
		// keep the text from their layout.
		if(appList != null)
		{
			if(appList.size()>=4)
			{
		app1Name.setText( appList.get(0).getAppName());
		app2Name.setText( appList.get(1).getAppName());
		app3Name.setText( appList.get(2).getAppName());
		app4Name.setText( appList.get(3).getAppName());
			}
		}
		// The dialog root is 450 by 750 on the 480 by 800 reference, so it nearly fills the
		// screen.
		rl.setLayoutParams(new FrameLayout.LayoutParams(450*screenWidth/480, 750*screenHeight/800));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				300 * screenWidth / 480, 115 * screenHeight / 800);
		params.setMargins(60*screenWidth/480, 450*screenHeight/800, 0, 0);
		exit.setLayoutParams(params);
		params = new RelativeLayout.LayoutParams(300 * screenWidth / 480, 125 * screenHeight / 800);
		params.setMargins(60*screenWidth/480, 550*screenHeight/800, 0, 0);
		cancel.setLayoutParams(params);
		
		
			// The panel spans the screen width and is screenWidth/1.1 tall, so a width of 1080
			// gives a height of 981.
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth, (int)(screenWidth/1.1));
			params2.setMargins(screenWidth/50, 0, screenWidth/50,0);
			appsPanel.setLayoutParams(params2);
			
			 // The icons form a 2 by 2 grid, each screenWidth/3 by screenHeight/5. Columns start
			 // at screenWidth/20 and half a screen width further; rows start at screenWidth/9 and
			 // one icon height lower. On 1080 by 1920 that gives x at 54 and 594, y at 120 and
			 // 504, and icons of 360 by 384.
			 if(isOnline)
			  { 
			  params2= new
			  RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			  params2.setMargins(screenWidth/20, screenWidth/9, 0, 0);
			  app1.setLayoutParams(params2);
			  
			  
			  params2= new
			  RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			  params2.setMargins(screenWidth/20+screenWidth/2,screenWidth/9, 0,0);
			  app2.setLayoutParams(params2);
			  
			  params2= new
			  RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			  params2.setMargins(screenWidth/20,screenWidth/9+screenHeight/5,0,0);
			  app3.setLayoutParams(params2);
			  
			  params2= new
			  RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			  params2.setMargins(screenWidth/20+screenWidth/2,screenWidth/9+screenHeight/5,0,0);
			  app4.setLayoutParams(params2);
			   }
			 
			  // The name labels use a similar grid: x at screenWidth/25 and half a width further,
			  // y at 15 and at screenHeight/2.1. On 1080 by 1920 that is x at 43 and 583, y at 15
			  // and 914.
			  params2= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			  params2.setMargins(screenWidth/25, 15, 0, 0);
			  app1Name.setLayoutParams(params2);
			  
			  params2= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			  params2.setMargins(screenWidth/25+screenWidth/2,15, 0,0);
			  app2Name.setLayoutParams(params2);
			  
			  params2= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			  params2.setMargins(screenWidth/25,(int)(screenHeight/2.1),0,0);
			  app3Name.setLayoutParams(params2);
			  
			  params2= new RelativeLayout.LayoutParams(screenWidth/3,screenHeight/5);
			  params2.setMargins(screenWidth/25+screenWidth/2,(int)(screenHeight/2.1),0,0);
			  app4Name.setLayoutParams(params2);
			  
			  if(appList != null)
				{
					if(appList.size()>=4)
					{
				 app1.setImageBitmap(appList.get(0).getImage());
				 app2.setImageBitmap(appList.get(1).getImage());
				 app3.setImageBitmap(appList.get(2).getImage());
				 app4.setImageBitmap(appList.get(3).getImage());
				 // All four icons use the one blinkAnimation built in initViews.
				 app1.startAnimation(blinkAnimation);
				 app2.startAnimation(blinkAnimation);
				 app3.startAnimation(blinkAnimation);
				 app4.startAnimation(blinkAnimation);
					}
				}
			  if(isOnline) 
			  { 
				  if(appList != null)
				{
					if(appList.size()>=4)
					{
				  // Click handlers are set only when online and when appList has four entries; the
				  // first three open entries 0 to 2 by their URL.
				  app1.setOnClickListener(new OpenFirstAppListener(this));
				  app2.setOnClickListener(new OpenSecondAppListener(this));
				  app3.setOnClickListener(new OpenThirdAppListener(this));
				  app4.setOnClickListener(new AppUrlClickListener(this));
					}
				  
				} 
			  
			  }
			 
		
		 // Cancel only dismisses the dialog; exit dismisses it and then finishes the activity.
		 cancel.setOnClickListener(new DismissDialogListener(this));
		 exit.setOnClickListener(new ExitClickListener(this));
		}
		catch(Exception e)
		{
			
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	public void startTimer() {

		// The dialog cannot be cancelled, so the user waits until TimerTickRunnable dismisses it,
		// either when the ad shows or at the tick limit.
		progressDialog = ProgressDialog.show(this, null, "please wait...", false, false);

		timer = new Timer();

		initializeTimerTask();

		// The first tick comes after 10 ms, then one every 500 ms, so the tick-14 fallback arrives
		// about 6.5 seconds in.
		timer.schedule(timerTask, 10, 500);

	}
}
