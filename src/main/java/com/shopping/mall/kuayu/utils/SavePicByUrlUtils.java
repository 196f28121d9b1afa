/*
 * Loads an image URL as a bitmap through Glide and writes it into the system media store. A toast
 * reports success, save failure or download failure.
 */
package com.shopping.mall.kuayu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Downloads an image and saves it to the device's gallery, telling the user the outcome.
 */
public class SavePicByUrlUtils {

    public void getBitmap(final Context context, String url, final Activity activity) {
        // Glide.with(activity) ties the load to that activity's lifecycle; context is used only
        // for the content resolver and toasts.
        Glide.with(activity).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String saved = null;
                try {
                    // insertImage returns the new image's URI string, or null when the insert
                    // fails. The timestamp keeps the title of each save distinct.
                    saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), resource,
                            "kuayu_" + System.currentTimeMillis(), null);
                } catch (RuntimeException ignored) {
                    // No media store to write to.
                }
                ToastUtil.makeText(context, saved != null ? "图片已保存到相册" : "保存失败");
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                ToastUtil.makeText(context, "图片下载失败");
            }
        });
    }
}
