package com.shopping.mall.kuayu.helper;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.shopping.mall.kuayu.application.MyApplication;

/**
 * Reads the file path of an image picked from the gallery.
 */
public class PhotoHelper {

    /**
     * The picked image's file path: a file: URI's path, or the media store's DATA column for a
     * content: URI; null when the result holds no image.
     */
    public String getImagepath(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = MyApplication.getApplication().getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
