/*
 * Stand-in for Banner 1.4.x com.youth.banner.loader.ImageLoader: the app's code that puts one image
 * (an element of the list given to the Banner) into the ImageView the Banner made for it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view each page shows; the Banner calls this once per image. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
