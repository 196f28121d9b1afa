/*
 * Offers three ways to show a toast: a fresh one per call, one shared toast whose text is
 * replaced, and a custom image-and-text toast with its own cancel time.
 */
package com.shopping.mall.kuayu.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts. showText reuses one toast, so a new text replaces the one still showing.
 */
public class ToastUtil {

    /**
     * Built from the application context, so keeping it static holds no activity alive.
     */
    private static Toast sToast;

    public static void makeText(Context context, String text) {
        // A new toast each time, so several quick calls queue up and show one after another.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showText(Context context, String text) {
        if (sToast == null) {
            // Created on first use only; later calls reuse it.
            sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(text);
        }
        sToast.show();
    }

    /**
     * A centred toast with an image above the text, cancelled after durationMs milliseconds.
     */
    public static void showToastWithImageAndText(Context context, String text, int drawableRes, int durationMs) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16dp of padding; at density 2 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableRes);
        layout.addView(imageView);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);

        // A Toast with a custom view set through setView, which replaces the default text view.
        final Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        // The cancel runs on the main looper after durationMs. With the duration set to short,
        // this can only end the toast early, not lengthen it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, durationMs);
    }
}
