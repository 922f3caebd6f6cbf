/*
 * Robolectric tests for MainActivity built offline, where its buttons exist straight after setup.
 * The camera and pick buttons each start an outside activity for a result; the tests catch that
 * intent, feed a result back by hand, and check that a ResizeActivity start follows with
 * MainActivity.resultBitmap holding the image. The static helpers goOffline and image are also
 * used by the other test classes.
 */
package com.midevex.imageresizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen as it is built without a network, and its camera and pick buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void startOffline() {
		// resultBitmap is static, so a bitmap left by an earlier test could let the size checks
		// pass without a new decode.
		MainActivity.resultBitmap = null;
		// Must come before buildActivity, because the activity checks the network while it is
		// created.
		goOffline();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * The device's media provider, which Android asks to scan a file: URI that a camera intent
	 * carries for an app targeting SDK 22, and whose content: URI then goes to the camera.
	 */
	public static final class MediaScanner extends ContentProvider {
		static String scannedPath;
		@Override public boolean onCreate() { return true; }
		@Override public Bundle call(String method, String arg, Bundle extras) {
			// Keeps the path the scan was asked for, so the camera test can check that it is
			// photoFile.
			scannedPath = arg;
			Bundle out = new Bundle();
			// This content URI is what ends up as EXTRA_OUTPUT in the capture intent in place of
			// the file: URI.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}
		/**
		 * The scan uses none of these, so they just return null or 0.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** No active network in Robolectric's ConnectivityManager. */
	static void goOffline() {
		// With no active network info, NetworkChecker gets null and reports offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static byte[] image(int width, int height, String format) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank RGB image, which both the jpg and png writers accept; if no writer matches
		// format, ImageIO.write returns false and out stays empty.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, out);
		return out.toByteArray();
	}

	@Test
	public void offlineBuildsMainScreenAtOnce() {
		// Offline there is no please-wait dialog at all.
		assertNull(ShadowDialog.getLatestDialog());
		assertNotNull(activity.findViewById(R.id.camera));
		assertNotNull(activity.findViewById(R.id.gallery));
		assertNotNull(activity.findViewById(R.id.viewfiles));
	}

	@Test
	public void cameraPhotoIsFittedToScreenAndOpensResize() throws IOException {
		// Registers MediaScanner as the media provider that answers the scan the camera click
		// triggers.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		activity.findViewById(R.id.camera).performClick();
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		assertEquals(1, capture.requestCode);
		assertEquals(activity.photoFile.getAbsolutePath(), MediaScanner.scannedPath);
		assertEquals(Uri.parse("content://media/external/images/media/1"), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// A 4:3 photo four screen widths wide, written where the camera would write it. Say the
		// screen is 320x470: the photo is 1280x960, and fitting it gives 320x240, which passes all
		// three checks below.
		java.nio.file.Files.write(activity.photoFile.toPath(), image(screenWidth * 4, screenWidth * 3, "jpg"));
		// The camera returns no data intent, so the activity has to read the photo from photoFile.
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

		assertEquals(ResizeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		int width = MainActivity.resultBitmap.getWidth();
		int height = MainActivity.resultBitmap.getHeight();
		assertTrue(width <= screenWidth && height <= screenHeight);
		// At least one side reaches the screen to within a pixel, so the fit is as large as the
		// screen allows, not just any smaller size.
		assertTrue(width >= screenWidth - 1 || height >= screenHeight - 1);
		// The 4:3 ratio is kept: width*3 and height*4 may differ by up to 4 to allow for rounding.
		assertTrue(Math.abs(width * 3 - height * 4) <= 4);
		// The fitted bitmap is also written back over photoFile.
		BufferedImage saved = ImageIO.read(activity.photoFile);
		assertEquals(width, saved.getWidth());
		assertEquals(height, saved.getHeight());
	}

	@Test
	public void pickedImageOpensResize() throws IOException {
		activity.findViewById(R.id.gallery).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		assertEquals(0, pick.requestCode);

		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The shadow content resolver hands these PNG bytes to whoever opens the picked URI.
		shadowOf(activity.getContentResolver()).registerInputStream(picked,
				new ByteArrayInputStream(image(120, 90, "png")));
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

		assertEquals(ResizeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A 120x90 pick reaches resultBitmap at its own size.
		assertEquals(120, MainActivity.resultBitmap.getWidth());
		assertEquals(90, MainActivity.resultBitmap.getHeight());
	}
}
