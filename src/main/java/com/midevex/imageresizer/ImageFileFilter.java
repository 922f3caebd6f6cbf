package com.midevex.imageresizer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * The Class ImageFileFilter.
 */
final class ImageFileFilter implements FilenameFilter {
    final GalleryActivity activity ; 
	

	ImageFileFilter(GalleryActivity activity ) {
		super();
		this.activity = activity;
	}
	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	@Override
	public final boolean accept(File dir, String name) {
        // Any case, so "a.jpg", "a.JPEG" and "a.PNG" are kept too.
        String lowerName = name.toLowerCase(Locale.ROOT);
        return (lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg") || lowerName.endsWith(".png")) ;
    }
}
