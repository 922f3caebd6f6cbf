/*
 * Keeps the height field in proportion while the user edits the width in ResizeActivity. Only
 * onTextChanged acts, and only when the keep-ratio box is checked and the width field has focus.
 */
package com.midevex.imageresizer;

import android.text.Editable;
import android.text.TextWatcher;

/*
 * 
 * This watcher monitors the width field in the ResizeActivity.
 * It is responsible for automatically tweaking height value if the 'Keep aspect ratio' checkbox is ticked.
 * 
 */
final class WidthWatcher implements TextWatcher {
	private final ResizeActivity activity;

	WidthWatcher(ResizeActivity activity) {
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
		long height;
		if (s.length() != 0 && this.activity.keepRatioBox.isChecked()) {
			// The focus check means that HeightWatcher setting this field's text does not trigger
			// a second update back into the height field.
			if (this.activity.widthField.isFocused()) {
				if (s.length() == 0) {
					this.activity.heightField.setText(s + "");
				} else {
					try {
						// The long cast stops the product from overflowing int, and the division
						// truncates; for example, width 500 on a 1000x600 original gives
						// 500*600/1000 = 300.
						height = Integer.parseInt(s.toString()) * (long) this.activity.originalHeight / this.activity.originalWidth;
						this.activity.heightField.setText(height+"");
					} catch (NumberFormatException e) {
						// too large for an int: the height is left as it is
					}
				}
			}
		}
	}

}
