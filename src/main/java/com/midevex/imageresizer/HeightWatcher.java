/*
 * Keeps the width field in proportion while the user edits the height in ResizeActivity. Only
 * onTextChanged acts, and only when the keep-ratio box is checked and the height field has focus.
 */
package com.midevex.imageresizer;

import android.text.Editable;
import android.text.TextWatcher;

/*
 * 
 * This watcher monitors the height field in the ResizeActivity.
 * It is responsible for automatically tweaking width value if the 'Keep aspect ratio' checkbox is ticked.
 * 
 */
final class HeightWatcher implements TextWatcher {
	private final ResizeActivity activity;

	HeightWatcher(ResizeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void afterTextChanged(final Editable s) {
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, int start, int before, int count) {
		long width;
		if (s.length() != 0 && this.activity.keepRatioBox.isChecked()) {
			// The focus check means that WidthWatcher setting this field's text does not trigger a
			// second update back into the width field.
			if (this.activity.heightField.isFocused()) {
				if (s.length() == 0) {
					this.activity.widthField.setText(s + "");
				} else {
					try {
						// The long cast stops the product from overflowing int, and the division
						// truncates; for example, height 300 on a 1000x600 original gives
						// 300*1000/600 = 500.
						width = Integer.parseInt(s.toString()) * (long) this.activity.originalWidth / this.activity.originalHeight;
						this.activity.widthField.setText(width+"");
					} catch (NumberFormatException e) {
						// too large for an int: the width is left as it is
					}
				}
			}
		}
	}

}
