/*
 * Plain stand-in for Tencent's X5 browser engine view (com.tencent.smtt.sdk.WebView, Tencent TBS SDK),
 * which this project does not ship: the platform's android.webkit.WebView, whose getSettings() and
 * loadData(...) are the ones the app calls.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
