/*
 * Robolectric tests for GalleryActivity, always reached the way a user gets there: an offline
 * MainActivity is built, its view-files click is caught as an intent, and that intent starts the
 * gallery. Test pictures are tiny encoded images written into the ImageResizer folder on external
 * storage. Each has its own width, so comparing decoded widths tells which file a view shows. The
 * shadow below is what lets ImageView decode those files at all.
 */
package com.midevex.imageresizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * The gallery opened from the main screen's view-files button, and its preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryActivityTest.FileImageDecoder.class)
public class GalleryActivityTest {

	/**
	 * Offline keeps MainActivity from showing its interstitial wait, so its buttons exist right
	 * after setup.
	 */
	private GalleryActivity openGallery() {
		MainActivityTest.goOffline();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.viewfiles).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
	}

	/**
	 * Robolectric's legacy graphics lack SDK 35's ImageDecoder.nCreate(FileDescriptor, ...), which
	 * ImageView.setImageURI takes for a file: URI; this decodes that file as a stream instead.
	 */
	@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
	public static class FileImageDecoder extends ShadowImageDecoder {
		@Implementation
		protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
				ImageDecoder.Source source) throws IOException {
			// Reads the file through its descriptor and hands the stream to the stream overload,
			// with an 8192-byte scratch buffer.
			return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
		}
	}

	private static int shownWidth(ImageView view) {
		return view.getDrawable().getIntrinsicWidth();
	}

	private static int widthOf(File file) throws IOException {
		return ImageIO.read(file).getWidth();
	}

	@Test
	public void showsSavedPicturesNewestFirstAndPreviewsTheSelectedOne() throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "ImageResizer");
		dir.mkdirs();
		Files.write(new File(dir, "1image.JPG").toPath(), MainActivityTest.image(30, 20, "jpg"));
		Files.write(new File(dir, "2image.png").toPath(), MainActivityTest.image(40, 10, "png"));
		Files.write(new File(dir, "3photo.jpg").toPath(), MainActivityTest.image(50, 50, "jpg"));
		Files.write(new File(dir, "notes.txt").toPath(), new byte[0]);
		// Expected order is the file system's own listing with the text file dropped, then
		// reversed; the gallery must match it element by element.
		List<File> listed = Arrays.asList(dir.listFiles((d, name) -> !name.endsWith(".txt")));
		Collections.reverse(listed);

		GalleryActivity gallery = openGallery();
		assertArrayEquals(listed.toArray(), gallery.imageFiles);
		assertEquals(View.VISIBLE, gallery.previewView.getVisibility());
		// The widths 30, 40 and 50 all differ, so this proves the first listed file fills the main
		// image before any click.
		assertEquals(widthOf(gallery.imageFiles[0]), shownWidth(gallery.mainImage));

		Gallery strip = (Gallery) gallery.findViewById(R.id.gallery1);
		// Three, not four: notes.txt must not reach the strip.
		assertEquals(3, strip.getAdapter().getCount());
		View thumbnail = strip.getAdapter().getView(1, null, strip);
		assertEquals(widthOf(gallery.imageFiles[1]), shownWidth((ImageView) thumbnail));
		// Clicking position 1 makes the second file the selection, so both the main image and the
		// preview intent below switch to it.
		strip.performItemClick(thumbnail, 1, 1);
		assertEquals(widthOf(gallery.imageFiles[1]), shownWidth(gallery.mainImage));

		gallery.previewView.performClick();
		Intent view = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(gallery.imageFiles[1]), view.getData());
		assertEquals("image/*", view.getType());
	}

	@Test
	public void withoutFolderToastsAndHidesPreview() {
		// No file is written in this test, so the ImageResizer folder is absent; imageFiles stays
		// null, yet the adapter still reports zero items instead of failing.
		GalleryActivity gallery = openGallery();
		assertEquals("There is no images.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, gallery.previewView.getVisibility());
		assertNull(gallery.imageFiles);
		assertEquals(0, ((Gallery) gallery.findViewById(R.id.gallery1)).getAdapter().getCount());
	}
}
