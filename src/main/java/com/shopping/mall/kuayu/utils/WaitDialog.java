/*
 * Builds the loading box entirely in code when the dialog is constructed; callers only show and
 * dismiss it.
 */
package com.shopping.mall.kuayu.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal loading dialog: a spinner above the text "加载中...". Back closes it, a touch outside does not.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20dp; at density 2 this is 40 px of padding, and half of it separates the text from the
        // spinner.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        // 8dp corners on a translucent black fill.
        background.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(background);

        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);

        setContentView(layout);
        if (getWindow() != null) {
            // Without this, the default dialog frame would show around the rounded box.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
    }
}
