/*
 * Plain stand-in for the Meiqia customer-service chat SDK (com.meiqia.meiqiasdk), a service this project
 * does not rebuild. Only the members this app calls.
 *
 * PhotoViewAttacher: makes an ImageView zoomable: a double tap zooms in to twice the size around the tap
 * and back out; update() returns to the whole picture fitted in the view (call it after the picture
 * changes).
 */
package com.meiqia.meiqiasdk.third.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView imageView;

    public PhotoViewAttacher(final ImageView imageView) {
        this.imageView = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (imageView.getScaleX() > 1f) {
                    update();
                } else {
                    imageView.setPivotX(e.getX());
                    imageView.setPivotY(e.getY());
                    imageView.setScaleX(2f);
                    imageView.setScaleY(2f);
                }
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        update();
    }

    /** Back to the whole picture, fitted in the view. */
    public void update() {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setScaleX(1f);
        imageView.setScaleY(1f);
    }
}
