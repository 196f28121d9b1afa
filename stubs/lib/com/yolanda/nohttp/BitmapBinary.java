/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.BitmapBinary: a Bitmap sent as a file part of a multipart
 * form. The bitmap is compressed (PNG for a ".png" name, JPEG otherwise) when the request is sent.
 */
package com.yolanda.nohttp;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapBinary {

    private final Bitmap bitmap;
    private final String fileName;

    public BitmapBinary(Bitmap bitmap, String fileName) {
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return isPng() ? "image/png" : "image/jpeg";
    }

    /** The compressed image; empty when there is no bitmap. */
    public byte[] getBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.compress(isPng() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return out.toByteArray();
    }

    private boolean isPng() {
        return fileName != null && fileName.toLowerCase().endsWith(".png");
    }
}
