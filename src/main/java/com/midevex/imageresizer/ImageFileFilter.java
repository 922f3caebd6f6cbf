package com.midevex.imageresizer;

import java.io.File;
import java.io.FilenameFilter;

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
        // Case-sensitive, so "a.jpg", "a.JPEG" and "a.PNG" are left out.
        return (name.endsWith(".JPG") || name.endsWith(".png")) ;
    }
}
