package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the carousel library's ImageLoader (com.youth.banner): the app's way to put the
 * image at path into one of the banner's ImageViews.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
