package com.midevex.imageresizer;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The Class GalleryAdapter.
 */
public final class GalleryAdapter extends BaseAdapter {
    final GalleryActivity activity ;
	private int itemBackground;
    private Context cont;
 

    /**
     * Instantiates a new gallery adapter.
     */
    public GalleryAdapter(GalleryActivity activity  , Context c) {
    	super();
    	this.activity = activity;
        cont = c;
        // Reads android:galleryItemBackground, falling back to 0 when the theme lacks it.
        // The array is recycled once the id is read.
        TypedArray typArray = activity.obtainStyledAttributes(StyleableIds.platformAttrIds);
        itemBackground = typArray.getResourceId(0, 0);
        typArray.recycle();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        
        // GalleryActivity sets imageFiles only when the ImageResizer folder exists; else no items.
        return activity.imageFiles == null ? 0 : activity.imageFiles.length ;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int pos) {
        // The item is just its position; callers index imageFiles themselves.
        return pos;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(int pos, View v, ViewGroup parent) {
        
        // A fresh ImageView is built on each call; v is not used.
        ImageView iv = new ImageView(cont);
        try{
        iv.setPadding(5, 5, 5, 5);
        iv.setImageURI(Uri.fromFile(activity.imageFiles[pos]));
        // Thumbnails are a third of the screen width wide and a quarter high, e.g. 360x270 on a
        // 1080-wide screen.
        iv.setLayoutParams(new Gallery.LayoutParams(activity.screenWidth/3, activity.screenWidth/4));
        iv.setBackgroundResource(itemBackground);
        }
        catch(Exception e)
        {
        	
        }
        return iv;
    }
}
