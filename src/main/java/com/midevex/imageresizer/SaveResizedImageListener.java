/*
 * Saves the resized image when clicked. It checks the width and height fields, scales the shared
 * MainActivity.resultBitmap to that size and writes it into an ImageResizer folder on external
 * storage. The format group chooses PNG or JPEG and the quality group chooses the compression
 * level. On success it shows the path and finishes ResizeActivity; every failure ends in a toast.
 */
package com.midevex.imageresizer;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/*
 * 
 * SaveResizedImageListener is responsible for saving the resized image to external storage.
 * 
 */
final class SaveResizedImageListener implements View.OnClickListener {
	private final ResizeActivity activity;

	SaveResizedImageListener(ResizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		try {
			// Blank fields are rejected before parsing. Text that is not a number, or is out of
			// int range, throws NumberFormatException, which the outer catch turns into the
			// not-saved toast.
			if (this.activity.widthField.getText().toString().trim().length() != 0 && this.activity.heightField.getText().toString().trim().length() != 0) {
				int width = Integer.parseInt(this.activity.widthField.getText().toString().trim());
				int height = Integer.parseInt(this.activity.heightField.getText().toString().trim());
				if (width > 0 && height > 0) {
					try {
						// If the folder cannot be made, opening the output stream below throws,
						// and the inner catch reports the failure.
						File imageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ImageResizer");
						if (!imageDir.exists()) {
							imageDir.mkdirs();
						}
						
						File resizedFile;
						// The file name is the current time in milliseconds followed by image.png
						// or image.JPG, so two saves in the same millisecond share a name.
						if (this.activity.formatGroup.getCheckedRadioButtonId() == R.id.r6) {
							resizedFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ImageResizer/" + new Date().getTime() + "image.png");
						} else {
							resizedFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ImageResizer/" + new Date().getTime() + "image.JPG");
						}
						if (!resizedFile.exists()) {
							resizedFile.createNewFile();
						} else {
							resizedFile.deleteOnExit();
							resizedFile.createNewFile();
						}
						
						// This replaces the shared bitmap with the scaled copy, so any later save
						// starts from this result and not from the earlier picture.
						MainActivity.resultBitmap = Bitmap.createScaledBitmap(MainActivity.resultBitmap, width, height, true);
						FileOutputStream out = new FileOutputStream(resizedFile);
						boolean compressed;
						if (this.activity.formatGroup.getCheckedRadioButtonId() == R.id.r6) {
							// r1 gives quality 50, r3 gives 100, and any other choice gives 75.
							// PNG is lossless, so Bitmap.compress ignores the quality for it.
							switch (this.activity.qualityGroup.getCheckedRadioButtonId()) {
							case R.id.r1:
								compressed = MainActivity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
								break;

							case R.id.r3:
								compressed = MainActivity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
								break;

							default:
								compressed = MainActivity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
								break;
							}
						} else {
							switch (this.activity.qualityGroup.getCheckedRadioButtonId()) {
							case R.id.r1:
								compressed = MainActivity.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
								break;

							case R.id.r3:
								compressed = MainActivity.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
								break;

							default:
								compressed = MainActivity.resultBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
								break;
							}
						}
						out.close();
						// A false result from compress is turned into an exception so that it
						// reaches the same not-saved toast as other failures.
						if (!compressed) {
							throw new IOException("Image is not compressed.");
						}
						Toast.makeText(this.activity, "Image is saved in "+ resizedFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
						// ResizeActivity is closed only after a successful save.
						this.activity.finish();
					} catch (Exception e) {
						Toast.makeText(this.activity, "Image is not saved.", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this.activity, "Please enter width and height must be greaterthen 0.", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this.activity, "Please enter width and height.", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this.activity, "Image is not saved.", Toast.LENGTH_LONG).show();
		}

	}
}
