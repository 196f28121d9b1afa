/*
 * Plain stand-in for the Meiqia customer-service chat SDK (com.meiqia.meiqiasdk), a service this project
 * does not rebuild. Only the members this app calls.
 *
 * PhotoView (the SDK's copy of Chris Banes' PhotoView): an ImageView showing the whole picture; zooming
 * is PhotoViewAttacher's work.
 */
package com.meiqia.meiqiasdk.third.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
