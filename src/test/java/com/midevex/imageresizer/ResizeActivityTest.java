/*
 * Robolectric tests for ResizeActivity, which edits a width and height for
 * MainActivity.resultBitmap and saves a resized copy into the ImageResizer folder on external
 * storage. Each test starts from a 200x100 bitmap, so with keep-ratio on, the width is always
 * twice the height. The tests then type into the fields, check buttons and click convert, and read
 * the outcome from toasts, isFinishing and the saved file.
 */
package com.midevex.imageresizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The resize screen's size fields and the save button.
 */
@RunWith(RobolectricTestRunner.class)
public class ResizeActivityTest {
	private ResizeActivity activity;

	@Before
	public void startWithBitmap() {
		MainActivity.resultBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		activity = Robolectric.buildActivity(ResizeActivity.class).setup().get();
	}

	@Test
	public void keepRatioFillsTheOtherField() {
		assertEquals("200", activity.widthField.getText().toString());
		assertEquals("100", activity.heightField.getText().toString());

		activity.widthField.requestFocus();
		activity.widthField.setText("50");
		// Keep-ratio is still off, so height is left alone.
		assertEquals("100", activity.heightField.getText().toString());

		activity.keepRatioBox.setChecked(true);
		activity.widthField.setText("100");
		// Now it is on: 100 * 100 / 200 gives 50.
		assertEquals("50", activity.heightField.getText().toString());

		activity.heightField.requestFocus();
		activity.heightField.setText("80");
		// The focused field drives: a height of 80 gives a width of 80 * 200 / 100 = 160.
		assertEquals("160", activity.widthField.getText().toString());

		activity.widthField.requestFocus();
		activity.widthField.setText("30000000");
		assertEquals("15000000", activity.heightField.getText().toString());
		activity.widthField.setText("99999999999");
		// 99999999999 is beyond int range; the height keeps 15000000 instead of following.
		assertEquals("15000000", activity.heightField.getText().toString());
	}

	@Test
	public void noBitmapFinishes() {
		MainActivity.resultBitmap = null;
		// Without a bitmap, the activity finishes during setup.
		assertTrue(Robolectric.buildActivity(ResizeActivity.class).setup().get().isFinishing());
	}

	@Test
	public void emptyOrZeroSizeIsRefused() {
		activity.heightField.setText("");
		activity.findViewById(R.id.convert).performClick();
		assertEquals("Please enter width and height.", ShadowToast.getTextOfLatestToast());

		activity.heightField.setText("0");
		activity.findViewById(R.id.convert).performClick();
		assertEquals("Please enter width and height must be greaterthen 0.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Refused input creates no folder, so the checks run before any file work.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "ImageResizer").exists());
	}

	@Test
	public void failedSaveIsToldAndKeepsTheScreen() throws IOException {
		// A width beyond int range gets past both input checks but ends in the failure toast.
		activity.widthField.setText("99999999999");
		activity.findViewById(R.id.convert).performClick();
		assertEquals("Image is not saved.", ShadowToast.getTextOfLatestToast());

		activity.widthField.setText("20");
		// A plain file named ImageResizer takes the folder's place, so even this valid-size save
		// fails.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ImageResizer").createNewFile());
		// Clears the earlier toast, so the next check sees a new one.
		ShadowToast.reset();
		activity.findViewById(R.id.convert).performClick();
		assertEquals("Image is not saved.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	private BufferedImage save(String width, String height, String ending) throws IOException {
		activity.widthField.setText(width);
		activity.heightField.setText(height);
		activity.findViewById(R.id.convert).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "ImageResizer").listFiles();
		assertEquals(1, saved.length);
		// Exactly one file, named as digits, then "image.", then the extension.
		assertTrue(saved[0].getName().matches("\\d+image\\." + ending));
		assertEquals("Image is saved in " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		return ImageIO.read(saved[0]);
	}

	@Test
	public void savesPngWhenChecked() throws IOException {
		// r6 picks PNG; the test does not check what quality r3 gives, only that a 64x48 PNG
		// results.
		activity.formatGroup.check(R.id.r6);
		activity.qualityGroup.check(R.id.r3);
		BufferedImage image = save("64", "48", "png");
		assertEquals(64, image.getWidth());
		assertEquals(48, image.getHeight());
	}

	@Test
	public void savesJpgByDefault() throws IOException {
		// With no format chosen, the file ends in upper-case JPG.
		BufferedImage image = save("30", "70", "JPG");
		assertEquals(30, image.getWidth());
		assertEquals(70, image.getHeight());
	}
}
