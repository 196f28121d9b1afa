/*
 * Glide bitmap transformation. It centre-crops the input to the requested size, then redraws the
 * result through a BitmapShader into a rounded rectangle, taking and returning bitmaps through
 * Glide's BitmapPool. The radius is converted from dp to pixels once, in the constructor. getId
 * includes that pixel radius, so Glide caches images with different radii separately.
 */
package com.shopping.mall.kuayu.activity.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation: crops the image to fill the target (centre crop), then rounds its corners by
 * a radius in dp (4 dp unless given).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // The system display density is used rather than the context's; for example, the default 4
        // dp at density 3.0 gives 12 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pool may return null, in which case centerCrop allocates its own bitmap.
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap source = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // If centerCrop did not draw into the pooled bitmap, that bitmap goes back to the pool, or
        // is recycled when the pool refuses it.
        if (recycled != null && recycled != source && !pool.put(recycled)) {
            recycled.recycle();
        }
        Bitmap result = roundCrop(pool, source);
        // The intermediate crop is released only when it is not the input bitmap, which this
        // method does not own.
        if (source != toTransform && !pool.put(source)) {
            source.recycle();
        }
        return result;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            // When the pool has nothing of this size, a new bitmap is allocated.
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The paint draws only inside the rounded rectangle, so the four corners are not painted
        // by this call.
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // For example, a radius of 12.0 px gives an id ending in 12.
        return getClass().getName() + Math.round(radius);
    }
}
