package com.shopping.mall.kuayu.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared loading dialog for the whole app: showDialog replaces the one showing, dismiss closes it.
 */
public class DialogUtils {

    private static ProgressDialog sDialog;

    public static void showDialog(Context context, String message) {
        dismiss();
        // A dialog needs a living activity window; with any other context nothing is shown.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(message);
        sDialog.setIndeterminate(true);
        sDialog.setCancelable(true);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void dismiss() {
        if (sDialog != null) {
            try {
                if (sDialog.isShowing()) {
                    sDialog.dismiss();
                }
            } catch (RuntimeException e) {
                // The window went away with its activity; nothing left to close.
            }
            sDialog = null;
        }
    }
}
